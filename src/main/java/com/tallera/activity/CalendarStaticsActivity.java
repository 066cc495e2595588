/*
 * Shows day-by-day exercise statistics in a pager of 1000 pages. Each page's fragment is built
 * from its position. Higher positions are more recent days, and the last page stands for today.
 * The requested day arrives as the "date" intent extra and picks the starting page. OnPageChange
 * events from the EventBus step the pager one page back or forward. The activity registers in
 * initView and must unregister in releaseResources, so that events stop once it is released.
 */
package com.tallera.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallera.R;
import com.tallera.eventbus.OnPageChange;
import com.tallera.fragment.CalendarStaticsExciseFragment;
import com.tallera.utils.DateUtils;
import com.tallera.utils.TimeUtil;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CalendarStaticsActivity extends ZLBaseFragmentActivity {
    @BindView(R.id.vp_day_statistica)
    ViewPager vpDayStatistica;
    public String date;

    @Override
    protected void initData(Bundle savedInstanceState) {


    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        setContentView(R.layout.fragment_dayviewpager);
        ButterKnife.bind(this);
         date = getIntent().getStringExtra("date");
        ScreenSlidePagerAdapter adapter = new ScreenSlidePagerAdapter( getSupportFragmentManager());
        vpDayStatistica.setAdapter(adapter);
        // 1000 is past the last index, so ViewPager clamps it to 999. The pager therefore opens on
        // the newest page if the date below can't be read.
        vpDayStatistica.setCurrentItem(1000);
        vpDayStatistica.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        try {
            // Worked example: daysBack 0 gives page 999, and daysBack 5 gives page 994. A gap of
            // 1000 or more gives a negative index, which ViewPager clamps to page 0.
            int daysBack = DateUtils.getDaysBetween(date, TimeUtil.getCurrentDate());


            // A negative gap (a date after today) lands on the last page. A null or unparsable
            // date throws, and the pager stays where the first setCurrentItem put it.
            if(daysBack <0)  vpDayStatistica.setCurrentItem(1000);
            else  vpDayStatistica.setCurrentItem(1000-daysBack-1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void releaseResources() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void pageChange(final OnPageChange onPageChange) {
        // When isPageOn is true, the pager moves toward older days (a lower index) and stops at
        // page 0. Otherwise it moves toward page 999 and stops there.
        if (onPageChange.isPageOn) {
            if (vpDayStatistica.getCurrentItem() > 0) {
                vpDayStatistica.setCurrentItem(vpDayStatistica.getCurrentItem() - 1);
            }
        } else {
            if (vpDayStatistica.getCurrentItem() < 999) {
                vpDayStatistica.setCurrentItem(vpDayStatistica.getCurrentItem() + 1);
            }
        }
    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return CalendarStaticsExciseFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return 1000;
        }
    }

}
