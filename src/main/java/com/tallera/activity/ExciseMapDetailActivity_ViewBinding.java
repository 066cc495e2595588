/*
 * ButterKnife view binding for ExciseMapDetailActivity. The constructor finds each required view
 * in source, assigns it to the activity's package-visible fields, and wires rlDetail, ivShare and
 * ivBack to clickDetail, share and back. unbind clears those fields and listeners and must run at
 * most once after construction.
 */
package com.tallera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.tallera.R;

public class ExciseMapDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind therefore finds null and throws.
   */
  private ExciseMapDetailActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners; ivBack has no field on
   * the activity to reach it through.
   */
  private View rlDetailView;

  private View ivShareView;

  private View ivBackView;

  public ExciseMapDetailActivity_ViewBinding(final ExciseMapDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the quoted description is used
    // in that error. castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.rlDetail, "field 'rlDetail' and method 'clickDetail'");
    target.rlDetail = Utils.castView(view, R.id.rlDetail, "field 'rlDetail'", RelativeLayout.class);
    rlDetailView = view;
    // The debouncing listener drops repeat clicks that arrive before its reset runs, so a double
    // tap does not open two detail screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDetail();
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.rlStep = Utils.findRequiredViewAsType(source, R.id.rlStep, "field 'rlStep'", RelativeLayout.class);
    target.rlHb = Utils.findRequiredViewAsType(source, R.id.rlHb, "field 'rlHb'", RelativeLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.txtStep = Utils.findRequiredViewAsType(source, R.id.txtStep, "field 'txtStep'", TextView.class);
    target.txtAltitude = Utils.findRequiredViewAsType(source, R.id.txtAltitude, "field 'txtAltitude'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", TextView.class);
    target.caloies = Utils.findRequiredViewAsType(source, R.id.caloies, "field 'caloies'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'share'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    // Only the click method is bound here, because the activity has no ivBack field.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ExciseMapDetailActivity target = this.target;
    // Guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDetail = null;
    target.mMapView = null;
    target.rlStep = null;
    target.rlHb = null;
    target.date = null;
    target.distance = null;
    target.txtStep = null;
    target.txtAltitude = null;
    target.duration = null;
    target.speed = null;
    target.caloies = null;
    target.ivShare = null;

    // Detaching the listeners stops later clicks from calling into the released activity.
    rlDetailView.setOnClickListener(null);
    rlDetailView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
