/*
 * Connects a SportFragment to its layout. The constructor fills the listview, btnShot and
 * txtNoDataTip fields from required views and routes clicks on btnShot to shot() and clicks on
 * ivStatistic to statics(). unbind works once: it clears those fields and removes both listeners
 * through the two views held here.
 */
package com.tallera.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallera.R;

public class SportFragment_ViewBinding implements Unbinder {
  private SportFragment target;

  private View btnShotView;

  private View ivStatisticView;

  public SportFragment_ViewBinding(final SportFragment target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btnShot, "field 'btnShot' and method 'shot'");
    target.btnShot = Utils.castView(view, R.id.btnShot, "field 'btnShot'", Button.class);
    btnShotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shot();
      }
    });
    target.txtNoDataTip = Utils.findRequiredViewAsType(source, R.id.txtNoDataTip, "field 'txtNoDataTip'", TextView.class);
    // ivStatistic is looked up only for its click handler, so no fragment field receives it; the
    // view is held only so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ivStatistic, "method 'statics'");
    ivStatisticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.statics();
      }
    });
  }

  @Override
  public void unbind() {
    SportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.btnShot = null;
    target.txtNoDataTip = null;

    btnShotView.setOnClickListener(null);
    btnShotView = null;
    ivStatisticView.setOnClickListener(null);
    ivStatisticView = null;
  }
}
