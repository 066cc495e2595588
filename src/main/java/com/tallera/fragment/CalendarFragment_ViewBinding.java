/*
 * Wires CalendarFragment to its inflated layout. It looks up the two arrow images, the month label
 * and the ViewPager by id and stores them in the fragment's fields. Both arrows send their clicks
 * to onViewClick through debouncing listeners, which collapse rapid repeat taps. unbind undoes
 * this by clearing the fields and listeners, and it works only once.
 */
package com.tallera.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallera.R;

public class CalendarFragment_ViewBinding implements Unbinder {
  private CalendarFragment target;

  private View viewDateChangeLeft;

  private View viewDateChangeRight;

  public CalendarFragment_ViewBinding(final CalendarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.date_change_left, "field 'mLeftIv' and method 'onViewClick'");
    target.mLeftIv = Utils.castView(view, R.id.date_change_left, "field 'mLeftIv'", ImageView.class);
    // Kept so unbind can detach the click listener later.
    viewDateChangeLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_change_right, "field 'mRightIv' and method 'onViewClick'");
    target.mRightIv = Utils.castView(view, R.id.date_change_right, "field 'mRightIv'", ImageView.class);
    viewDateChangeRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mDateChangeTv = Utils.findRequiredViewAsType(source, R.id.date_change_tv, "field 'mDateChangeTv'", TextView.class);
    target.mDateViewPager = Utils.findRequiredViewAsType(source, R.id.date_viewpager, "field 'mDateViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CalendarFragment target = this.target;
    // A second unbind has no target left, so it throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIv = null;
    target.mRightIv = null;
    target.mDateChangeTv = null;
    target.mDateViewPager = null;

    viewDateChangeLeft.setOnClickListener(null);
    viewDateChangeLeft = null;
    viewDateChangeRight.setOnClickListener(null);
    viewDateChangeRight = null;
  }
}
