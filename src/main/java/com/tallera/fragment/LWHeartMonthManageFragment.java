/*
 * Hosts a pager of 1000 month pages, each an LWHeartMonthFragment for its index. On each page
 * selection it posts the chosen month on the default EventBus as a HomeDate.StepDateChanged with
 * first argument 3.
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

public class LWHeartMonthManageFragment extends ZLBaseFragment {

    @BindView(R.id.vp_day_statistica)
    ViewPager vpDayStatistica;


    @Override
    protected void releaseResources() {

    }


    @Override
    protected void initViews() {

        inflateAndBind(R.layout.fragment_dayviewpager);
    }

    @Override
    protected void initListeners() {

        ScreenSlidePagerAdapter adapter = new ScreenSlidePagerAdapter(this.getChildFragmentManager());
        vpDayStatistica.setAdapter(adapter);
        // ViewPager clamps 1000 to index 999, the current month's page; no event is posted for it
        // because the listener is added afterwards.
        vpDayStatistica.setCurrentItem(1000);
        vpDayStatistica.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d(tag, "onPageSelected: onMonthchanged:" + position);
                // A page maps to month offset position - 999, so page 998 is one month back.
                String date = DateUtils.getOffsetMonth(new Date(), position - 1000 + 1);
                // Everything from the last "-" on is dropped, so a yyyy-MM-dd string is sent as
                // yyyy-MM; a string without "-" makes substring(0, -1) throw
                // StringIndexOutOfBoundsException.
                EventBus.getDefault().post(new HomeDate.StepDateChanged(3, date.substring(0, date.lastIndexOf("-"))));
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
            return LWHeartMonthFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return 1000;
        }
    }
}
