/*
 * Connects LWMainBloodFragment's view fields to views under a layout root, and detaches them
 * again. The constructor assigns the two average labels, the chart button, the reading and unit
 * labels, the ring and the blood pressure chart by id. unbind clears all seven fields, so the
 * fragment no longer holds those views.
 */
package com.tallera.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.view.BloodPressureChart;
import com.tallera.view.RingView;

public class LWMainBloodFragment_ViewBinding implements Unbinder {
  private LWMainBloodFragment target;

  /**
   * Each lookup throws if source lacks the id or if the view has a different class. The quoted
   * field text identifies the field in that error.
   */
  public LWMainBloodFragment_ViewBinding(LWMainBloodFragment target, View source) {
    this.target = target;

    target.tvTodayOne = Utils.findRequiredViewAsType(source, R.id.tv_today_one, "field 'tvTodayOne'", TextView.class);
    target.tvTodayTwo = Utils.findRequiredViewAsType(source, R.id.tv_today_two, "field 'tvTodayTwo'", TextView.class);
    target.btn_chart = Utils.findRequiredViewAsType(source, R.id.btn_chart, "field 'btn_chart'", Button.class);
    target.tvStepsNumber = Utils.findRequiredViewAsType(source, R.id.tv_steps_number, "field 'tvStepsNumber'", TextView.class);
    target.tvStepsTarget = Utils.findRequiredViewAsType(source, R.id.tv_steps_target, "field 'tvStepsTarget'", TextView.class);
    target.ringView = Utils.findRequiredViewAsType(source, R.id.ring_view, "field 'ringView'", RingView.class);
    target.detailBloodChart = Utils.findRequiredViewAsType(source, R.id.detailBloodChart, "field 'detailBloodChart'", BloodPressureChart.class);
  }

  @Override
  public void unbind() {
    LWMainBloodFragment target = this.target;
    // Because target is cleared first, calling unbind twice throws here rather than clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTodayOne = null;
    target.tvTodayTwo = null;
    target.btn_chart = null;
    target.tvStepsNumber = null;
    target.tvStepsTarget = null;
    target.ringView = null;
    target.detailBloodChart = null;
  }
}
