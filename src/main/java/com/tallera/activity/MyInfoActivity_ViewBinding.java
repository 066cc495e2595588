/*
 * Connects MyInfoActivity's annotated fields and its onViewClick handler to the inflated layout.
 * The constructor looks up each id in source, casts it to the field's type and assigns it on the
 * target. The eight clickable views also get a debouncing listener that forwards to onViewClick,
 * and each is kept in a field of its own. unbind reverses this: it clears every bound field on the
 * target, detaches those eight listeners and drops its references, and a second call throws.
 */
package com.tallera.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.view.CircleImageView;

public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private MyInfoActivity target;

  /**
   * These are the views given click listeners, kept so that unbind can remove those listeners.
   */
  private View topRlView;
  private View topSvView;
  private View faceView;
  private View backView;
  private View ageView;
  private View sexView;
  private View heightView;
  private View weightView;

  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    // A required lookup fails with an exception carrying the quoted description if the id is
    // missing or the view has the wrong type, so a layout change surfaces here rather than as a
    // later null.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.myinfo_rootview_rl, "field 'mRootView'", RelativeLayout.class);
    View view;
    // For clickable views, the lookup and the cast are split so the untyped view can be stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.myinfo_top_rl, "field 'mTopView' and method 'onViewClick'");
    target.mTopView = Utils.castView(view, R.id.myinfo_top_rl, "field 'mTopView'", RelativeLayout.class);
    topRlView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myinfo_top_sv, "field 'mTopSv' and method 'onViewClick'");
    target.mTopSv = Utils.castView(view, R.id.myinfo_top_sv, "field 'mTopSv'", ScrollView.class);
    topSvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myinfo_face, "field 'mFace' and method 'onViewClick'");
    target.mFace = Utils.castView(view, R.id.myinfo_face, "field 'mFace'", CircleImageView.class);
    faceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myinfo_back_rl, "field 'mBackRl' and method 'onViewClick'");
    target.mBackRl = Utils.castView(view, R.id.myinfo_back_rl, "field 'mBackRl'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myinfo_age_rl, "field 'mAgeRl' and method 'onViewClick'");
    target.mAgeRl = Utils.castView(view, R.id.myinfo_age_rl, "field 'mAgeRl'", RelativeLayout.class);
    ageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myinfo_sex_rl, "field 'mSexRl' and method 'onViewClick'");
    target.mSexRl = Utils.castView(view, R.id.myinfo_sex_rl, "field 'mSexRl'", RelativeLayout.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myinfo_height_rl, "field 'mHeightRl' and method 'onViewClick'");
    target.mHeightRl = Utils.castView(view, R.id.myinfo_height_rl, "field 'mHeightRl'", RelativeLayout.class);
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myinfo_weight_rl, "field 'mWeightRl' and method 'onViewClick'");
    target.mWeightRl = Utils.castView(view, R.id.myinfo_weight_rl, "field 'mWeightRl'", RelativeLayout.class);
    weightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Display-only views are bound without listeners.
    target.mAgeTv = Utils.findRequiredViewAsType(source, R.id.myinfo_age_tv, "field 'mAgeTv'", TextView.class);
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.myinfo_sex_tv, "field 'mSexTv'", TextView.class);
    target.mHeightTv = Utils.findRequiredViewAsType(source, R.id.myinfo_height_tv, "field 'mHeightTv'", TextView.class);
    target.mWeightTv = Utils.findRequiredViewAsType(source, R.id.myinfo_weight_tv, "field 'mWeightTv'", TextView.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.myinfo_name, "field 'mNameEt'", EditText.class);
  }

  @Override
  public void unbind() {
    MyInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise find the fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTopView = null;
    target.mTopSv = null;
    target.mFace = null;
    target.mBackRl = null;
    target.mAgeRl = null;
    target.mSexRl = null;
    target.mHeightRl = null;
    target.mWeightRl = null;
    target.mAgeTv = null;
    target.mSexTv = null;
    target.mHeightTv = null;
    target.mWeightTv = null;
    target.mNameEt = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    topRlView.setOnClickListener(null);
    topRlView = null;
    topSvView.setOnClickListener(null);
    topSvView = null;
    faceView.setOnClickListener(null);
    faceView = null;
    backView.setOnClickListener(null);
    backView = null;
    ageView.setOnClickListener(null);
    ageView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    weightView.setOnClickListener(null);
    weightView = null;
  }
}
