/*
 * Connects a ZWBoot4Activity to its layout. The constructor finds the two time labels, the two
 * clock rulers and their scroll containers, stores them into the activity, and routes clicks on
 * the back and finish views to onClick. unbind clears those fields and listeners so the activity
 * no longer holds the views, and it may run only once.
 */
package com.tallera.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.rules.MyHorizontalScrollView;
import com.tallera.rules.RuleClockView;

public class ZWBoot4Activity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  private ZWBoot4Activity target;

  private View backView;

  /**
   * Kept so unbind can remove the listener placed on the finish view.
   */
  private View finishView;

  public ZWBoot4Activity_ViewBinding(final ZWBoot4Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, using the quoted description, if the id is absent
    // or the view type differs.
    target.sleepTimeValue = Utils.findRequiredViewAsType(source, R.id.sleep_time_value, "field 'sleepTimeValue'", TextView.class);
    target.sleepTimeRules = Utils.findRequiredViewAsType(source, R.id.sleep_time_rules, "field 'sleepTimeRules'", RuleClockView.class);
    target.boot4SleepTimeRules = Utils.findRequiredViewAsType(source, R.id.boot4_sleep_time_rules, "field 'boot4SleepTimeRules'", MyHorizontalScrollView.class);
    target.upTimeValue = Utils.findRequiredViewAsType(source, R.id.up_time_value, "field 'upTimeValue'", TextView.class);
    target.upTimeRules = Utils.findRequiredViewAsType(source, R.id.up_time_rules, "field 'upTimeRules'", RuleClockView.class);
    target.boot4UpTimeRules = Utils.findRequiredViewAsType(source, R.id.boot4_up_time_rules, "field 'boot4UpTimeRules'", MyHorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.boot4_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.boot4_finish, "method 'onClick'");
    finishView = view;
    // Debouncing keeps a fast double tap on Finish from saving the profile and starting the main
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZWBoot4Activity target = this.target;
    // Nulling target first turns a repeated unbind into an immediate exception instead of a second
    // pass over released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sleepTimeValue = null;
    target.sleepTimeRules = null;
    target.boot4SleepTimeRules = null;
    target.upTimeValue = null;
    target.upTimeRules = null;
    target.boot4UpTimeRules = null;

    backView.setOnClickListener(null);
    backView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
