/*
 * Shows blood data day by day in a pager of 1000 pages and keeps the title bar in step with the
 * page. Each page is a LWBloodDayFragment built from its position. The page-change listener turns
 * a position into a day offset from today for the title.
 */
package com.tallera.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.tallera.R;
import com.tallera.fragment.LWBloodDayFragment;
import com.tallera.utils.DateUtils;
import com.tallera.view.TitleView;

import java.util.Date;

public class LWBloodDetailsActivity extends ZLBaseFragmentActivity {
    @BindView(R.id.heart_title)
    TitleView heartTitle;
    @BindView(R.id.vp_day_statistica)
    ViewPager vpDayStatistica;

    @Override
    protected void initData(Bundle savedInstanceState) {
        ScreenSlidePagerAdapter screenSlidePagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        vpDayStatistica.setAdapter(screenSlidePagerAdapter);
        // Item 1000 is past the last position (999), and ViewPager clamps it to the last page. The
        // listener is added afterwards, so this first selection does not set the title.
        vpDayStatistica.setCurrentItem(1000);

        vpDayStatistica.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The offset is position minus 999. Page 999 gives offset 0, and page 998 gives
                // offset -1, matching the offset 0 the heart screen uses for its own day title.
                String curDateStr = DateUtils.getDayTitle(new Date(), position - 1000 + 1);
                LWBloodDetailsActivity.this.heartTitle.setTitle(curDateStr);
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
            // The adapter passes the raw position. FragmentStatePagerAdapter keeps only nearby
            // pages alive and saves the state of the others.
            return LWBloodDayFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return 1000;
        }
    }

    @Override
    protected void initView() {
        setContentLayout(R.layout.lw_act_blood_details);

        // This initial text stays until a page change fires the listener.
        heartTitle.setTitle(getString(R.string.lw_sleep_details_day));
        heartTitle.setLeftFinish(this);
        heartTitle.getRightIv().setVisibility(View.GONE);
        heartTitle.setRightIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * This screen registers nothing on EventBus, so there is nothing to unregister.
     */
    @Override
    protected void unregisterEventBus() {

    }
}
