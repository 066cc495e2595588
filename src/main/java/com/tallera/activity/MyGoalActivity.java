/*
 * Shows the user's step, sleep, climb, swim, walk, run and cycling goals from MySharedPf and lets
 * each be edited through a PersonalSetDialog. Each dialog callback updates its label and
 * preference. Walk, run, climb, swim and cycling changes also update today's exercise target in
 * SqlHelper. Sleep and step changes post InfoChanged, and a step change is also sent to the band.
 * onStop packs the walk, run, climb, cycling and swim goals into one hex command for the band. The
 * activity registers itself as the HardSdk callback in initContent and removes itself in
 * releaseCallback, but every callback body is empty.
 */
package com.tallera.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallera.ProductList.HardSdk;
import com.tallera.ProductNeed.Jinterface.IHardSdkCallback;
import com.tallera.ProductNeed.db.SqlHelper;
import com.tallera.R;
import com.tallera.app.MyApplication;
import com.tallera.eventbus.InfoChanged;
import com.tallera.utils.DigitalTrans;
import com.tallera.utils.MySharedPf;
import com.tallera.utils.TimeUtil;
import com.tallera.view.PersonalSetDialog;

import org.greenrobot.eventbus.EventBus;

public class MyGoalActivity extends ZLBaseActivity implements IHardSdkCallback {

    @BindView(R.id.mygoal_back_rl)
    RelativeLayout mBackRl;
    @BindView(R.id.mygoal_step_goal_rl)
    RelativeLayout mStepGoalRl;
    @BindView(R.id.mygoal_sleep_goal_rl)
    RelativeLayout mSleepGoalRl;
    @BindView(R.id.mygoal_exercise_goal_rl)
    RelativeLayout mExerciseGoalRl;
    @BindView(R.id.mygoal_climb_goal_rl)
    RelativeLayout mClimbGoalRl;
    @BindView(R.id.mygoal_swim_goal_rl)
    RelativeLayout mSwimGoalRl;
    @BindView(R.id.mygoal_walk_goal_rl)
    RelativeLayout mWalkGoalRl;
    @BindView(R.id.mygoal_run_goal_rl)
    RelativeLayout mRunGoalRl;
    @BindView(R.id.mygoal_cycling_goal_rl)
    RelativeLayout mCyclingGoalRl;
    @BindView(R.id.mygoal_step_tv)
    TextView mStepGoalTv;
    @BindView(R.id.mygoal_sleep_tv)
    TextView mSleepGoalTv;
    @BindView(R.id.mygoal_climb_tv)
    TextView mClimbGoalTv;
    @BindView(R.id.mygoal_swim_tv)
    TextView mSwimGoalTv;
    @BindView(R.id.mygoal_walk_tv)
    TextView mWalkGoalTv;
    @BindView(R.id.mygoal_run_tv)
    TextView mRunGoalTv;
    @BindView(R.id.mygoal_cycling_tv)
    TextView mCyclingGoalTv;
    /**
     * Shown or hidden once in initData, depending on MySharedPf.isGoalVisible().
     */
    @BindView(R.id.rlGoal)
    RelativeLayout rlGoal;
    private MySharedPf sharedPf;

    /**
     * These copies are loaded once in initData and only used for the labels there; the dialogs
     * write to sharedPf, not to these fields, and onStop reads sharedPf again.
     */
    private int climbGoal;
    private int cyclingGoal;
    private int runGoal;
    private int sleepGoal;
    private int stepGoal;
    private int swimGoal;
    private int walkGoal;

    @Override
    protected void initContent() {
        setContentLayout(R.layout.activity_mygoal);
        // Paired with removeHardSdkCallback in releaseCallback, so this activity stays registered
        // on the shared HardSdk instance until that runs.
        HardSdk.getInstance().setHardSdkCallback(this);
    }

    /**
     * Device results reach this activity while it is registered, but all five callbacks ignore
     * them.
     */
    @Override
    public void onStatusResult(int type, int status) {

    }

    @Override
    public void onSportDataResult(int step, float calorie, int distance, boolean status) {

    }

    @Override
    public void onDailyDataResult(int step, int distance, int calories, int heartRate, int battery) {

    }

    @Override
    public void onSleepDataResult(int todayMinutes, int awakeOrAsleep, int length, int[] date, int[] startIndex, int[] endIndex) {

    }

    @Override
    public void onCommandResult(int what, boolean status, Object obj) {

    }

    /**
     * Builds a three-byte goal field: a two- or four-character hex string is padded on the left
     * with zeros to six characters before the byte swap, so "1388" becomes "001388"; strings of
     * any other length pass through unpadded.
     */
    private String threeByteGoalField(int goal) {
        String src = DigitalTrans.toHexString(goal);
        if (src.length() == 2) {
            src = "0000" + src;
        } else if (src.length() == 4) {
            src = "00" + src;
        }
        return DigitalTrans.toLittleEndian(src);
    }

