/*
 * Connects the steps fragment's eight view fields to a layout and releases them again. The
 * constructor finds each field by id as a required view of its type. unbind clears the target
 * before the fields, so a second call throws instead of running again.
 */
package com.tallera.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.view.DetailStepChart;
import com.tallera.view.RingView;

public class LWMainStepsFragment_ViewBinding implements Unbinder {
  private LWMainStepsFragment target;

  public LWMainStepsFragment_ViewBinding(LWMainStepsFragment target, View source) {
    this.target = target;

    // The three summary texts map by position: tv_today_one holds distance, tv_today_two calories
    // and tv_today_three the step count.
    target.tvTodayDistance = Utils.findRequiredViewAsType(source, R.id.tv_today_one, "field 'tvTodayDistance'", TextView.class);
    target.tvTodayCalo = Utils.findRequiredViewAsType(source, R.id.tv_today_two, "field 'tvTodayCalo'", TextView.class);
    target.btn_chart = Utils.findRequiredViewAsType(source, R.id.btn_chart, "field 'btn_chart'", Button.class);
    target.tvStepsNumber = Utils.findRequiredViewAsType(source, R.id.tv_steps_number, "field 'tvStepsNumber'", TextView.class);
    target.tvStepsTarget = Utils.findRequiredViewAsType(source, R.id.tv_steps_target, "field 'tvStepsTarget'", TextView.class);
    target.tvTodayStep = Utils.findRequiredViewAsType(source, R.id.tv_today_three, "field 'tvTodayStep'", TextView.class);
    target.ringView = Utils.findRequiredViewAsType(source, R.id.ringview, "field 'ringView'", RingView.class);
    target.detailStepChart = Utils.findRequiredViewAsType(source, R.id.StepChart, "field 'detailStepChart'", DetailStepChart.class);
  }

  @Override
  public void unbind() {
    LWMainStepsFragment target = this.target;
    // Throws IllegalStateException once the binding has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTodayDistance = null;
    target.tvTodayCalo = null;
    target.btn_chart = null;
    target.tvStepsNumber = null;
    target.tvStepsTarget = null;
    target.tvTodayStep = null;
    target.ringView = null;
    target.detailStepChart = null;
  }
}
