/*
 * Binds the title view and the content frame of LWHeartDetailsActivity from a view tree and clears
 * them again on unbind.
 */
package com.tallera.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.view.TitleView;

public class LWHeartDetailsActivity_ViewBinding implements Unbinder {
    private LWHeartDetailsActivity target;

    public LWHeartDetailsActivity_ViewBinding(LWHeartDetailsActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another type. The quoted string
        // names the field in that error.
        target.heartTitle = Utils.findRequiredViewAsType(source, R.id.heart_title, "field 'heartTitle'", TitleView.class);
        target.heartContent = Utils.findRequiredViewAsType(source, R.id.heart_content, "field 'heartContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        LWHeartDetailsActivity target = this.target;
        // Unbinding twice throws because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.heartTitle = null;
        target.heartContent = null;
    }
}
