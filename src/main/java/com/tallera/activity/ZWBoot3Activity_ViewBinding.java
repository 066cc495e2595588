package com.tallera.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.rules.MyHorizontalScrollView;
import com.tallera.rules.RuleFootView;
import com.tallera.rules.RuleTimeView;

/**
 * Binds ZWBoot3Activity's ruler and label fields and its back and next clicks; any missing or
 * mistyped view fails at bind time.
 */
public class ZWBoot3Activity_ViewBinding implements Unbinder {
  private ZWBoot3Activity target;

  private View backView;

  private View nextView;

  public ZWBoot3Activity_ViewBinding(final ZWBoot3Activity target, View source) {
    this.target = target;

    View view;
    target.footValue = Utils.findRequiredViewAsType(source, R.id.foot_value, "field 'footValue'", TextView.class);
    target.footRules = Utils.findRequiredViewAsType(source, R.id.foot_rules, "field 'footRules'", RuleFootView.class);
    target.boot3FootRules = Utils.findRequiredViewAsType(source, R.id.boot3_foot_rules, "field 'boot3FootRules'", MyHorizontalScrollView.class);
    target.sleepValue = Utils.findRequiredViewAsType(source, R.id.sleep_value, "field 'sleepValue'", TextView.class);
    target.sleepRules = Utils.findRequiredViewAsType(source, R.id.sleep_rules, "field 'sleepRules'", RuleTimeView.class);
    target.boot3SleepRules = Utils.findRequiredViewAsType(source, R.id.boot3_sleep_rules, "field 'boot3SleepRules'", MyHorizontalScrollView.class);
    // Both buttons share one onClick, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.boot3_back, "method 'onClick'");
    backView = view;
    // Debouncing ignores quick repeat taps so next cannot start ZWBoot4Activity twice from one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.boot3_next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases all views and listeners so the activity can be collected; calling it twice throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    ZWBoot3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footValue = null;
    target.footRules = null;
    target.boot3FootRules = null;
    target.sleepValue = null;
    target.sleepRules = null;
    target.boot3SleepRules = null;

    // Listeners hold the target, so they are cleared before the view fields are nulled.
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
