/*
 * Connects NoticePushActivity's five switch ImageView fields to their layout views and routes
 * back-button clicks to back(); unbind() undoes both. The switch clicks are not wired here,
 * because the activity attaches those itself.
 */
package com.tallera.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallera.R;

public class NoticePushActivity_ViewBinding implements Unbinder {
  private NoticePushActivity target;

  private View ivBackView;

  public NoticePushActivity_ViewBinding(final NoticePushActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an ImageView, so the
    // layout and these fields must stay in step.
    target.qqRemind = Utils.findRequiredViewAsType(source, R.id.qq_remind, "field 'qqRemind'", ImageView.class);
    target.wechatRemind = Utils.findRequiredViewAsType(source, R.id.wechat_remind, "field 'wechatRemind'", ImageView.class);
    target.facebookRemind = Utils.findRequiredViewAsType(source, R.id.facebook_remind, "field 'facebookRemind'", ImageView.class);
    target.messageRemind = Utils.findRequiredViewAsType(source, R.id.sms_remind, "field 'messageRemind'", ImageView.class);
    target.other_remind = Utils.findRequiredViewAsType(source, R.id.other_remind, "field 'other_remind'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls back() only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    NoticePushActivity target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qqRemind = null;
    target.wechatRemind = null;
    target.facebookRemind = null;
    target.messageRemind = null;
    target.other_remind = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
