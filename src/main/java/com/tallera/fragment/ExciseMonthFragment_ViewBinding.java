/*
 * Connects an ExciseMonthFragment to its inflated layout. The constructor looks up each view by
 * id, stores it in the fragment's fields and attaches click handlers that call right() and left().
 * unbind() undoes all of it, once. The target and the two clickable views are kept so unbind can
 * reach them after binding.
 */
package com.tallera.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.view.CaloMonthDetailChart;
import com.tallera.view.SportItemView;

public class ExciseMonthFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private ExciseMonthFragment target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewIvRight;

  private View viewIvLeft;

  @UiThread
  public ExciseMonthFragment_ViewBinding(final ExciseMonthFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.heartMonthChart = Utils.findRequiredViewAsType(source, R.id.heartMonthChart, "field 'heartMonthChart'", CaloMonthDetailChart.class);
    target.rideItemView = Utils.findRequiredViewAsType(source, R.id.rideItemView, "field 'rideItemView'", SportItemView.class);
    target.moutaintemView = Utils.findRequiredViewAsType(source, R.id.moutaintemView, "field 'moutaintemView'", SportItemView.class);
    target.swimItemView = Utils.findRequiredViewAsType(source, R.id.swimItemView, "field 'swimItemView'", SportItemView.class);
    target.runningItemView = Utils.findRequiredViewAsType(source, R.id.runningItemView, "field 'runningItemView'", SportItemView.class);
    target.walkItemView = Utils.findRequiredViewAsType(source, R.id.walkItemView, "field 'walkItemView'", SportItemView.class);
    // ivRight is both a field and a click target, so it is looked up once without a type and then
    // cast for the field, while the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'right'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself after the current
    // one is handled, so a fast double tap posts one page change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.right();
      }
    });
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.allLayout, "field 'allLayout'", LinearLayout.class);
    target.txtNoDataTip = Utils.findRequiredViewAsType(source, R.id.txtNoDataTip, "field 'txtNoDataTip'", TextView.class);
    // ivLeft has no field, only a handler, so it is found with findRequiredView and never cast.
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
  @CallSuper
  public void unbind() {
    ExciseMonthFragment target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.heartMonthChart = null;
    target.rideItemView = null;
    target.moutaintemView = null;
    target.swimItemView = null;
    target.runningItemView = null;
    target.walkItemView = null;
    target.ivRight = null;
    target.allLayout = null;
    target.txtNoDataTip = null;

    // The listeners are removed so these views no longer call into the fragment.
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
