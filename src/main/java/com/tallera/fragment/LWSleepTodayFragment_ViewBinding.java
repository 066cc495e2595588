/*
 * Butter Knife binding for LWSleepTodayFragment: it finds the line chart, the three figure views
 * and the three badge views by id and assigns them to the fragment, and unbind clears all seven
 * fields.
 */
package com.tallera.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.view.SleepStraightLineChart;

public class LWSleepTodayFragment_ViewBinding implements Unbinder {
  private LWSleepTodayFragment target;

  public LWSleepTodayFragment_ViewBinding(LWSleepTodayFragment target, View source) {
    this.target = target;

    target.sleepStraight = Utils.findRequiredViewAsType(source, R.id.sleepStraight, "field 'sleepStraight'", SleepStraightLineChart.class);
    target.tvTodayOne = Utils.findRequiredViewAsType(source, R.id.tv_today_one, "field 'tvTodayOne'", TextView.class);
    target.tvTodayTwo = Utils.findRequiredViewAsType(source, R.id.tv_today_two, "field 'tvTodayTwo'", TextView.class);
    target.tvTodayThree = Utils.findRequiredViewAsType(source, R.id.tv_today_three, "field 'tvTodayThree'", TextView.class);
    // Each badge field takes its view from an iv_step id, and findRequiredViewAsType throws if
    // that id is missing or the view is not a TextView.
    target.deepBadge = Utils.findRequiredViewAsType(source, R.id.iv_step_licheng, "field 'deepBadge'", TextView.class);
    target.lightBadge = Utils.findRequiredViewAsType(source, R.id.iv_step_xiaohao, "field 'lightBadge'", TextView.class);
    target.awakeBadge = Utils.findRequiredViewAsType(source, R.id.iv_step_all_steps, "field 'awakeBadge'", TextView.class);
  }

  @Override
  public void unbind() {
    LWSleepTodayFragment target = this.target;
    // Unbinding twice throws; target is cleared first so the binding holds no fragment reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sleepStraight = null;
    target.tvTodayOne = null;
    target.tvTodayTwo = null;
    target.tvTodayThree = null;
    target.deepBadge = null;
    target.lightBadge = null;
    target.awakeBadge = null;
  }
}
