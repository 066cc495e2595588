/*
 * Butter Knife binding for LWSleepWeekFragment: the constructor finds the list, the three figure
 * views and the week chart by id and stores them in the fragment's fields, and unbind sets them
 * back to null.
 */
package com.tallera.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.view.DetailWeekSleepChart;

public class LWSleepWeekFragment_ViewBinding implements Unbinder {
  private LWSleepWeekFragment target;

  public LWSleepWeekFragment_ViewBinding(LWSleepWeekFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the inflated layout or the view is
    // of another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tvTodayOne = Utils.findRequiredViewAsType(source, R.id.tv_today_one, "field 'tvTodayOne'", TextView.class);
    target.tvTodayTwo = Utils.findRequiredViewAsType(source, R.id.tv_today_two, "field 'tvTodayTwo'", TextView.class);
    target.tvTodayThree = Utils.findRequiredViewAsType(source, R.id.tv_today_three, "field 'tvTodayThree'", TextView.class);
    target.detailSleepChart = Utils.findRequiredViewAsType(source, R.id.detailSleepChart, "field 'detailSleepChart'", DetailWeekSleepChart.class);
  }

  @Override
  public void unbind() {
    LWSleepWeekFragment target = this.target;
    // A second unbind throws; target is nulled first so the binding lets go of the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tvTodayOne = null;
    target.tvTodayTwo = null;
    target.tvTodayThree = null;
    target.detailSleepChart = null;
  }
}
