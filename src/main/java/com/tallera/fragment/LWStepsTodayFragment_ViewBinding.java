/*
 * Connects the seven views of LWStepsTodayFragment to its fields. The constructor looks up three
 * value TextViews, three badge TextViews and the DetailStepStaticChart by id in the source view,
 * each cast to its expected type. unbind releases every one of them, after which the fragment's
 * view fields are all null.
 */
package com.tallera.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.view.DetailStepStaticChart;

public class LWStepsTodayFragment_ViewBinding implements Unbinder {
  private LWStepsTodayFragment target;

  public LWStepsTodayFragment_ViewBinding(LWStepsTodayFragment target, View source) {
    this.target = target;

    // Binding fails immediately if the layout lacks an id or holds a different view type there;
    // the field name in the message identifies which one.
    target.tvTodayOne = Utils.findRequiredViewAsType(source, R.id.tv_today_one, "field 'tvTodayOne'", TextView.class);
    target.tvTodayTwo = Utils.findRequiredViewAsType(source, R.id.tv_today_two, "field 'tvTodayTwo'", TextView.class);
    target.tvTodayThree = Utils.findRequiredViewAsType(source, R.id.tv_today_three, "field 'tvTodayThree'", TextView.class);
    // The three iv_ ids are bound as TextView, matching the setText calls the fragment makes on
    // them.
    target.ivStepLicheng = Utils.findRequiredViewAsType(source, R.id.iv_step_licheng, "field 'ivStepLicheng'", TextView.class);
    target.ivStepXiaohao = Utils.findRequiredViewAsType(source, R.id.iv_step_xiaohao, "field 'ivStepXiaohao'", TextView.class);
    target.ivStepAllSteps = Utils.findRequiredViewAsType(source, R.id.iv_step_all_steps, "field 'ivStepAllSteps'", TextView.class);
    target.detailStepChart = Utils.findRequiredViewAsType(source, R.id.detailStepChart, "field 'detailStepChart'", DetailStepStaticChart.class);
  }

  @Override
  public void unbind() {
    LWStepsTodayFragment target = this.target;
    // Because target is cleared before the fields, calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set back to null; code that runs after unbind must not use these views.
    target.tvTodayOne = null;
    target.tvTodayTwo = null;
    target.tvTodayThree = null;
    target.ivStepLicheng = null;
    target.ivStepXiaohao = null;
    target.ivStepAllSteps = null;
    target.detailStepChart = null;
  }
}
