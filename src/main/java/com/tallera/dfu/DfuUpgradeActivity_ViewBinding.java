/*
 * Binds the activity's views by id and wires the retry button, then clears them again on unbind.
 * Each lookup is required, so a missing view makes binding throw. The retry click goes through a
 * debouncing listener to reUpgrade.
 */
package com.tallera.dfu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.view.TopTitleLableView;

public class DfuUpgradeActivity_ViewBinding implements Unbinder {
  private DfuUpgradeActivity target;

  private View updateAgainView;

  public DfuUpgradeActivity_ViewBinding(final DfuUpgradeActivity target, View source) {
    this.target = target;

    View view;
    target.ivRotation = Utils.findRequiredViewAsType(source, R.id.ivRotation, "field 'ivRotation'", ImageView.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txtProgress, "field 'txtProgress'", TextView.class);
    target.rlUpgrade = Utils.findRequiredViewAsType(source, R.id.rlUpgrade, "field 'rlUpgrade'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txtUpdateAgain, "field 'txtUpdateAgain' and method 'reUpgrade'");
    target.txtUpdateAgain = Utils.castView(view, R.id.txtUpdateAgain, "field 'txtUpdateAgain'", TextView.class);
    // The retry view is kept so that unbind can remove its click listener.
    updateAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reUpgrade();
      }
    });
    target.llNotUpgrade = Utils.findRequiredViewAsType(source, R.id.llNotUpgrade, "field 'llNotUpgrade'", LinearLayout.class);
    target.topTitleLableView = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitleLableView'", TopTitleLableView.class);
  }

  @Override public void unbind() {
    DfuUpgradeActivity target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the activity no longer holds references to its views.
    target.ivRotation = null;
    target.txtProgress = null;
    target.rlUpgrade = null;
    target.txtUpdateAgain = null;
    target.llNotUpgrade = null;
    target.topTitleLableView = null;

    updateAgainView.setOnClickListener(null);
    updateAgainView = null;
  }
}
