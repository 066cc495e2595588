/*
 * Hosts a ViewPager of 1000 weekly step pages, each an LWStepsWeekFragment built from its page
 * index, and announces the week that is selected. On selection, the listener recomputes that
 * page's week with the same offset formula as LWStepsWeekFragment, turns it into a range label and
 * posts it on EventBus as HomeDate.StepDateChanged. FragmentStatePagerAdapter creates pages on
 * demand and drops the fragments of pages far from the current one, keeping only their saved
 * state.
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

/**
 * 用来管理界面上滑动的那个块(上面加下面列表),1000个LWStepsWeekFragment
 */

public class LWStepsWeekManageFragment extends ZLBaseFragment {

    @BindView(R.id.vp_day_statistica) ViewPager vpDayStatistica;

    @Override
    protected void releaseResources() { }

    @Override
    protected void initViews() {
        inflateAndBind(R.layout.fragment_dayviewpager);
    }

    @Override
    protected void initListeners() {
        ScreenSlidePagerAdapter adapter = new ScreenSlidePagerAdapter(getChildFragmentManager());
        vpDayStatistica.setAdapter(adapter);
        vpDayStatistica.setCurrentItem(1000);//默认定位到第1001个
        vpDayStatistica.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                List<String> dates = DateUtils.getWeekDateList(DateUtils.addWeeks(new Date(), position - 1000 + 1));
                // Both ends become MM-dd: the first date loses everything up to its first "-", and
                // the seventh is rebuilt from its month and day fields, giving "MM-dd~MM-dd". This
                // needs at least seven yyyy-MM-dd entries.
                String weekRange = dates.get(0).substring(dates.get(0).indexOf("-") + 1, dates.get(0).length()) + "~" + dates.get(6).split("-")[1] + "-" + dates.get(6).split("-")[2];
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
        public Fragment getItem(int position) {
            return LWStepsWeekFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return 1000;
        }
    }
}
