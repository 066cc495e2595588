/*
 * Butter Knife view binding for LWSleepMonthFragment: the constructor finds the list, the three
 * figure views and the month chart by id in the inflated layout and stores them in the fragment's
 * fields, and unbind clears those fields again.
 */
package com.tallera.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.view.DetailMonthSleepChart;

public class LWSleepMonthFragment_ViewBinding implements Unbinder {
  private LWSleepMonthFragment target;

  /**
   * findRequiredViewAsType throws when an id is missing from the layout or the view has another
   * type, and names the field in its message.
   */
  public LWSleepMonthFragment_ViewBinding(LWSleepMonthFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tvTodayOne = Utils.findRequiredViewAsType(source, R.id.tv_today_one, "field 'tvTodayOne'", TextView.class);
    target.tvTodayTwo = Utils.findRequiredViewAsType(source, R.id.tv_today_two, "field 'tvTodayTwo'", TextView.class);
    target.tvTodayThree = Utils.findRequiredViewAsType(source, R.id.tv_today_three, "field 'tvTodayThree'", TextView.class);
    target.detailSleepChart = Utils.findRequiredViewAsType(source, R.id.detailSleepChart, "field 'detailSleepChart'", DetailMonthSleepChart.class);
  }

  @Override
  public void unbind() {
    LWSleepMonthFragment target = this.target;
    // Unbinding twice throws; target is cleared before the fields so the binding keeps no
    // reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tvTodayOne = null;
    target.tvTodayTwo = null;
    target.tvTodayThree = null;
    target.detailSleepChart = null;
  }
}
