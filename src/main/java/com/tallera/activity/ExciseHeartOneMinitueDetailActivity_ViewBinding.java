/*
 * Connects ExciseHeartOneMinitueDetailActivity's bound fields and its back-button handler to the
 * inflated layout. The constructor resolves every view by id from the source view, casting each to
 * its field's type, and routes ivBack clicks to onViewClick. unbind nulls the same fields and
 * removes that listener. It mirrors the ExciseHeartDetailActivity binding, except that the chart
 * is a HeartDetailChart and no list view is bound, so this layout need not contain one.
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
import com.tallera.view.HeartDetailChart;

public class ExciseHeartOneMinitueDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; its null state makes a repeat unbind
     * throw.
     */
    private ExciseHeartOneMinitueDetailActivity target;

    /**
     * ivBack as a plain View, retained only so unbind can clear its listener.
     */
    private View clickView;

    public ExciseHeartOneMinitueDetailActivity_ViewBinding(ExciseHeartOneMinitueDetailActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class makes the lookup throw with the quoted field
        // name, so every field is non-null once this constructor returns.
        target.heartChart = Utils.findRequiredViewAsType(source, R.id.heartChart, "field 'heartChart'", HeartDetailChart.class);
        target.rlDistance = Utils.findRequiredViewAsType(source, R.id.rlDistance, "field 'rlDistance'", RelativeLayout.class);
        target.txtCalories = Utils.findRequiredViewAsType(source, R.id.txtCalories, "field 'txtCalories'", TextView.class);
        target.rlCal = Utils.findRequiredViewAsType(source, R.id.rlCal, "field 'rlCal'", RelativeLayout.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
        target.rlTime = Utils.findRequiredViewAsType(source, R.id.rlTime, "field 'rlTime'", RelativeLayout.class);
        target.rlPeisu = Utils.findRequiredViewAsType(source, R.id.rlPeisu, "field 'rlPeisu'", RelativeLayout.class);
        target.rlShisu = Utils.findRequiredViewAsType(source, R.id.rlShisu, "field 'rlShisu'", RelativeLayout.class);
        target.bs = Utils.findRequiredViewAsType(source, R.id.bs, "field 'bs'", TextView.class);
        target.hb = Utils.findRequiredViewAsType(source, R.id.hb, "field 'hb'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.txtHeart = Utils.findRequiredViewAsType(source, R.id.txtHeart, "field 'txtHeart'", TextView.class);
        target.txtAltitude = Utils.findRequiredViewAsType(source, R.id.txtAltitude, "field 'txtAltitude'", TextView.class);
        target.rlStep = Utils.findRequiredViewAsType(source, R.id.rlStep, "field 'rlStep'", RelativeLayout.class);
        target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", TextView.class);
        target.txtCal = Utils.findRequiredViewAsType(source, R.id.txtCal, "field 'txtCal'", TextView.class);
        target.ps = Utils.findRequiredViewAsType(source, R.id.ps, "field 'ps'", TextView.class);
        target.txtPeisu = Utils.findRequiredViewAsType(source, R.id.txtPeisu, "field 'txtPeisu'", TextView.class);
        target.sSpeed = Utils.findRequiredViewAsType(source, R.id.sSpeed, "field 'sSpeed'", TextView.class);
        target.txtStep = Utils.findRequiredViewAsType(source, R.id.txtStep, "field 'txtStep'", TextView.class);
        // One lookup serves both the mBackIv field and the click hookup, and the description
        // string names both for the error text.
        clickView = Utils.findRequiredView(source, R.id.ivBack, "field 'mBackIv' and method 'onViewClick'");
        target.mBackIv = Utils.castView(clickView, R.id.ivBack, "field 'mBackIv'", ImageView.class);
        // Debounced: after a click, further clicks are dropped until the main thread moves on, so
        // a double tap calls onViewClick, and so finish, once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ExciseHeartOneMinitueDetailActivity target = this.target;
        // A second call throws here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every view bound in the constructor.
        target.heartChart = null;
        target.rlDistance = null;
        target.txtCalories = null;
        target.rlCal = null;
        target.txtTime = null;
        target.rlTime = null;
        target.rlPeisu = null;
        target.rlShisu = null;
        target.bs = null;
        target.hb = null;
        target.date = null;
        target.txtHeart = null;
        target.txtAltitude = null;
        target.rlStep = null;
        target.txtDistance = null;
        target.txtCal = null;
        target.ps = null;
        target.txtPeisu = null;
        target.sSpeed = null;
        target.txtStep = null;
        target.mBackIv = null;

        // The anonymous listener holds target, so removing it stops the view from referencing the
        // activity after unbind.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
