/*
 * Binds the five views used by ExciseDetialSPortMonthFragment. The constructor looks up each id in
 * the inflated layout and writes the view into the fragment, throwing if an id is missing or the
 * view has another type; unbind sets those fields back to null.
 */
package com.tallera.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.view.DetailMonthStepChart;

public class ExciseDetialSPortMonthFragment_ViewBinding implements Unbinder {
  private ExciseDetialSPortMonthFragment target;

  public ExciseDetialSPortMonthFragment_ViewBinding(ExciseDetialSPortMonthFragment target,
      View source) {
    this.target = target;

    target.detailMonthChart = Utils.findRequiredViewAsType(source, R.id.detailMonthChart, "field 'detailMonthChart'", DetailMonthStepChart.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tvTodayOne = Utils.findRequiredViewAsType(source, R.id.tv_today_one, "field 'tvTodayOne'", TextView.class);
    target.tvTodayTwo = Utils.findRequiredViewAsType(source, R.id.tv_today_two, "field 'tvTodayTwo'", TextView.class);
    target.tvTodayThree = Utils.findRequiredViewAsType(source, R.id.tv_today_three, "field 'tvTodayThree'", TextView.class);
  }

  @Override
  public void unbind() {
    ExciseDetialSPortMonthFragment target = this.target;
    // target doubles as the bound flag: unbind clears it first, so calling unbind twice throws
    // instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailMonthChart = null;
    target.listView = null;
    target.tvTodayOne = null;
    target.tvTodayTwo = null;
    target.tvTodayThree = null;
  }
}
