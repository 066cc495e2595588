/*
 * Hosts a pager of 1000 day pages of heart-rate data, each an LWHeartTodayFragment for its index.
 * Whenever a new page is selected, it posts that page's day on the default EventBus as a
 * HomeDate.StepDateChanged with first argument 1.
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

/**
 * 心率
 */
public class LWHeartDayManageFragment extends ZLBaseFragment {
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
        // ViewPager clamps 1000 to the last index, 999, so the pager opens on today's page.
        vpDayStatistica.setCurrentItem(1000);
        // The listener is added after the initial setCurrentItem, so opening the pager posts no
        // date event; only later page changes do.
        vpDayStatistica.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page maps to day offset position - 999, so page 999 is offset 0 and page 998 is -1.
                String date = DateUtils.getOffsetDay(new Date(), position - 1000 + 1);
                Log.d(tag, "LWStepsDayManageFragment: onStepDateChange:" + date);
                // The event carries the day string exactly as DateUtils.getOffsetDay returned it.
                EventBus.getDefault().post(new HomeDate.StepDateChanged(1, date));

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
            return LWHeartTodayFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return 1000;
        }
    }
}
