/*
 * Fills ExciseDetailActivity's ivBack, dateType and ivDatetype from the source view, and fails if
 * any of them is missing or of the wrong type. Only ivBack gets a debounced click listener, which
 * calls back; the ivDatetype toggle listener comes from the activity. unbind throws if run twice;
 * otherwise it nulls the three fields and removes the back listener.
 */
package com.tallera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallera.R;

public class ExciseDetailActivity_ViewBinding implements Unbinder {
    private ExciseDetailActivity target;

    private View backView;

    public ExciseDetailActivity_ViewBinding(final ExciseDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'back'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        target.dateType = Utils.findRequiredViewAsType(source, R.id.dateType, "field 'dateType'", TextView.class);
        // dateType and ivDatetype are also assigned in initView from the same ids, so whichever
        // assignment runs last is the one that stays.
        target.ivDatetype = Utils.findRequiredViewAsType(source, R.id.iv_datetype, "field 'ivDatetype'", ImageView.class);
    }

    @Override
    public void unbind() {
        ExciseDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.dateType = null;
        target.ivDatetype = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
