/*
 * Connects CalendarStaticsActivity's pager field to the view with id vp_day_statistica inside the
 * given source view, and fails if that view is missing or is not a ViewPager. unbind clears the
 * field and drops the target, so a second unbind throws IllegalStateException.
 */
package com.tallera.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;

public class CalendarStaticsActivity_ViewBinding implements Unbinder {
    private CalendarStaticsActivity target;

    public CalendarStaticsActivity_ViewBinding(CalendarStaticsActivity target, View source) {
        this.target = target;

        target.vpDayStatistica = Utils.findRequiredViewAsType(source, R.id.vp_day_statistica, "field 'vpDayStatistica'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CalendarStaticsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpDayStatistica = null;
    }
}
