/*
 * Binds R.id.vp_day_statistica to the pager field of LWStepsMonthManageFragment on construction
 * and nulls that field in unbind.
 */
package com.tallera.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;

public class LWStepsMonthManageFragment_ViewBinding implements Unbinder {
  private LWStepsMonthManageFragment target;

  public LWStepsMonthManageFragment_ViewBinding(LWStepsMonthManageFragment target, View source) {
    this.target = target;

    target.vpDayStatistica = Utils.findRequiredViewAsType(source, R.id.vp_day_statistica, "field 'vpDayStatistica'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LWStepsMonthManageFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpDayStatistica = null;
  }
}
