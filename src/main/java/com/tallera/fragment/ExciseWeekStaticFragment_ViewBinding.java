/*
 * Binds the pager with id vp_day_statistica into ExciseWeekStaticFragment.viewPager, throwing if
 * the view is missing or not a ViewPager; unbind() nulls the field and throws if called a second
 * time.
 */
package com.tallera.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;

public class ExciseWeekStaticFragment_ViewBinding implements Unbinder {
    private ExciseWeekStaticFragment target;

    public ExciseWeekStaticFragment_ViewBinding(ExciseWeekStaticFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_day_statistica, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ExciseWeekStaticFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
    }
}
