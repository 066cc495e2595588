/*
 * Butter Knife binding for ZLMainActivity: the constructor looks up the five tab buttons and the
 * RadioGroup in source and assigns them to the activity's fields. findRequiredViewAsType throws if
 * a view is missing or has another type. unbind nulls those fields and may run once.
 */
package com.tallera.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;

public class ZLMainActivity_ViewBinding implements Unbinder {
    private ZLMainActivity target;

    public ZLMainActivity_ViewBinding(ZLMainActivity target, View source) {
        this.target = target;

        target.btn_main = Utils.findRequiredViewAsType(source, R.id.btn_main, "field 'btn_main'", RadioButton.class);
        target.btn_sport = Utils.findRequiredViewAsType(source, R.id.btn_sport, "field 'btn_sport'", RadioButton.class);
        target.btn_calendar = Utils.findRequiredViewAsType(source, R.id.btn_calendar, "field 'btn_calendar'", RadioButton.class);
        target.btn_device = Utils.findRequiredViewAsType(source, R.id.btn_device, "field 'btn_device'", RadioButton.class);
        target.btn_mine = Utils.findRequiredViewAsType(source, R.id.btn_mine, "field 'btn_mine'", RadioButton.class);
        target.rg_menu = Utils.findRequiredViewAsType(source, R.id.rg_menu, "field 'rg_menu'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        ZLMainActivity target = this.target;
        // Clearing target before nulling the views makes a second unbind throw instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_main = null;
        target.btn_sport = null;
        target.btn_calendar = null;
        target.btn_device = null;
        target.btn_mine = null;
        target.rg_menu = null;
    }
}
