/*
 * Binds the title view and the content frame of LWSleepDetailsActivity from a view tree and clears
 * them again on unbind.
 */
package com.tallera.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.view.TitleView;

public class LWSleepDetailsActivity_ViewBinding implements Unbinder {
    private LWSleepDetailsActivity target;

    public LWSleepDetailsActivity_ViewBinding(LWSleepDetailsActivity target, View source) {
        this.target = target;

        // A lookup fails if the id is missing or its view is of another type. The string names the
        // field in that error.
        target.sleepTitle = Utils.findRequiredViewAsType(source, R.id.sleep_title, "field 'sleepTitle'", TitleView.class);
        target.sleepContent = Utils.findRequiredViewAsType(source, R.id.sleep_content, "field 'sleepContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        LWSleepDetailsActivity target = this.target;
        // A second unbind throws because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sleepTitle = null;
        target.sleepContent = null;
    }
}
