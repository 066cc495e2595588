/*
 * Connects LWHeartWeekFragment's view fields to views under a layout root, and detaches them
 * again. The constructor looks up three text views, the list and the week line chart by id. unbind
 * nulls the same five fields.
 */
package com.tallera.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.view.HeartRateWeekModeLineChart;

public class LWHeartWeekFragment_ViewBinding implements Unbinder {
  private LWHeartWeekFragment target;

  /**
   * Each lookup throws if the id is not found under source or if the view is not of the given
   * class. The quoted text names the field in that error.
   */
  public LWHeartWeekFragment_ViewBinding(LWHeartWeekFragment target, View source) {
    this.target = target;

    target.tvTodayOne = Utils.findRequiredViewAsType(source, R.id.tv_today_one, "field 'tvTodayOne'", TextView.class);
    target.tvTodayTwo = Utils.findRequiredViewAsType(source, R.id.tv_today_two, "field 'tvTodayTwo'", TextView.class);
    target.tvTodayThree = Utils.findRequiredViewAsType(source, R.id.tv_today_three, "field 'tvTodayThree'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.heartRateWeekLineChart = Utils.findRequiredViewAsType(source, R.id.heartRateWeekLineChart, "field 'heartRateWeekLineChart'", HeartRateWeekModeLineChart.class);
  }

  @Override
  public void unbind() {
    LWHeartWeekFragment target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTodayOne = null;
    target.tvTodayTwo = null;
    target.tvTodayThree = null;
    target.listView = null;
    target.heartRateWeekLineChart = null;
  }
}
