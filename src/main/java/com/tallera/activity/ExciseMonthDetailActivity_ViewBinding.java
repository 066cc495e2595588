/*
 * ButterKnife binding for ExciseMonthDetailActivity: the constructor assigns four required views
 * to the activity's fields with type checks, and unbind clears them. No click handlers are wired.
 */
package com.tallera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.view.CaloMonthDetailChart;

public class ExciseMonthDetailActivity_ViewBinding implements Unbinder {
  private ExciseMonthDetailActivity target;

  public ExciseMonthDetailActivity_ViewBinding(ExciseMonthDetailActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes findRequiredViewAsType throw while the activity is
    // starting.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.heartMonthChart = Utils.findRequiredViewAsType(source, R.id.heartMonthChart, "field 'heartMonthChart'", CaloMonthDetailChart.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExciseMonthDetailActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.txtDate = null;
    target.heartMonthChart = null;
    target.ivTitleRight = null;
  }
}
