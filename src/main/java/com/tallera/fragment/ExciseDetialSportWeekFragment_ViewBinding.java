/*
 * Binds the five views of ExciseDetialSportWeekFragment. The constructor looks up each id in the
 * inflated layout and assigns the view to the fragment, throwing if an id is absent or the view
 * has another type; unbind clears those fields again.
 */
package com.tallera.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.view.DetailWeekChart;

public class ExciseDetialSportWeekFragment_ViewBinding implements Unbinder {
  private ExciseDetialSportWeekFragment target;

  public ExciseDetialSportWeekFragment_ViewBinding(ExciseDetialSportWeekFragment target,
      View source) {
    this.target = target;

    // Each class passed here must match both the fragment field's type and the view in the layout,
    // or the type check fails at bind time.
    target.detailWeekChart = Utils.findRequiredViewAsType(source, R.id.detailWeekChart, "field 'detailWeekChart'", DetailWeekChart.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tvTodayOne = Utils.findRequiredViewAsType(source, R.id.tv_today_one, "field 'tvTodayOne'", TextView.class);
    target.tvTodayTwo = Utils.findRequiredViewAsType(source, R.id.tv_today_two, "field 'tvTodayTwo'", TextView.class);
    target.tvTodayThree = Utils.findRequiredViewAsType(source, R.id.tv_today_three, "field 'tvTodayThree'", TextView.class);
  }

  @Override
  public void unbind() {
    ExciseDetialSportWeekFragment target = this.target;
    // unbind clears target before the fields, so a repeated call sees null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailWeekChart = null;
    target.listView = null;
    target.tvTodayOne = null;
    target.tvTodayTwo = null;
    target.tvTodayThree = null;
  }
}
