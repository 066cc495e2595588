/*
 * Connects LWMainHeartFragment's view fields to views under a layout root, and detaches them
 * again. The field names differ from several ids: tv_today_one, tv_today_two and tv_today_three
 * fill the low, middle and high labels, heartRingView fills ringView, and heartChart fills
 * heartStraight.
 */
package com.tallera.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.view.HeartChartBak;
import com.tallera.view.RingView;

public class LWMainHeartFragment_ViewBinding implements Unbinder {
  private LWMainHeartFragment target;

  /**
   * Each lookup throws if the id is missing under source or if the view is not of the stated
   * class. The quoted field text names the field in that message.
   */
  public LWMainHeartFragment_ViewBinding(LWMainHeartFragment target, View source) {
    this.target = target;

    target.tvTodayLowHeart = Utils.findRequiredViewAsType(source, R.id.tv_today_one, "field 'tvTodayLowHeart'", TextView.class);
    target.tvTodayCenter = Utils.findRequiredViewAsType(source, R.id.tv_today_two, "field 'tvTodayCenter'", TextView.class);
    target.tvTodayHight = Utils.findRequiredViewAsType(source, R.id.tv_today_three, "field 'tvTodayHight'", TextView.class);
    target.btn_chart = Utils.findRequiredViewAsType(source, R.id.btn_chart, "field 'btn_chart'", Button.class);
    target.tvStepsNumber = Utils.findRequiredViewAsType(source, R.id.tv_steps_number, "field 'tvStepsNumber'", TextView.class);
    target.tvStepsTarget = Utils.findRequiredViewAsType(source, R.id.tv_steps_target, "field 'tvStepsTarget'", TextView.class);
    target.ringView = Utils.findRequiredViewAsType(source, R.id.heartRingView, "field 'ringView'", RingView.class);
    target.heartStraight = Utils.findRequiredViewAsType(source, R.id.heartChart, "field 'heartStraight'", HeartChartBak.class);
  }

  @Override
  public void unbind() {
    LWMainHeartFragment target = this.target;
    // target is nulled before the eight fields are cleared, so a repeated unbind throws here
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTodayLowHeart = null;
    target.tvTodayCenter = null;
    target.tvTodayHight = null;
    target.btn_chart = null;
    target.tvStepsNumber = null;
    target.tvStepsTarget = null;
    target.ringView = null;
    target.heartStraight = null;
  }
}
