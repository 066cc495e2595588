/*
 * Connects the sleep week row holder to the six views of one inflated row, including a
 * ProgressCircle, and releases them in unbind. ButterKnife's Utils throws during construction if
 * an id is missing or names a view of another type.
 */
package com.tallera.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.view.ProgressCircle;

public class SleepWeekAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SleepWeekAdapter.ViewHolder target;

  public SleepWeekAdapter$ViewHolder_ViewBinding(SleepWeekAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.deepSleepProgress =
        Utils.findRequiredViewAsType(source, R.id.deepSleepProgress, "field 'deepSleepProgress'",
            ProgressCircle.class);
    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
    target.step = Utils.findRequiredViewAsType(source, R.id.step, "field 'step'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.bottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override public void unbind() {
    SleepWeekAdapter.ViewHolder target = this.target;
    // target is nulled first, so a second unbind throws instead of running again. Each field is
    // then cleared so the holder drops its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deepSleepProgress = null;
    target.week = null;
    target.step = null;
    target.topView = null;
    target.bottomView = null;
    target.date = null;
  }
}
