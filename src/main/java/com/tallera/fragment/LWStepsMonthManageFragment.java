/*
 * Hosts a pager of month pages and posts the selected month over EventBus. Each page is an
 * LWStepsMonthFragment built from its raw position. The listener converts the position to the
 * month offset position - 1000 + 1 and posts StepDateChanged with type 3 and a year-month string.
 */
package com.tallera.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;

import butterknife.BindView;

import com.tallera.R;
import com.tallera.eventbus.HomeDate;
import com.tallera.utils.DateUtils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class LWStepsMonthManageFragment extends ZLBaseFragment {


    @BindView(R.id.vp_day_statistica)
    ViewPager vpDayStatistica;


    @Override
    protected void releaseResources() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.fragment_dayviewpager);
    }

    @Override
    protected void initListeners() {


        ScreenSlidePagerAdapter adapter = new ScreenSlidePagerAdapter(getChildFragmentManager());
        vpDayStatistica.setAdapter(adapter);
        // Clamped to page 999, offset 0; the listener is added afterwards, so this first page
        // posts nothing.
        vpDayStatistica.setCurrentItem(1000);
        vpDayStatistica.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d(tag, "onPageSelected: onMonthchanged:" + position);

                String monthDate = DateUtils.getMonthDate(new Date(), position - 1000 + 1);
                // Drops the last dash-separated field, so a yyyy-MM-dd month date is posted as
                // yyyy-MM.
                EventBus.getDefault().post(new HomeDate.StepDateChanged(3, monthDate.substring(0,monthDate.lastIndexOf("-"))));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return LWStepsMonthFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // Offsets therefore span -999 to 0 months, with no page after offset 0.
            return 1000;
        }
    }
}
