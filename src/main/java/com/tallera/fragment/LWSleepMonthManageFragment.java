/*
 * Hosts the month pages in a ViewPager whose adapter creates an LWSleepMonthFragment for each
 * position, and reports the page the user settles on through EventBus. The listener turns the page
 * position into a month with the same offset the page itself uses, so the posted month matches
 * what that page shows.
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

public class LWSleepMonthManageFragment extends ZLBaseFragment {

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
        ScreenSlidePagerAdapter adapter = new ScreenSlidePagerAdapter(getChildFragmentManager());
        vpDayStatistica.setAdapter(adapter);
        // With 1000 pages, ViewPager clamps this to the last index, 999, and that page asks for
        // month offset 0.
        vpDayStatistica.setCurrentItem(1000);

        // Registered after setCurrentItem, so the starting page posts no event.
        vpDayStatistica.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Log.d(tag, "onPageSelected: onMonthchanged:" + position);
                String monthDate = DateUtils.getMonthDate(new Date(), position + 1 - 1000);
                // Cutting at the last "-" drops the day part and leaves "yyyy-MM".
                EventBus.getDefault().post(new HomeDate.StepDateChanged(3,monthDate.substring(0,monthDate.lastIndexOf("-"))));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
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
            // FragmentStatePagerAdapter can destroy and re-create pages, so each page has to
            // rebuild its month from its position.
            return LWSleepMonthFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return 1000;
        }
    }
}
