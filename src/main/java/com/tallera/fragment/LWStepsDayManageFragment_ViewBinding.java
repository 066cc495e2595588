/*
 * Binds and unbinds the pager field of LWStepsDayManageFragment: the constructor finds
 * R.id.vp_day_statistica in the source view and stores it, and unbind sets it back to null.
 */
package com.tallera.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;

public class LWStepsDayManageFragment_ViewBinding implements Unbinder {
  private LWStepsDayManageFragment target;

  public LWStepsDayManageFragment_ViewBinding(LWStepsDayManageFragment target, View source) {
    this.target = target;

    target.vpDayStatistica = Utils.findRequiredViewAsType(source, R.id.vp_day_statistica, "field 'vpDayStatistica'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LWStepsDayManageFragment target = this.target;
    // Nulling target before the field means repeated unbind calls fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpDayStatistica = null;
  }
}
