/*
 * Binds the pager with id vp_day_statistica into LWHeartMonthManageFragment.vpDayStatistica,
 * throwing if it is missing or not a ViewPager; unbind() nulls that field and throws when the
 * bindings were already cleared.
 */
package com.tallera.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;

public class LWHeartMonthManageFragment_ViewBinding implements Unbinder {
    private LWHeartMonthManageFragment target;

    public LWHeartMonthManageFragment_ViewBinding(LWHeartMonthManageFragment target, View source) {
        this.target = target;

        target.vpDayStatistica = Utils.findRequiredViewAsType(source, R.id.vp_day_statistica, "field 'vpDayStatistica'", ViewPager.class);
    }

    @Override
    public void unbind() {
        LWHeartMonthManageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpDayStatistica = null;
    }
}
