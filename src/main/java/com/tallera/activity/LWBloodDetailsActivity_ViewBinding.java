/*
 * Binds the title view and the pager of LWBloodDetailsActivity from a view tree and clears them
 * again on unbind.
 */
package com.tallera.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.view.TitleView;

public class LWBloodDetailsActivity_ViewBinding implements Unbinder {
    private LWBloodDetailsActivity target;

    public LWBloodDetailsActivity_ViewBinding(LWBloodDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is absent or its view is of another type. The
        // string names the field in that error.
        target.heartTitle = Utils.findRequiredViewAsType(source, R.id.heart_title, "field 'heartTitle'", TitleView.class);
        target.vpDayStatistica = Utils.findRequiredViewAsType(source, R.id.vp_day_statistica, "field 'vpDayStatistica'", ViewPager.class);
    }

    @Override
    public void unbind() {
        LWBloodDetailsActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.heartTitle = null;
        target.vpDayStatistica = null;
    }
}
