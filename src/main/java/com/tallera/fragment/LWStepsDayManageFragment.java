/*
 * Hosts a pager of single-day step pages and posts the selected day over EventBus. Each page is an
 * LWStepsTodayFragment built from its raw position. The listener turns that position into the day
 * offset position - 1000 + 1 and posts StepDateChanged with type 1 and the string
 * DateUtils.getDayDate returns.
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

public class LWStepsDayManageFragment extends ZLBaseFragment {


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
        // Clamped to the last page, 999, whose offset is 0; no event fires for it because the
        // listener is added on the next line.
        vpDayStatistica.setCurrentItem(1000);
        vpDayStatistica.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: moving from page 999 to page 998 gives offset -1, and the date for that
                // offset is posted.
                String dateString = DateUtils.getDayDate(new Date(), position - 1000 + 1);

                Log.d(tag, "LWStepsDayManageFragment: onStepDateChange:" + dateString);
                EventBus.getDefault().post(new HomeDate.StepDateChanged(1,dateString));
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
            Log.d(tag, "getItem:  position:" + position);
            return LWStepsTodayFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // Positions 0 to 999 map to offsets -999 to 0, matching the offset rule used by each
            // page.
            return 1000;
        }
    }


}