    /**
     * Builds a two-byte goal field. Only a two-character hex string is widened, with "00" on the
     * left before the swap, so it ends up as the high byte. Longer strings pass through unchanged.
     */
    private String twoByteGoalField(int goal) {
        String src = DigitalTrans.toHexString(goal);
        if (src.length() == 2) {
            src = "00" + src;
        }
        return DigitalTrans.toLittleEndian(src);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        sharedPf = MySharedPf.getInstance(getApplicationContext());
        // GONE also removes the view from layout, unlike INVISIBLE.
        if (sharedPf.isGoalVisible()) {
            rlGoal.setVisibility(View.VISIBLE);
        } else {
            rlGoal.setVisibility(View.GONE);
        }
        climbGoal = sharedPf.getClimbGoal();
        cyclingGoal = sharedPf.getCyclingGoal();
        runGoal = sharedPf.getRunGoal();
        sleepGoal = sharedPf.getSleepGoal();
        stepGoal = sharedPf.getStepGoal();
        swimGoal = sharedPf.getSwimGoal();
        walkGoal = sharedPf.getWalkGoal();
        // Units follow the dialog types: climb and walk use the step unit, run and cycling
        // kilometres, swim circles and sleep hours.
        mClimbGoalTv.setText(climbGoal + getString(R.string.Unit_step));
        mCyclingGoalTv.setText(cyclingGoal + getString(R.string.kilometer));
        mRunGoalTv.setText(runGoal + getString(R.string.kilometer));
        mSleepGoalTv.setText(sleepGoal + getString(R.string.hour));
        mStepGoalTv.setText(stepGoal + getString(R.string.Unit_step));
        mSwimGoalTv.setText(swimGoal + getString(R.string.circle));
        mWalkGoalTv.setText(walkGoal + getString(R.string.Unit_step));
    }

    @Override
    protected void releaseCallback() {
        HardSdk.getInstance().removeHardSdkCallback(this);
    }

