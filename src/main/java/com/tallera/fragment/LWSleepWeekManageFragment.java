/*
 * Hosts a horizontal pager of week pages and announces the selected week over EventBus. The
 * adapter builds an LWSleepWeekFragment from each raw page position. The page listener turns the
 * same position into a week offset, position - 1000 + 1, so page 999 is offset 0 and each page to
 * its left lowers the offset by one. On each page change it fetches that week's date list and
 * posts a StepDateChanged event with type 2 and an MM-dd~MM-dd range.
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

public class LWSleepWeekManageFragment extends ZLBaseFragment {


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
        // ViewPager clamps this to getCount() - 1 = 999, the last page, whose offset position - 1000 + 1
        // is 0. The listener is added after this call, so the initial page posts no event.
        vpDayStatistica.setCurrentItem(1000);
        vpDayStatistica.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // dateList must hold at least seven entries because get(6) is read; the first and
                // seventh entries are the ends of the range.
                List<String> dateList = DateUtils.getWeekDateList(DateUtils.getWeekDate(new Date(), position - 1000 + 1));
                // Each date is read as three dash-separated fields: the start keeps everything
                // after the first dash, and the end is rebuilt from fields 1 and 2.
                String firstDate = dateList.get(0);
                String lastDate = dateList.get(6);

                // "MM-dd~MM-dd" without the year
                String totalDate = firstDate.substring(firstDate.indexOf("-") + 1) + "~"
                        + lastDate.split("-")[1] + "-" + lastDate.split("-")[2];
                Log.d(tag, "onPageSelected: sd:" + totalDate);
                // Type 2 marks a week range; the day pager posts 1 and the month pager posts 3
                // with the same event class.
                EventBus.getDefault().post(new HomeDate.StepDateChanged(2, totalDate));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Pages receive the raw position rather than the offset, so each page must apply the same
     * position - 1000 + 1 rule itself.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return LWSleepWeekFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // 1000 pages give positions 0 to 999, so offsets run from -999 up to 0 and no page
            // lies past offset 0.
            return 1000;
        }
    }
}
