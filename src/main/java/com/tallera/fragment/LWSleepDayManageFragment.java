/*
 * Hosts a pager of 1000 day pages of sleep, each an LWSleepTodayFragment built from its position,
 * and starts on the last one. When a page is selected, its position is turned into a date offset
 * from now. That date is posted on EventBus as a HomeDate.StepDateChanged with 1 as its first
 * value. The pager and its listener are set up in refreshUi.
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

public class LWSleepDayManageFragment extends ZLBaseFragment {

    @BindView(R.id.vp_day_statistica)
    ViewPager vpDayStatistica;

    @Override
    protected void onPrepare() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.fragment_dayviewpager);
    }

    @Override
    protected void refreshUi() {
        // The child fragment manager is used because the pages are fragments nested in this one.
        // The state adapter releases pages that move out of range and keeps their saved state.
        ScreenSlidePagerAdapter pagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager());

        vpDayStatistica.setAdapter(pagerAdapter);
        // the pager clamps this to its last page, which stands for today
        vpDayStatistica.setCurrentItem(1000);
        vpDayStatistica.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 999, the last page, gives an offset of 999 - 1000 + 1 = 0, and each
                // page to the left is one further back: 998 gives -1.
                String dateString = DateUtils.getOffsetDateString(new Date(), position - 1000 + 1);
                Log.d(TAG, "LWStepsDayManageFragment: onStepDateChange:" + dateString);
                EventBus.getDefault().post(new HomeDate.StepDateChanged(1, dateString));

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
            Log.d(LWSleepDayManageFragment.this.TAG, "getItem:  position:" + position);
            return LWSleepTodayFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return 1000;
        }
    }
}
