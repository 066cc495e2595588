/*
 * Hands a ViewPager a fixed list of fragments built elsewhere. Page position is the list index and
 * the page count is the list size, so the list must be non-null.
 */
package com.tallera.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class LWPageAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;
    public LWPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
