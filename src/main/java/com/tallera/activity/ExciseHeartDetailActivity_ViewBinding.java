/*
 * Wires the views of ExciseHeartDetailActivity's layout into the activity's fields and undoes that
 * wiring later. The constructor looks up each required view by id under the source view, casts it
 * to the field's type, stores it on the target, and routes back-button clicks to
 * target.onViewClick. unbind nulls the same fields and detaches that listener, and may run only
 * once per binding. The target and clickView fields are the state the two methods share.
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
import com.tallera.view.SquareListView;
import com.tallera.view.PolyLineHeartDetailChart;

public class ExciseHeartDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which nulls it so a second unbind can be
     * detected.
     */
    private ExciseHeartDetailActivity target;
    /**
     * The ivBack view, kept only so unbind can remove the listener set on it.
     */
    private View clickView;

    public ExciseHeartDetailActivity_ViewBinding(ExciseHeartDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is absent or the view has
        // another class, so a layout that drops or retypes one of these views fails here instead
        // of leaving a null field.
        target.heartChart = Utils.findRequiredViewAsType(source, R.id.heartChart, "field 'heartChart'", PolyLineHeartDetailChart.class);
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
        // ivBack is fetched once as a plain View so the same object can be cast into mBackIv and
        // also receive the listener.
        clickView = Utils.findRequiredView(source, R.id.ivBack, "field 'mBackIv' and method 'onViewClick'");
        target.mBackIv = Utils.castView(clickView, R.id.ivBack, "field 'mBackIv'", ImageView.class);
        // The debouncing listener drops further clicks until the main thread has handled the
        // previous one, so a quick double tap reaches onViewClick once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // This layout must contain R.id.listView, because the one-minute binding has no such
        // field.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", SquareListView.class);
    }

    @Override
    public void unbind() {
        ExciseHeartDetailActivity target = this.target;
        // target is cleared right after this check, so any later unbind throws here instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
        target.listView = null;

        // The anonymous listener captures target, so removing it stops the view from referencing
        // the activity after unbind.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
