/*
 * Butter Knife binding that looks up the ViewPager by id and stores it in
 * LWSleepMonthManageFragment, then clears it on unbind; a second unbind throws.
 */
package com.tallera.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;

public class LWSleepMonthManageFragment_ViewBinding implements Unbinder {
  private LWSleepMonthManageFragment target;

  public LWSleepMonthManageFragment_ViewBinding(LWSleepMonthManageFragment target,
      View source) {
    this.target = target;

    target.vpDayStatistica = Utils.findRequiredViewAsType(source, R.id.vp_day_statistica, "field 'vpDayStatistica'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LWSleepMonthManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpDayStatistica = null;
  }
}
