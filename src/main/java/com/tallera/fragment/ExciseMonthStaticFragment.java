/*
 * Hosts a ViewPager of 1000 month pages, opening on the last one, and moves it by one page for
 * each OnPageChange event from the EventBus. initViews registers with the default bus and
 * releaseResources unregisters, so events reach this fragment only between those two calls.
 */
package com.tallera.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.tallera.R;
import com.tallera.eventbus.OnPageChange;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExciseMonthStaticFragment extends ZLBaseFragment {
    @BindView(R.id.vp_day_statistica)
    ViewPager viewPager;

    @Override
    protected void releaseResources() {
        // Unregisters from the bus here, since initViews registers; without this the released
        // fragment would keep getting page events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        setContentView(R.layout.month_excise_statisc_viewpager);
    }

    @Override
    protected void refreshUi() {
        ScreenSlidePagerAdapter pagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // ViewPager clamps 1000 to 999, the last index of 1000 pages, which ExciseMonthFragment
        // maps to offset 0, the current month.
        viewPager.setCurrentItem(1000);
    }

    /**
     * With the default thread mode this runs on the posting thread, which for the arrow clicks is
     * the UI thread, as setCurrentItem needs.
     */
    @Subscribe
    public void pageChange(OnPageChange pageChange) {
        if (pageChange.isPageOn) {
            // isPageOn true steps back one page unless already on page 0; false steps forward
            // while below 999.
            if (viewPager.getCurrentItem() > 0) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }

        } else {
            if (viewPager.getCurrentItem() < 999)
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);

        }
    }

    /**
     * Builds a new ExciseMonthFragment each time the pager asks; the state adapter saves the state
     * of pages it removes.
     */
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
            return ExciseMonthFragment.newInstance(position);
        }
    }
}
