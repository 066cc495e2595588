/*
 * Binds the day pager's ViewPager field from a layout by id and clears it in unbind, which throws
 * IllegalStateException if the binding was already released.
 */
package com.tallera.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;

public class LWSleepDayManageFragment_ViewBinding implements Unbinder {
  private LWSleepDayManageFragment target;

  public LWSleepDayManageFragment_ViewBinding(LWSleepDayManageFragment target, View source) {
    this.target = target;

    target.vpDayStatistica = Utils.findRequiredViewAsType(source, R.id.vp_day_statistica, "field 'vpDayStatistica'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LWSleepDayManageFragment target = this.target;
    // Because target is cleared first, any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpDayStatistica = null;
  }
}
