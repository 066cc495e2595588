/*
 * Binds the title and content views of LWStepsDetailsActivity from a source view into the
 * activity's fields, and clears those fields again in unbind.
 */
package com.tallera.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.view.TitleView;

public class LWStepsDetailsActivity_ViewBinding implements Unbinder {
    private LWStepsDetailsActivity target;

    public LWStepsDetailsActivity_ViewBinding(LWStepsDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with this id, or if the view is of
        // another type; the quoted field name goes into that error message.
        target.stepsTitle = Utils.findRequiredViewAsType(source, R.id.steps_title, "field 'stepsTitle'", TitleView.class);
        target.stepsContent = Utils.findRequiredViewAsType(source, R.id.steps_content, "field 'stepsContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        LWStepsDetailsActivity target = this.target;
        // Only the first unbind succeeds; it nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stepsTitle = null;
        target.stepsContent = null;
    }
}
