/*
 * Connects MyGoalActivity to its layout by id and later undoes that. For each of the nine row
 * layouts, it finds the required view, casts it into the activity's field, keeps a private
 * reference and installs a click listener that forwards to onViewClick. The seven goal labels and
 * rlGoal are only looked up and assigned. unbind clears every activity field, detaches each
 * listener and drops the kept views; it must be called at most once.
 */
package com.tallera.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallera.R;

public class MyGoalActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; null is what marks the bindings as cleared.
     */
    private MyGoalActivity target;

    /**
     * Kept so unbind can remove each listener without another id lookup.
     */
    private View viewBack;
    private View viewStepGoal;
    private View viewSleepGoal;
    private View viewExerciseGoal;
    private View viewClimbGoal;
    private View viewSwimGoal;
    private View viewWalkGoal;
    private View viewRunGoal;
    private View viewCyclingGoal;

    public MyGoalActivity_ViewBinding(final MyGoalActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception that includes this description if the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.mygoal_back_rl, "field 'mBackRl' and method 'onViewClick'");
        target.mBackRl = Utils.castView(view, R.id.mygoal_back_rl, "field 'mBackRl'", RelativeLayout.class);
        viewBack = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a fast double tap opens at most one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mygoal_step_goal_rl, "field 'mStepGoalRl' and method 'onViewClick'");
        target.mStepGoalRl = Utils.castView(view, R.id.mygoal_step_goal_rl, "field 'mStepGoalRl'", RelativeLayout.class);
        viewStepGoal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mygoal_sleep_goal_rl, "field 'mSleepGoalRl' and method 'onViewClick'");
        target.mSleepGoalRl = Utils.castView(view, R.id.mygoal_sleep_goal_rl, "field 'mSleepGoalRl'", RelativeLayout.class);
        viewSleepGoal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The exercise row also routes its clicks to onViewClick, like the other rows.
        view = Utils.findRequiredView(source, R.id.mygoal_exercise_goal_rl, "field 'mExerciseGoalRl' and method 'onViewClick'");
        target.mExerciseGoalRl = Utils.castView(view, R.id.mygoal_exercise_goal_rl, "field 'mExerciseGoalRl'", RelativeLayout.class);
        viewExerciseGoal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mygoal_climb_goal_rl, "field 'mClimbGoalRl' and method 'onViewClick'");
        target.mClimbGoalRl = Utils.castView(view, R.id.mygoal_climb_goal_rl, "field 'mClimbGoalRl'", RelativeLayout.class);
        viewClimbGoal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mygoal_swim_goal_rl, "field 'mSwimGoalRl' and method 'onViewClick'");
        target.mSwimGoalRl = Utils.castView(view, R.id.mygoal_swim_goal_rl, "field 'mSwimGoalRl'", RelativeLayout.class);
        viewSwimGoal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mygoal_walk_goal_rl, "field 'mWalkGoalRl' and method 'onViewClick'");
        target.mWalkGoalRl = Utils.castView(view, R.id.mygoal_walk_goal_rl, "field 'mWalkGoalRl'", RelativeLayout.class);
        viewWalkGoal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mygoal_run_goal_rl, "field 'mRunGoalRl' and method 'onViewClick'");
        target.mRunGoalRl = Utils.castView(view, R.id.mygoal_run_goal_rl, "field 'mRunGoalRl'", RelativeLayout.class);
        viewRunGoal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mygoal_cycling_goal_rl, "field 'mCyclingGoalRl' and method 'onViewClick'");
        target.mCyclingGoalRl = Utils.castView(view, R.id.mygoal_cycling_goal_rl, "field 'mCyclingGoalRl'", RelativeLayout.class);
        viewCyclingGoal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The text views get no listeners; findRequiredViewAsType does the lookup and the cast in
        // one call.
        target.mStepGoalTv = Utils.findRequiredViewAsType(source, R.id.mygoal_step_tv, "field 'mStepGoalTv'", TextView.class);
        target.mSleepGoalTv = Utils.findRequiredViewAsType(source, R.id.mygoal_sleep_tv, "field 'mSleepGoalTv'", TextView.class);
        target.mClimbGoalTv = Utils.findRequiredViewAsType(source, R.id.mygoal_climb_tv, "field 'mClimbGoalTv'", TextView.class);
        target.mSwimGoalTv = Utils.findRequiredViewAsType(source, R.id.mygoal_swim_tv, "field 'mSwimGoalTv'", TextView.class);
        target.mWalkGoalTv = Utils.findRequiredViewAsType(source, R.id.mygoal_walk_tv, "field 'mWalkGoalTv'", TextView.class);
        target.mRunGoalTv = Utils.findRequiredViewAsType(source, R.id.mygoal_run_tv, "field 'mRunGoalTv'", TextView.class);
        target.mCyclingGoalTv = Utils.findRequiredViewAsType(source, R.id.mygoal_cycling_tv, "field 'mCyclingGoalTv'", TextView.class);
        target.rlGoal = Utils.findRequiredViewAsType(source, R.id.rlGoal, "field 'rlGoal'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // A local copy is used so the fields can be cleared after this.target is already null.
        MyGoalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call throw instead of running on released
        // views.
        this.target = null;

        target.mBackRl = null;
        target.mStepGoalRl = null;
        target.mSleepGoalRl = null;
        target.mExerciseGoalRl = null;
        target.mClimbGoalRl = null;
        target.mSwimGoalRl = null;
        target.mWalkGoalRl = null;
        target.mRunGoalRl = null;
        target.mCyclingGoalRl = null;
        target.mStepGoalTv = null;
        target.mSleepGoalTv = null;
        target.mClimbGoalTv = null;
        target.mSwimGoalTv = null;
        target.mWalkGoalTv = null;
        target.mRunGoalTv = null;
        target.mCyclingGoalTv = null;
        target.rlGoal = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // keep it reachable.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewStepGoal.setOnClickListener(null);
        viewStepGoal = null;
        viewSleepGoal.setOnClickListener(null);
        viewSleepGoal = null;
        viewExerciseGoal.setOnClickListener(null);
        viewExerciseGoal = null;
        viewClimbGoal.setOnClickListener(null);
        viewClimbGoal = null;
        viewSwimGoal.setOnClickListener(null);
        viewSwimGoal = null;
        viewWalkGoal.setOnClickListener(null);
        viewWalkGoal = null;
        viewRunGoal.setOnClickListener(null);
        viewRunGoal = null;
        viewCyclingGoal.setOnClickListener(null);
        viewCyclingGoal = null;
    }
}
