/*
 * Wires an ExciseWeekFragment to its inflated view tree. The constructor looks up each required
 * view by id and stores it in the fragment's fields. It also attaches click handlers to the two
 * arrow images, which call the fragment's right() and left(). unbind() later clears the same
 * fields and detaches those handlers, and may run only once.
 */
package com.tallera.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallera.R;
import com.tallera.view.CaloWeekDetailChart;
import com.tallera.view.SportItemView;

public class ExciseWeekFragment_ViewBinding implements Unbinder {
    private ExciseWeekFragment target;

    /**
     * Kept so unbind() can detach the click listeners; ivLeft has no fragment field, so leftView
     * is its only reference here.
     */
    private View rightView;
    private View leftView;

    public ExciseWeekFragment_ViewBinding(final ExciseWeekFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an IllegalStateException naming the quoted field if the id is absent
        // or the view has another type, so a layout that drops one of these views fails here
        // rather than later.
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
        target.heartWeekChart = Utils.findRequiredViewAsType(source, R.id.heartWeekChart, "field 'heartWeekChart'", CaloWeekDetailChart.class);
        target.rideItemView = Utils.findRequiredViewAsType(source, R.id.rideItemView, "field 'rideItemView'", SportItemView.class);
        target.moutaintemView = Utils.findRequiredViewAsType(source, R.id.moutaintemView, "field 'moutaintemView'", SportItemView.class);
        target.swimItemView = Utils.findRequiredViewAsType(source, R.id.swimItemView, "field 'swimItemView'", SportItemView.class);
        target.runningItemView = Utils.findRequiredViewAsType(source, R.id.runningItemView, "field 'runningItemView'", SportItemView.class);
        target.walkItemView = Utils.findRequiredViewAsType(source, R.id.walkItemView, "field 'walkItemView'", SportItemView.class);
        target.txtNoDataTip = Utils.findRequiredViewAsType(source, R.id.txtNoDataTip, "field 'txtNoDataTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'right'");
        target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
        rightView = view;
        // The debouncing listener lets one click through and ignores repeats fired before it
        // re-enables itself on the main thread, so a fast double tap calls right() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.right();
            }
        });
        target.allLayout = Utils.findRequiredViewAsType(source, R.id.allLayout, "field 'allLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivLeft, "method 'left'");
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.left();
            }
        });
    }

    @Override
    public void unbind() {
        final ExciseWeekFragment target = this.target;
        // target is nulled on the first call, so a second unbind() throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtDate = null;
        target.heartWeekChart = null;
        target.rideItemView = null;
        target.moutaintemView = null;
        target.swimItemView = null;
        target.runningItemView = null;
        target.walkItemView = null;
        target.txtNoDataTip = null;
        target.ivRight = null;
        target.allLayout = null;

        // Removing the listeners drops the anonymous classes that hold the fragment, so the views
        // no longer keep it reachable.
        rightView.setOnClickListener(null);
        rightView = null;
        leftView.setOnClickListener(null);
        leftView = null;
    }
}
