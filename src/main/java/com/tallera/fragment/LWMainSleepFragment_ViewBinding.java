/*
 * Connects the sleep fragment's nine view fields to the views in a given layout and releases them
 * again. The constructor looks each field up by id in the source view as a required view of the
 * stated type. unbind clears the target first and then every field, so the binding can be undone
 * only once.
 */
package com.tallera.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.view.RingView;
import com.tallera.view.SleepStraightLineChart;

public class LWMainSleepFragment_ViewBinding implements Unbinder {
  private LWMainSleepFragment target;

  /**
   * The field text passed with each lookup is used in the error raised when a required view is
   * missing or of the wrong type.
   */
  public LWMainSleepFragment_ViewBinding(LWMainSleepFragment target, View source) {
    this.target = target;

    target.tvTodayOne = Utils.findRequiredViewAsType(source, R.id.tv_today_one, "field 'tvTodayOne'", TextView.class);
    target.tvTodayTwo = Utils.findRequiredViewAsType(source, R.id.tv_today_two, "field 'tvTodayTwo'", TextView.class);
    target.tvTodayThree = Utils.findRequiredViewAsType(source, R.id.tv_today_three, "field 'tvTodayThree'", TextView.class);
    target.btn_chart = Utils.findRequiredViewAsType(source, R.id.btn_chart, "field 'btn_chart'", Button.class);
    target.tvSleepNumber = Utils.findRequiredViewAsType(source, R.id.tv_sleep_number, "field 'tvSleepNumber'", TextView.class);
    target.tvSleepTarget = Utils.findRequiredViewAsType(source, R.id.tv_sleep_target, "field 'tvSleepTarget'", TextView.class);
    target.ringView = Utils.findRequiredViewAsType(source, R.id.sleepRingview, "field 'ringView'", RingView.class);
    target.sleepStraight = Utils.findRequiredViewAsType(source, R.id.sleepStraight, "field 'sleepStraight'", SleepStraightLineChart.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LWMainSleepFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException, so each binding is
    // released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTodayOne = null;
    target.tvTodayTwo = null;
    target.tvTodayThree = null;
    target.btn_chart = null;
    target.tvSleepNumber = null;
    target.tvSleepTarget = null;
    target.ringView = null;
    target.sleepStraight = null;
    target.linearLayout = null;
  }
}
