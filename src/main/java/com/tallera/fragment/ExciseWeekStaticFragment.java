/*
 * Hosts a pager of 1000 weekly exercise pages, each built by ExciseWeekFragment.newInstance with
 * its page index. OnPageChange events from EventBus step the pager one page back or forward. The
 * fragment registers with the default bus in initViews and unregisters in releaseResources. The
 * pager must exist before the first event arrives, because pageChange reads it directly.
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

public class ExciseWeekStaticFragment extends ZLBaseFragment {

    @BindView(R.id.vp_day_statistica)
    ViewPager viewPager;


    @Override
    protected void releaseResources() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        inflateAndBind(R.layout.week_excise_statisc_viewpager);
    }

    @Override
    protected void initListeners() {

        ScreenSlidePagerAdapter adapter = new ScreenSlidePagerAdapter(this.getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Index 1000 is past the last page, 999, so ViewPager clamps it and the pager opens on
        // page 999.
        viewPager.setCurrentItem(1000);
    }

    @Subscribe
    public void pageChange(OnPageChange onPageChange) {
        // A true isPageOn moves to the previous index and stops at 0; false moves to the next
        // index and stops at 999, the last of the 1000 pages.
        if (onPageChange.isPageOn) {
            if (viewPager.getCurrentItem() > 0) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }

        } else {
            if (viewPager.getCurrentItem() < 999) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        }
    }


    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return ExciseWeekFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return 1000;
        }
    }
}
