/*
 * Connects the heart week row holder to the views of one inflated row and disconnects it again.
 * The constructor looks up each id in the source view, and ButterKnife throws if a required view
 * is absent or is of the wrong type. unbind then clears every field.
 */
package com.tallera.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;

public class HeartWeekAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HeartWeekAdapter.ViewHolder target;

  public HeartWeekAdapter$ViewHolder_ViewBinding(HeartWeekAdapter.ViewHolder target, View source) {
    this.target = target;

    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
    target.step = Utils.findRequiredViewAsType(source, R.id.step, "field 'step'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.bottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    HeartWeekAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.week = null;
    target.step = null;
    target.topView = null;
    target.bottomView = null;
    target.date = null;
  }
}
