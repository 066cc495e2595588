/*
 * ButterKnife binding for ExciseSportDetailActivity. It assigns the spinner and back icon, wires
 * ivBack to back and iv_title_right to clickTitle through debouncing listeners, and keeps both
 * views so unbind can detach them.
 */
package com.tallera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallera.R;

public class ExciseSportDetailActivity_ViewBinding implements Unbinder {
  private ExciseSportDetailActivity target;

  private View ivBackView;

  private View ivTitleRightView;

  public ExciseSportDetailActivity_ViewBinding(final ExciseSportDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.spinnerType = Utils.findRequiredViewAsType(source, R.id.spinnerType, "field 'spinnerType'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // Only the method is bound for iv_title_right, so this stored reference is the only way unbind
    // can reach the view.
    view = Utils.findRequiredView(source, R.id.iv_title_right, "method 'clickTitle'");
    ivTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTitle();
      }
    });
  }

  @Override
  public void unbind() {
    ExciseSportDetailActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerType = null;
    target.ivBack = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivTitleRightView.setOnClickListener(null);
    ivTitleRightView = null;
  }
}
