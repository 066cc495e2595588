/*
 * Connects LWHeartTodayFragment's view fields to views under a layout root, and detaches them
 * again. The constructor fills three text fields and the HeartChart field from their ids. unbind
 * clears the same four fields.
 */
package com.tallera.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.view.HeartChart;

public class LWHeartTodayFragment_ViewBinding implements Unbinder {
  private LWHeartTodayFragment target;

  /**
   * Each lookup throws if source has no view with that id or if the view is not of the requested
   * class. The quoted field text names the field in that error.
   */
  public LWHeartTodayFragment_ViewBinding(LWHeartTodayFragment target, View source) {
    this.target = target;

    target.tvTodayOne = Utils.findRequiredViewAsType(source, R.id.tv_today_one, "field 'tvTodayOne'", TextView.class);
    target.tvTodayTwo = Utils.findRequiredViewAsType(source, R.id.tv_today_two, "field 'tvTodayTwo'", TextView.class);
    target.tvTodayThree = Utils.findRequiredViewAsType(source, R.id.tv_today_three, "field 'tvTodayThree'", TextView.class);
    target.heartStraight = Utils.findRequiredViewAsType(source, R.id.heartCharts, "field 'heartStraight'", HeartChart.class);
  }

  @Override
  public void unbind() {
    LWHeartTodayFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTodayOne = null;
    target.tvTodayTwo = null;
    target.tvTodayThree = null;
    target.heartStraight = null;
  }
}
