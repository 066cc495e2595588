/*
 * Wires CalendarStaticsExciseFragment to its layout. It finds the chart, date text, no-data tip,
 * right arrow, outer layout and five sport rows by id and assigns them to the fragment's fields.
 * It also attaches debouncing click listeners that call back(), left() and right() on the back,
 * left and right images. Only the right image is stored in a field; for back and left just the
 * view is kept, so unbind can detach it. unbind nulls every field and removes the three listeners,
 * and a second call throws IllegalStateException.
 */
package com.tallera.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.view.CaloDetailDayChart;
import com.tallera.view.SportItemView;

public class CalendarStaticsExciseFragment_ViewBinding implements Unbinder {
  private CalendarStaticsExciseFragment target;

  private View viewIvBack;

  private View viewIvRight;

  private View viewIvLeft;

  public CalendarStaticsExciseFragment_ViewBinding(final CalendarStaticsExciseFragment target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws when the id is missing or the view has another type,
    // naming the field in the message.
    target.heartChart = Utils.findRequiredViewAsType(source, R.id.heartChart, "field 'heartChart'", CaloDetailDayChart.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtNoDataTip = Utils.findRequiredViewAsType(source, R.id.txtNoDataTip, "field 'txtNoDataTip'", TextView.class);
    // ivRight is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'right'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    // Kept so unbind can remove the listener even after the field is nulled.
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.right();
      }
    });
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.allLayout, "field 'allLayout'", RelativeLayout.class);
    target.rideItemView = Utils.findRequiredViewAsType(source, R.id.rideItemView, "field 'rideItemView'", SportItemView.class);
    target.moutaintemView = Utils.findRequiredViewAsType(source, R.id.moutaintemView, "field 'moutaintemView'", SportItemView.class);
    target.swimItemView = Utils.findRequiredViewAsType(source, R.id.swimItemView, "field 'swimItemView'", SportItemView.class);
    target.runningItemView = Utils.findRequiredViewAsType(source, R.id.runningItemView, "field 'runningItemView'", SportItemView.class);
    target.walkItemView = Utils.findRequiredViewAsType(source, R.id.walkItemView, "field 'walkItemView'", SportItemView.class);
    // ivBack has no field, so only its view is kept, for unbinding.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // Like ivBack, ivLeft is bound only for its click, which calls left().
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'left'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.left();
      }
    });
  }

  @Override
  public void unbind() {
    CalendarStaticsExciseFragment target = this.target;
    // The binding is single use: once target is cleared, a repeated unbind throws instead of
    // touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heartChart = null;
    target.txtDate = null;
    target.txtNoDataTip = null;
    target.ivRight = null;
    target.allLayout = null;
    target.rideItemView = null;
    target.moutaintemView = null;
    target.swimItemView = null;
    target.runningItemView = null;
    target.walkItemView = null;

    // Removing the listeners drops their reference to the fragment, so the views no longer keep it
    // reachable.
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
