/*
 * Hosts the week pages in a ViewPager and reports which week is showing. The adapter maps each
 * page index to an LWHeartWeekFragment. On each page change, the listener recomputes that page's
 * dates and posts their range on the EventBus as a StepDateChanged event.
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LWHeartWeekManageFragment extends ZLBaseFragment {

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
        ScreenSlidePagerAdapter screenSlidePagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager());
        vpDayStatistica.setAdapter(screenSlidePagerAdapter);
        // The adapter has 1000 pages, so ViewPager clamps 1000 to the last index, 999, which is
        // the page with week offset 0. The listener is added afterwards, so it does not post this
        // first page.
        vpDayStatistica.setCurrentItem(1000);
        vpDayStatistica.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Uses the same position - 999 offset as LWHeartWeekFragment, so the posted range
                // matches the page on screen.
                List<String> weekDates = DateUtils.getWeekDates(DateUtils.offsetWeeks(new Date(), (position - 1000 + 1)));
                String firstDate = weekDates.get(0);
                // With yyyy-MM-dd dates the range reads MM-dd~MM-dd: the text after the first
                // date's first dash, then the seventh date's month and day. weekDates therefore
                // needs at least seven entries.
                String weekRange = firstDate.substring(firstDate.indexOf("-") + 1, firstDate.length()) + "~" + weekDates.get(6).split("-")[1] + "-" + weekDates.get(6).split("-")[2];

                Log.d(tag, "onPageSelected: sd:" + weekRange);
                EventBus.getDefault().post(new HomeDate.StepDateChanged(2, weekRange));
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
        public int getCount() {
            return 1000;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentStatePagerAdapter creates a page only when the pager needs it, so the 1000
            // pages are not built up front.
            return LWHeartWeekFragment.newInstance(position);
        }
    }
}
