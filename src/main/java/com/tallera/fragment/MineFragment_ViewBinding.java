/*
 * Connects a MineFragment to the views of its layout. The constructor looks up each required view
 * by id, casts it and stores it in the matching fragment field. For five row containers it also
 * installs a click listener that forwards to the fragment's single onViewClicked method. The
 * target reference and the five row views are kept in fields so that unbind can clear the fragment
 * fields and detach those listeners. unbind works once; a second call throws because the target is
 * already cleared.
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

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Row views are held here, not only on the fragment, so unbind can still remove their listeners
   * after the fragment fields are nulled.
   */
  private View goalRlView;

  private View bmiRlView;

  private View heartRlView;

  private View versionRlView;

  private View infoRlView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and uses the quoted
    // text to name the field and method in the message; castView does the same when the view is
    // not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.mine_goal_rl, "field 'mGoalRl' and method 'onViewClicked'");
    target.mGoalRl = Utils.castView(view, R.id.mine_goal_rl, "field 'mGoalRl'", RelativeLayout.class);
    goalRlView = view;
    // All five rows call the same onViewClicked, so the fragment must tell them apart by the
    // clicked view's id. The debouncing listener drops repeat clicks that arrive before the main
    // thread's next pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bmi_rl, "field 'mBMIRl' and method 'onViewClicked'");
    target.mBMIRl = Utils.castView(view, R.id.mine_bmi_rl, "field 'mBMIRl'", RelativeLayout.class);
    bmiRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_heart_rl, "field 'mHeartRl' and method 'onViewClicked'");
    target.mHeartRl = Utils.castView(view, R.id.mine_heart_rl, "field 'mHeartRl'", RelativeLayout.class);
    heartRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_version_rl, "field 'mVersionRl' and method 'onViewClicked'");
    target.mVersionRl = Utils.castView(view, R.id.mine_version_rl, "field 'mVersionRl'", RelativeLayout.class);
    versionRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_info_rl, "field 'mInfoRl' and method 'onViewClicked'");
    target.mInfoRl = Utils.castView(view, R.id.mine_info_rl, "field 'mInfoRl'", RelativeLayout.class);
    infoRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views get fields but no listeners.
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.mine_nickname, "field 'mNickName'", TextView.class);
    target.mFace = Utils.findRequiredViewAsType(source, R.id.mine_face, "field 'mFace'", ImageView.class);
    target.txtBMI = Utils.findRequiredViewAsType(source, R.id.txtBMI, "field 'txtBMI'", TextView.class);
    target.rzHeart = Utils.findRequiredViewAsType(source, R.id.rzHeart, "field 'rzHeart'", TextView.class);
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'txtVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Clearing target before the field resets makes any later unbind fail this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoalRl = null;
    target.mBMIRl = null;
    target.mHeartRl = null;
    target.mVersionRl = null;
    target.mInfoRl = null;
    target.mNickName = null;
    target.mFace = null;
    target.txtBMI = null;
    target.rzHeart = null;
    target.txtVersion = null;

    // Detaching the listeners drops the anonymous classes' references to the fragment, so the
    // views no longer keep it reachable.
    goalRlView.setOnClickListener(null);
    goalRlView = null;
    bmiRlView.setOnClickListener(null);
    bmiRlView = null;
    heartRlView.setOnClickListener(null);
    heartRlView = null;
    versionRlView.setOnClickListener(null);
    versionRlView = null;
    infoRlView.setOnClickListener(null);
    infoRlView = null;
  }
}
