/*
 * Wires up ClockActivity's views. ivBack, txtFinish and ivSwitch are looked up from the source
 * view, cast, and given click listeners that call back, saveAndSend and setSwitch. dateTv is only
 * looked up, because the activity sets its click handler itself. The clickable views are kept so
 * that unbind can remove their listeners.
 */
package com.tallera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallera.R;

public class ClockActivity_ViewBinding implements Unbinder {
    private ClockActivity target;

    private View backView;
    private View finishView;
    private View switchView;

    public ClockActivity_ViewBinding(final ClockActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'back'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        backView = view;
        // ButterKnife's debouncing listener drops any click that arrives before the main thread
        // re-enables it after the first click, so a quick double tap runs the action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtFinish, "field 'txtFinish' and method 'saveAndSend'");
        target.txtFinish = Utils.castView(view, R.id.txtFinish, "field 'txtFinish'", TextView.class);
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveAndSend();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSwitch, "field 'ivSwitch' and method 'setSwitch'");
        target.ivSwitch = Utils.castView(view, R.id.ivSwitch, "field 'ivSwitch'", ImageView.class);
        switchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setSwitch();
            }
        });
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ClockActivity target = this.target;
        // A second unbind throws. After the check, the fields are nulled and the listeners
        // removed, so the views no longer hold the activity through them.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.txtFinish = null;
        target.ivSwitch = null;
        target.dateTv = null;

        backView.setOnClickListener(null);
        backView = null;
        finishView.setOnClickListener(null);
        finishView = null;
        switchView.setOnClickListener(null);
        switchView = null;
    }
}
