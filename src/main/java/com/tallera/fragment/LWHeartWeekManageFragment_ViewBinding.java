/*
 * Connects LWHeartWeekManageFragment's ViewPager field to the view with id vp_day_statistica, and
 * nulls it again on unbind.
 */
package com.tallera.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;

public class LWHeartWeekManageFragment_ViewBinding implements Unbinder {
  private LWHeartWeekManageFragment target;

  public LWHeartWeekManageFragment_ViewBinding(LWHeartWeekManageFragment target, View source) {
    this.target = target;

    target.vpDayStatistica = Utils.findRequiredViewAsType(source, R.id.vp_day_statistica, "field 'vpDayStatistica'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LWHeartWeekManageFragment target = this.target;
    // Clearing target first makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpDayStatistica = null;
  }
}
