/*
 * Connects the step statistics row holder to six views of one inflated row, among them a
 * ProgressCircle and txtStep, and releases them in unbind. Construction throws through
 * ButterKnife's Utils if any id is missing or its view has another type.
 */
package com.tallera.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.view.ProgressCircle;

public class SportStaticAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SportStaticAdapter.ViewHolder target;

  public SportStaticAdapter$ViewHolder_ViewBinding(SportStaticAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.deepSleepProgress =
        Utils.findRequiredViewAsType(source, R.id.deepSleepProgress, "field 'deepSleepProgress'",
            ProgressCircle.class);
    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.bottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.txtStep = Utils.findRequiredViewAsType(source, R.id.txtStep, "field 'txtStep'", TextView.class);
  }

  @Override public void unbind() {
    SportStaticAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw. The fields are then nulled so the holder
    // no longer references the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deepSleepProgress = null;
    target.week = null;
    target.topView = null;
    target.bottomView = null;
    target.date = null;
    target.txtStep=null;
  }
}
