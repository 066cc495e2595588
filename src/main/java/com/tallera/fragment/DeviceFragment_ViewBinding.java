/*
 * Connects a DeviceFragment to its inflated layout for Butter Knife. The constructor looks up
 * every view by id, stores it in the fragment's fields, and hooks five clickable views to fragment
 * methods; unbind later reverses both steps. The constructor must run once, on a layout that
 * contains all the listed ids, and unbind must be called at most once after it. The five clickable
 * views are kept in this object's own fields so that unbind can detach their listeners without
 * going through the fragment.
 */
package com.tallera.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.view.LineItemView;

public class DeviceFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private DeviceFragment target;

  /**
   * Views kept only so unbind can clear their click listeners; btnSearchDevView has no matching
   * fragment field.
   */
  private View llPhoneView;

  private View llUnitView;

  private View llHeartView;

  private View llLightScreenView;

  private View btnSearchDevView;

  /**
   * Each findRequiredView or findRequiredViewAsType call throws an exception naming the quoted
   * field or method when the id is absent from source or the view has another type. A layout
   * change that drops any of these ids therefore breaks construction rather than leaving a field
   * null.
   */
  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once as a plain View, then cast for the
    // fragment field and kept for listener removal.
    View view;
    target.rlSearchLayout = Utils.findRequiredViewAsType(source, R.id.rlSearchLayout, "field 'rlSearchLayout'", LinearLayout.class);
    target.rlLinkedLayout = Utils.findRequiredViewAsType(source, R.id.rlLinkedLayout, "field 'rlLinkedLayout'", LinearLayout.class);
    target.ivPhoneRemind = Utils.findRequiredViewAsType(source, R.id.ivPhoneRemind, "field 'ivPhoneRemind'", ImageView.class);
    target.txtPhoneRemind = Utils.findRequiredViewAsType(source, R.id.txtPhoneRemind, "field 'txtPhoneRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llPhone, "field 'llPhone' and method 'phoneRemind'");
    target.llPhone = Utils.castView(view, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
    // The anonymous listener captures the final target, so the view holds a reference to the
    // fragment until unbind removes the listener; DebouncingOnClickListener drops clicks that
    // arrive in quick succession before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.phoneRemind();
      }
    });
    target.ivUnit = Utils.findRequiredViewAsType(source, R.id.ivUnit, "field 'ivUnit'", ImageView.class);
    target.txtUnit = Utils.findRequiredViewAsType(source, R.id.txtUnit, "field 'txtUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llUnit, "field 'llUnit' and method 'unitRemind'");
    target.llUnit = Utils.castView(view, R.id.llUnit, "field 'llUnit'", LinearLayout.class);
    llUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.unitRemind();
      }
    });
    target.ivHeart = Utils.findRequiredViewAsType(source, R.id.ivHeart, "field 'ivHeart'", ImageView.class);
    target.txtHeart = Utils.findRequiredViewAsType(source, R.id.txtHeart, "field 'txtHeart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llHeart, "field 'llHeart' and method 'heartmonitor'");
    target.llHeart = Utils.castView(view, R.id.llHeart, "field 'llHeart'", LinearLayout.class);
    llHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.heartmonitor();
      }
    });
    target.ivLightScreen = Utils.findRequiredViewAsType(source, R.id.ivLightScreen, "field 'ivLightScreen'", ImageView.class);
    target.txtLightScreen = Utils.findRequiredViewAsType(source, R.id.txtLightScreen, "field 'txtLightScreen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llLightScreen, "field 'llLightScreen' and method 'screenSet'");
    target.llLightScreen = Utils.castView(view, R.id.llLightScreen, "field 'llLightScreen'", LinearLayout.class);
    llLightScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.screenSet();
      }
    });
    target.itemViewClock = Utils.findRequiredViewAsType(source, R.id.itemViewClock, "field 'itemViewClock'", LineItemView.class);
    target.longSitRemindItemView = Utils.findRequiredViewAsType(source, R.id.longSitRemindItemView, "field 'longSitRemindItemView'", LineItemView.class);
    target.lightScreenTimeView = Utils.findRequiredViewAsType(source, R.id.lightScreenTimeView, "field 'lightScreenTimeView'", LineItemView.class);
    target.pushMsgItemView = Utils.findRequiredViewAsType(source, R.id.pushMsgItemView, "field 'pushMsgItemView'", LineItemView.class);
    target.syncItemView = Utils.findRequiredViewAsType(source, R.id.syncItemView, "field 'syncItemView'", LineItemView.class);
    target.unBindItemView = Utils.findRequiredViewAsType(source, R.id.unBindItemView, "field 'unBindItemView'", LineItemView.class);
    target.restoreItemView = Utils.findRequiredViewAsType(source, R.id.restoreItemView, "field 'restoreItemView'", LineItemView.class);
    target.upgradeItemView = Utils.findRequiredViewAsType(source, R.id.upgradeItemView, "field 'upgradeItemView'", LineItemView.class);
    target.restoreItemPhoneView = Utils.findRequiredViewAsType(source, R.id.restoreItemPhoneView, "field 'restoreItemPhoneView'", LineItemView.class);
    target.txtDevName = Utils.findRequiredViewAsType(source, R.id.txtDevName, "field 'txtDevName'", TextView.class);
    // The field txtDevAddr is filled from the view with id txtConnAddr; the names differ, so when
    // editing the layout go by the id, not the field name.
    target.txtDevAddr = Utils.findRequiredViewAsType(source, R.id.txtConnAddr, "field 'txtDevAddr'", TextView.class);
    target.txtConnState = Utils.findRequiredViewAsType(source, R.id.txtConnState, "field 'txtConnState'", TextView.class);
    target.txtBattery = Utils.findRequiredViewAsType(source, R.id.txtBattery, "field 'txtBattery'", TextView.class);
    target.ivEletric = Utils.findRequiredViewAsType(source, R.id.ivEletric, "field 'ivEletric'", ImageView.class);
    // This button is bound only for its click handler, so nothing is written to the fragment and
    // the view is kept solely in btnSearchDevView.
    view = Utils.findRequiredView(source, R.id.btnSearchDev, "method 'searchDev'");
    btnSearchDevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchDev();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears this.target before touching anything else, so a second call finds null and
    // throws instead of clearing the fields twice.
    DeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound fragment field is set to null so the fragment no longer holds views of a
    // torn-down layout.
    target.rlSearchLayout = null;
    target.rlLinkedLayout = null;
    target.ivPhoneRemind = null;
    target.txtPhoneRemind = null;
    target.llPhone = null;
    target.ivUnit = null;
    target.txtUnit = null;
    target.llUnit = null;
    target.ivHeart = null;
    target.txtHeart = null;
    target.llHeart = null;
    target.ivLightScreen = null;
    target.txtLightScreen = null;
    target.llLightScreen = null;
    target.itemViewClock = null;
    target.longSitRemindItemView = null;
    target.lightScreenTimeView = null;
    target.pushMsgItemView = null;
    target.syncItemView = null;
    target.unBindItemView = null;
    target.restoreItemView = null;
    target.upgradeItemView = null;
    target.restoreItemPhoneView = null;
    target.txtDevName = null;
    target.txtDevAddr = null;
    target.txtConnState = null;
    target.txtBattery = null;
    target.ivEletric = null;

    // Removing each listener breaks the view-to-fragment reference that the anonymous listeners
    // hold; the local view fields are then dropped as well.
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llUnitView.setOnClickListener(null);
    llUnitView = null;
    llHeartView.setOnClickListener(null);
    llHeartView = null;
    llLightScreenView.setOnClickListener(null);
    llLightScreenView = null;
    btnSearchDevView.setOnClickListener(null);
    btnSearchDevView = null;
  }
}
