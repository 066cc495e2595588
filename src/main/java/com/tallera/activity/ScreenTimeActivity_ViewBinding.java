/*
 * Connects ScreenTimeActivity's fourteen view fields to the layout and routes clicks on the back
 * button, the finish text and the six duration rows to their handler methods. The constructor
 * finds each required view, casts it to its field's type, keeps the eight clickable views in
 * private fields and gives each a debouncing listener. unbind() clears the activity's fields,
 * removes those listeners and drops the stored views; it may run only once.
 */
package com.tallera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallera.R;

public class ScreenTimeActivity_ViewBinding implements Unbinder {
  private ScreenTimeActivity target;

  /**
   * Only views that received click listeners are kept, so that unbind can remove the listeners.
   * The check-mark images have no listener and are not kept.
   */
  private View ivBackView;

  private View txtFinishView;

  private View rl5View;

  private View rl10View;

  private View rl15View;

  private View rl20View;

  private View rl25View;

  private View rl30View;

  public ScreenTimeActivity_ViewBinding(final ScreenTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description names both the field and the
    // method, so the error points at whatever needs the view.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'back'");
    // castView throws if the view found is not of the field's declared type.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops quick repeat clicks, so a double tap on back calls back()
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtFinish, "field 'txtFinish' and method 'saveAndSend'");
    target.txtFinish = Utils.castView(view, R.id.txtFinish, "field 'txtFinish'", TextView.class);
    txtFinishView = view;
    // Debouncing here keeps a double tap on finish down to a single saveAndSend call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAndSend();
      }
    });
    // The check-mark images are only assigned to fields; their clicks are not wired.
    target.ivSelect5 = Utils.findRequiredViewAsType(source, R.id.ivSelect5, "field 'ivSelect5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl5, "field 'rl5' and method 'setIvSelect5'");
    target.rl5 = Utils.castView(view, R.id.rl5, "field 'rl5'", RelativeLayout.class);
    rl5View = view;
    // The remaining rows repeat this pattern: find, cast, keep the view, and route the click to
    // its setIvSelect method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvSelect5();
      }
    });
    target.ivSelect10 = Utils.findRequiredViewAsType(source, R.id.ivSelect10, "field 'ivSelect10'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl10, "field 'rl10' and method 'setIvSelect10'");
    target.rl10 = Utils.castView(view, R.id.rl10, "field 'rl10'", RelativeLayout.class);
    rl10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvSelect10();
      }
    });
    target.ivSelect15 = Utils.findRequiredViewAsType(source, R.id.ivSelect15, "field 'ivSelect15'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl15, "field 'rl15' and method 'setIvSelect15'");
    target.rl15 = Utils.castView(view, R.id.rl15, "field 'rl15'", RelativeLayout.class);
    rl15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvSelect15();
      }
    });
    target.ivSelect20 = Utils.findRequiredViewAsType(source, R.id.ivSelect20, "field 'ivSelect20'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl20, "field 'rl20' and method 'setIvSelect20'");
    target.rl20 = Utils.castView(view, R.id.rl20, "field 'rl20'", RelativeLayout.class);
    rl20View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvSelect20();
      }
    });
    target.ivSelect25 = Utils.findRequiredViewAsType(source, R.id.ivSelect25, "field 'ivSelect25'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl25, "field 'rl25' and method 'setIvSelect25'");
    target.rl25 = Utils.castView(view, R.id.rl25, "field 'rl25'", RelativeLayout.class);
    rl25View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvSelect25();
      }
    });
    target.ivSelect30 = Utils.findRequiredViewAsType(source, R.id.ivSelect30, "field 'ivSelect30'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl30, "field 'rl30' and method 'setIvSelect30'");
    target.rl30 = Utils.castView(view, R.id.rl30, "field 'rl30'", RelativeLayout.class);
    rl30View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvSelect30();
      }
    });
  }

  @Override
  public void unbind() {
    ScreenTimeActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the layout views.
    target.ivBack = null;
    target.txtFinish = null;
    target.ivSelect5 = null;
    target.rl5 = null;
    target.ivSelect10 = null;
    target.rl10 = null;
    target.ivSelect15 = null;
    target.rl15 = null;
    target.ivSelect20 = null;
    target.rl20 = null;
    target.ivSelect25 = null;
    target.rl25 = null;
    target.ivSelect30 = null;
    target.rl30 = null;

    // The listeners are removed so that a later tap cannot call a handler on the unbound activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    txtFinishView.setOnClickListener(null);
    txtFinishView = null;
    rl5View.setOnClickListener(null);
    rl5View = null;
    rl10View.setOnClickListener(null);
    rl10View = null;
    rl15View.setOnClickListener(null);
    rl15View = null;
    rl20View.setOnClickListener(null);
    rl20View = null;
    rl25View.setOnClickListener(null);
    rl25View = null;
    rl30View.setOnClickListener(null);
    rl30View = null;
  }
}
