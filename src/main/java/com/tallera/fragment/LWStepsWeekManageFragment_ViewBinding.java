/*
 * ButterKnife binding that assigns the fragment's ViewPager from the inflated view and nulls it on
 * unbind; a missing or mistyped view fails the lookup, and a second unbind throws because target
 * is already cleared.
 */
package com.tallera.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;

public class LWStepsWeekManageFragment_ViewBinding implements Unbinder {
  private LWStepsWeekManageFragment target;

  public LWStepsWeekManageFragment_ViewBinding(LWStepsWeekManageFragment target, View source) {
    this.target = target;

    target.vpDayStatistica = Utils.findRequiredViewAsType(source, R.id.vp_day_statistica, "field 'vpDayStatistica'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LWStepsWeekManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpDayStatistica = null;
  }
}
