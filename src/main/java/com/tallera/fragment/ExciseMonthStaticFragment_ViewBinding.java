/*
 * Binds the ViewPager of an ExciseMonthStaticFragment by id and clears it again in unbind.
 */
package com.tallera.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;

public class ExciseMonthStaticFragment_ViewBinding implements Unbinder {
  private ExciseMonthStaticFragment target;

  @UiThread
  public ExciseMonthStaticFragment_ViewBinding(ExciseMonthStaticFragment target, View source) {
    this.target = target;

    // Throws if the layout has no ViewPager under that id.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_day_statistica, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExciseMonthStaticFragment target = this.target;
    // A second unbind throws here, since target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
