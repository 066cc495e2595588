/*
 * Binds LWHeartMonthFragment's three summary text views, its list and its month chart by id, each
 * lookup throwing if its view is missing or has another type. unbind() nulls those five fields
 * once and throws if called again.
 */
package com.tallera.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.view.HeartRateMonthModeLineChart;

public class LWHeartMonthFragment_ViewBinding implements Unbinder {
    private LWHeartMonthFragment target;

    public LWHeartMonthFragment_ViewBinding(LWHeartMonthFragment target, View source) {
        this.target = target;

        target.tvTodayOne = Utils.findRequiredViewAsType(source, R.id.tv_today_one, "field 'tvTodayOne'", TextView.class);
        target.tvTodayTwo = Utils.findRequiredViewAsType(source, R.id.tv_today_two, "field 'tvTodayTwo'", TextView.class);
        target.tvTodayThree = Utils.findRequiredViewAsType(source, R.id.tv_today_three, "field 'tvTodayThree'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.heartChart = Utils.findRequiredViewAsType(source, R.id.heartChart, "field 'heartChart'", HeartRateMonthModeLineChart.class);
    }

    @Override
    public void unbind() {
        LWHeartMonthFragment target = this.target;
        // Because this.target is cleared right after the check, this exception marks a second
        // unbind() call on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTodayOne = null;
        target.tvTodayTwo = null;
        target.tvTodayThree = null;
        target.listView = null;
        target.heartChart = null;
    }
}
