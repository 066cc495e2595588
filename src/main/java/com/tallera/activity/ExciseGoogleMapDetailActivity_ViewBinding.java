/*
 * Binds the views and click handlers that ExciseGoogleMapDetailActivity declares with ButterKnife
 * annotations; ButterKnife.bind(activity) finds this class by its name. The constructor looks up
 * each id in source, casts the view to the field's type and assigns it. It throws if a view is
 * missing or of another type. Three clicks are forwarded to the activity through debouncing
 * listeners, and unbind undoes all of it once.
 */
package com.tallera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.tallera.R;

public class ExciseGoogleMapDetailActivity_ViewBinding implements Unbinder {
  private ExciseGoogleMapDetailActivity target;

  /**
   * detailView, shareView and backView are kept so unbind can remove the listener set on each.
   */
  private View detailView;

  private View shareView;

  private View backView;

  public ExciseGoogleMapDetailActivity_ViewBinding(final ExciseGoogleMapDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // rlDetail is both a field and a click target, so it is looked up once and used for both.
    view = Utils.findRequiredView(source, R.id.rlDetail, "field 'rlDetail' and method 'clickDetail'");
    target.rlDetail = Utils.castView(view, R.id.rlDetail, "field 'rlDetail'", RelativeLayout.class);
    detailView = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap calls clickDetail once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickDetail();
      }
    });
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
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.share();
      }
    });
    target.mGoogeMapView = Utils.findRequiredViewAsType(source, R.id.googleMapView, "field 'mGoogeMapView'", MapView.class);
    // ivBack has no field, only the back handler, so the view is kept only in backView.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ExciseGoogleMapDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity keeps no view references after unbinding.
    target.rlDetail = null;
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
    target.mGoogeMapView = null;

    // Removes the listeners so the views no longer call into the cleared activity.
    detailView.setOnClickListener(null);
    detailView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
