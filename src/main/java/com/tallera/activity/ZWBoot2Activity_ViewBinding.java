/*
 * Connects a ZWBoot2Activity to its layout. The constructor looks up each required view under the
 * source view, stores it into the activity's fields, and routes clicks on the back and next views
 * to the activity's onClick. unbind reverses this by clearing the fields and the two click
 * listeners, and it can succeed only once per binding.
 */
package com.tallera.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.rules.MyHorizontalScrollView;
import com.tallera.rules.RuleHeightView;
import com.tallera.rules.RuleWeightView;

public class ZWBoot2Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here means the binding has already been
   * released.
   */
  private ZWBoot2Activity target;

  /**
   * Kept only so unbind can detach the listener placed on this view.
   */
  private View backView;

  private View nextView;

  public ZWBoot2Activity_ViewBinding(final ZWBoot2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, using the quoted description, if the id
    // is missing or the view has a different type, so a layout mismatch fails at bind time.
    target.heightValue = Utils.findRequiredViewAsType(source, R.id.height_value, "field 'heightValue'", TextView.class);
    target.heightRules = Utils.findRequiredViewAsType(source, R.id.height_rules, "field 'heightRules'", RuleHeightView.class);
    target.boot2HeightRules = Utils.findRequiredViewAsType(source, R.id.boot2_height_rules, "field 'boot2HeightRules'", MyHorizontalScrollView.class);
    target.slipt = Utils.findRequiredView(source, R.id.slipt, "field 'slipt'");
    target.weightValue = Utils.findRequiredViewAsType(source, R.id.weight_value, "field 'weightValue'", TextView.class);
    target.weightRules = Utils.findRequiredViewAsType(source, R.id.weight_rules, "field 'weightRules'", RuleWeightView.class);
    target.boot1WeightRules = Utils.findRequiredViewAsType(source, R.id.boot1_weight_rules, "field 'boot1WeightRules'", MyHorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores a repeat click that arrives before the first one has been
    // handled, so a quick double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.boot2_next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZWBoot2Activity target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of touching views
    // that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heightValue = null;
    target.heightRules = null;
    target.boot2HeightRules = null;
    target.slipt = null;
    target.weightValue = null;
    target.weightRules = null;
    target.boot1WeightRules = null;

    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
