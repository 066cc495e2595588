/*
 * Binds LWBloodDayFragment's list, two summary text views and blood-pressure chart by id. Each
 * lookup throws if its view is missing or of another type, and unbind() sets all four fields back
 * to null.
 */
package com.tallera.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.view.BloodPressureChart;
import com.tallera.view.SquareListView;

public class LWBloodDayFragment_ViewBinding implements Unbinder {
    private LWBloodDayFragment target;

    public LWBloodDayFragment_ViewBinding(LWBloodDayFragment target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", SquareListView.class);
        target.tvTodayOne = Utils.findRequiredViewAsType(source, R.id.tv_today_one, "field 'tvTodayOne'", TextView.class);
        target.tvTodayTwo = Utils.findRequiredViewAsType(source, R.id.tv_today_two, "field 'tvTodayTwo'", TextView.class);
        target.detailBloodChart = Utils.findRequiredViewAsType(source, R.id.detailBloodChart, "field 'detailBloodChart'", BloodPressureChart.class);
    }

    @Override
    public void unbind() {
        LWBloodDayFragment target = this.target;
        // The target is nulled right after this check, so a repeated unbind() throws here rather
        // than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.tvTodayOne = null;
        target.tvTodayTwo = null;
        target.detailBloodChart = null;
    }
}