    /**
     * Sends the walk, run, climb, cycling and swim goals to the device each time the screen stops.
     * This happens only while the band is connected and no sync is running.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Both flags are shared application state; while a sync is running or no band is
        // connected, nothing is sent and the edits stay only in preferences and the database.
        if (MyApplication.bandConnected && !MyApplication.syncInProgress) {
            StringBuffer sb = new StringBuffer();
            // Fields are concatenated in a fixed order: walk, run, climb, cycling, swim, then
            // eighteen zero characters. Run and cycling are multiplied by 1000, like the values
            // stored through SqlHelper, so a 5 km run goal is encoded from 5000. Cycling gets a
            // three-byte field. Swim is appended straight from toHexString with no padding or
            // swap.
            sb.append("57").append(twoByteGoalField(sharedPf.getWalkGoal()))
                    .append(twoByteGoalField(sharedPf.getRunGoal() * 1000))
                    .append(twoByteGoalField(sharedPf.getClimbGoal()))
                    .append(threeByteGoalField(sharedPf.getCyclingGoal() * 1000))
                    .append(DigitalTrans.toHexString(sharedPf.getSwimGoal()))
                    .append("000000000000000000");

            // Logs the whole command and its character count, which is useful for checking the
            // field layout.
            Log.i("MyGoalActivity", "target: " + sb.toString() + " len:" + sb.length());
            HardSdk.getInstance().writeExciseTargetString(sb.toString());
        }
    }

    @OnClick({R.id.mygoal_back_rl, R.id.mygoal_step_goal_rl, R.id.mygoal_sleep_goal_rl, R.id.mygoal_exercise_goal_rl, R.id.mygoal_climb_goal_rl, R.id.mygoal_swim_goal_rl
            , R.id.mygoal_walk_goal_rl, R.id.mygoal_run_goal_rl, R.id.mygoal_cycling_goal_rl})
    public void onViewClick(View v) {
        // Each case opens one dialog or finishes the activity; the actual saving happens later in
        // that dialog's callback.
        switch (v.getId()) {
            case R.id.mygoal_back_rl:
                finish();
                break;
            case R.id.mygoal_step_goal_rl:
                showStepDialog();
                break;
            case R.id.mygoal_sleep_goal_rl:
                showSleepDialog();
                break;
            case R.id.mygoal_climb_goal_rl:
                showClimbDialog();
                break;
            case R.id.mygoal_swim_goal_rl:
                showSwimDialog();
                break;
            case R.id.mygoal_walk_goal_rl:
                showWalkDialog();
                break;
            case R.id.mygoal_run_goal_rl:
                showRunDialog();
                break;
            case R.id.mygoal_cycling_goal_rl:
                showCyclingDialog();
                break;
        }
    }

    private void showCyclingDialog() {
        new PersonalSetDialog(this, PersonalSetDialog.Type.Cycling, new PersonalSetDialog.OnSelectItemValue() {
            @Override
            public void onValueSelected(String value, PersonalSetDialog.Type type) {
                mCyclingGoalTv.setText(value + getString(R.string.kilometer));
                // Integer.valueOf throws NumberFormatException if the dialog returns non-numeric
                // text, after the label has already been updated.
                sharedPf.setCyclingGoal(Integer.valueOf(value));
                // Preferences keep kilometres while the database gets the value times 1000.
                // Today's target uses code 3 for cycling, alongside 0 for walk, 1 for run, 2 for
                // climb and 4 for swim.
                SqlHelper.getInstance().updateExerciseTarget(TimeUtil.getToday(), 3, Integer.valueOf(value) * 1000);
            }
        }).show();
    }

    private void showRunDialog() {
        new PersonalSetDialog(this, PersonalSetDialog.Type.Distance, new PersonalSetDialog.OnSelectItemValue() {
            @Override
            public void onValueSelected(String value, PersonalSetDialog.Type type) {
                mRunGoalTv.setText(value + getString(R.string.kilometer));
                sharedPf.setRunGoal(Integer.valueOf(value));
                // Same scaling as cycling: kilometres in preferences, value times 1000 in the
                // database.
                SqlHelper.getInstance().updateExerciseTarget(TimeUtil.getToday(), 1, Integer.valueOf(value) * 1000);
            }
        }).show();
    }

    private void showWalkDialog() {
        new PersonalSetDialog(this, PersonalSetDialog.Type.Walk, new PersonalSetDialog.OnSelectItemValue() {
            @Override
            public void onValueSelected(String value, PersonalSetDialog.Type type) {
                mWalkGoalTv.setText(value + getString(R.string.Unit_step));
                sharedPf.setWalkGoal(Integer.valueOf(value));
                // Walk, climb and swim values go to the database unscaled.
                SqlHelper.getInstance().updateExerciseTarget(TimeUtil.getToday(), 0, Integer.valueOf(value));
            }
        }).show();
    }

    private void showSwimDialog() {
        new PersonalSetDialog(this, PersonalSetDialog.Type.Cicle, new PersonalSetDialog.OnSelectItemValue() {
            @Override
            public void onValueSelected(String value, PersonalSetDialog.Type type) {
                mSwimGoalTv.setText(value + getString(R.string.circle));
                sharedPf.setSwimGoal(Integer.valueOf(value));
                SqlHelper.getInstance().updateExerciseTarget(TimeUtil.getToday(), 4, Integer.valueOf(value));
            }
        }).show();
    }

    private void showClimbDialog() {
        new PersonalSetDialog(this, PersonalSetDialog.Type.Climb, new PersonalSetDialog.OnSelectItemValue() {
            @Override
            public void onValueSelected(String value, PersonalSetDialog.Type type) {
                mClimbGoalTv.setText(value + getString(R.string.Unit_step));
                sharedPf.setClimbGoal(Integer.valueOf(value));
                SqlHelper.getInstance().updateExerciseTarget(TimeUtil.getToday(), 2, Integer.valueOf(value));
            }
        }).show();
    }

    /**
     * 睡眠目标
     */
    private void showSleepDialog() {
        new PersonalSetDialog(this, PersonalSetDialog.Type.Sleep, new PersonalSetDialog.OnSelectItemValue() {
            @Override
            public void onValueSelected(String value, PersonalSetDialog.Type type) {
                mSleepGoalTv.setText(value + getString(R.string.hour));
                sharedPf.setSleepGoal(Integer.valueOf(value));
                // Sleep writes no database target and sends nothing to the band; other components
                // learn of the change through the InfoChanged event.
                EventBus.getDefault().post(new InfoChanged());
            }
        }).show();
    }

    /**
     * 步数目标
     */
    private void showStepDialog() {
        new PersonalSetDialog(this, PersonalSetDialog.Type.Step, new PersonalSetDialog.OnSelectItemValue() {
            @Override
            public void onValueSelected(String value, PersonalSetDialog.Type type) {
                mStepGoalTv.setText(value + getString(R.string.Unit_step));
                sharedPf.setStepGoal(Integer.valueOf(value));
                EventBus.getDefault().post(new InfoChanged());
                // The step goal is pushed to the device straight away, under the same
                // connected-and-not-syncing condition used in onStop. The second argument is always 0.
                if (MyApplication.bandConnected && !MyApplication.syncInProgress) {
                    HardSdk.getInstance().setTarget(Integer.valueOf(value), 0);
                }
            }
        }).show();
    }

}
