/*
 * Shows today's sleep summary: awake, light and deep phase times, the total, a ring of the total
 * against the target, and a straight-line chart of the night. refreshUi fills every view from the
 * SleepStatisticManage singleton and the SleepModel for the current date, and InfoChanged and
 * UpdateUI events rerun it. A SleepChange event posts message 10 to the handler, which redraws the
 * same views without first resetting them to "--". EventBus is registered in initViews and
 * unregistered in onDestroyView. The handler reads sleepManage, which only refreshUi assigns, so
 * refreshUi must run before message 10 is handled.
 */
package com.tallera.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tallera.ProductNeed.entity.SleepModel;
import com.tallera.R;
import com.tallera.activity.LWSleepDetailsActivity;
import com.tallera.eventbus.InfoChanged;
import com.tallera.eventbus.SleepChange;
import com.tallera.eventbus.UpdateUI;
import com.tallera.manager.SleepStatisticManage;
import com.tallera.tool.IntentUtil;
import com.tallera.utils.MySharedPf;
import com.tallera.utils.TimeUtil;
import com.tallera.utils.TimeUtils;
import com.tallera.view.RingView;
import com.tallera.view.SleepStraightLineChart;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LWMainSleepFragment extends ZLBaseFragment {

    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.tv_today_one)
    TextView tvTodayOne;
    @BindView(R.id.tv_today_two)
    TextView tvTodayTwo;
    @BindView(R.id.tv_today_three)
    TextView tvTodayThree;
    @BindView(R.id.btn_chart)
    Button btn_chart;
    @BindView(R.id.tv_sleep_number)
    TextView tvSleepNumber;
    @BindView(R.id.tv_sleep_target)
    TextView tvSleepTarget;
    @BindView(R.id.sleepRingview)
    RingView ringView;
    @BindView(R.id.sleepStraight)
    SleepStraightLineChart sleepStraight;
    Unbinder unbinder;

    SleepStatisticManage sleepManage;
    /**
     * Created with no Looper argument, so it is tied to the looper of the thread that constructs
     * the fragment. EventBus's default mode delivers sleepChange on the posting thread, and
     * routing through this handler moves the view updates onto that looper.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // message 10 is sent by sleepChange when new sleep data has arrived
            if (msg.what == 10) {
                SleepModel sleepModel = sleepManage.getSleepModel(TimeUtil.getCurrentDate());
                // With a null model, or a totalTime of zero or less, nothing is touched, so the
                // views keep whatever they last showed.
                if (sleepModel != null && sleepModel.totalTime > 0) {
                    // saveSleepModel runs before the getAwakeTime, getLightTime, getDeepTime and
                    // getSleepTotal reads below, in the same order as refreshUi.
                    sleepManage.saveSleepModel(sleepModel);
                    // A phase time of zero or less is skipped, so its text stays as it was instead
                    // of showing a zero duration.
                    if (sleepManage.getAwakeTime() > 0){
                        tvTodayOne.setText(TimeUtils.getHours(sleepManage.getAwakeTime()) + "h" + TimeUtils.getMinutes(sleepManage.getAwakeTime()) + "m");
                    }
                    if (sleepManage.getLightTime() > 0){
                        tvTodayTwo.setText(TimeUtils.getHours(sleepManage.getLightTime()) + "h" + TimeUtils.getMinutes(sleepManage.getLightTime()) + "m");
                    }
                    if (sleepManage.getDeepTime() > 0){
                        tvTodayThree.setText(TimeUtils.getHours(sleepManage.getDeepTime()) + "h" + TimeUtils.getMinutes(sleepManage.getDeepTime()) + "m");
                    }
                    tvSleepNumber
                            .setText(TimeUtils.getHours(sleepManage.getSleepTotal()) + "h" + TimeUtils.getMinutes(sleepManage.getSleepTotal()) + "m");
                    // The percentage is computed in float and truncated toward zero: a totalTime
                    // of 420 and a target of 480 give 42000 / 480 = 87.5, shown as 87 on a ring
                    // whose max initViews set to 100. A target of 0 gives float infinity, which
                    // the int cast turns into Integer.MAX_VALUE.
                    ringView.setProgress((int) ((sleepModel.totalTime * 100) / (float) sleepModel.target));
                    // The chart gets the new start and end and is refreshed even when the duration
                    // block below is skipped.
                    sleepStraight.setStartSleepTime(sleepModel.getStartSleep());
                    sleepStraight.setEndSleepTime(sleepModel.getEndSleep());
                    sleepStraight.refreshChart();

                    if (sleepModel.getDuraionTimeArray() != null && sleepModel.getDuraionTimeArray().length > 0) {
                        // This runs in the same order as in refreshUi. The getters after updateStartTime
                        // and updateEndTime are read once those calls have run.
                        sleepStraight.setAllDurationTime(sleepManage.getAllDurationTime());
                        sleepManage.saveTimePoints(sleepManage.getTimePointArray());
                        sleepManage.updateStartTime();
                        sleepManage.updateEndTime();
                        sleepStraight.setPerDurationTime(sleepManage.getDurationArray());
                        sleepStraight.setDurationStatus(sleepManage.getSleepStatusArray());
                        sleepStraight.setDurationStartPos(sleepManage.getStartPoints());
                        // In this path the chart's start and end are taken from sleepModel again,
                        // not from the manager's getStartTime and getEndTime as in refreshUi, and
                        // the chart is refreshed a second time.
                        sleepStraight.setStartSleepTime(sleepModel.startSleep);
                        sleepStraight.setEndSleepTime(sleepModel.getEndSleep());
                        sleepStraight.refreshChart();
                    }
                }
            }
        }
    };

    @Override
    protected void onPrepare() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds only after the base class has created the view. The unbinder is released in onDestroyView().
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        // Registers before any event can arrive. It is unregistered in onDestroyView().
        EventBus.getDefault().register(this);
        setContentView(R.layout.lw_fra_main_sleep);
        btn_chart.setOnClickListener(this);
        // Progress values are percentages, so the ring's maximum is fixed at 100.
        ringView.setMax(100);
    }

    @Override
    protected void refreshUi() {
        // Each refresh first resets the four duration texts to "--", so a phase with no time, or a
        // day with no sleep, shows a dash instead of a stale value.
        tvTodayOne.setText("--");
        tvTodayTwo.setText("--");
        tvTodayThree.setText("--");
        tvSleepNumber.setText("--");
        // The target text joins the target_ string, the stored sleep target and the hour string,
        // with no separator added here.
        tvSleepTarget.setText(getString(R.string.target_) + MySharedPf.getInstance(getContext()).getSleepTarget() + getString(R.string.hour));
        // The manager is fetched from its getInstance on every refresh.
        sleepManage = SleepStatisticManage.getInstance(getContext());
        SleepModel sleepModel = sleepManage.getSleepModel(TimeUtil.getCurrentDate());
        // No null check is made here, so getSleepModel must return a model for the current date.
        // With a totalTime of zero or less, only the dashes and the target text are shown.
        if (sleepModel.totalTime > 0) {
            sleepManage.saveSleepModel(sleepModel);
            if (sleepManage.getAwakeTime() > 0){
                tvTodayOne.setText(TimeUtils.getHours(sleepManage.getAwakeTime()) + "h" + TimeUtils.getMinutes(sleepManage.getAwakeTime()) + "m");
            }
            if (sleepManage.getLightTime() > 0){
                tvTodayTwo.setText(TimeUtils.getHours(sleepManage.getLightTime()) + "h" + TimeUtils.getMinutes(sleepManage.getLightTime()) + "m");
            }
            if (sleepManage.getDeepTime() > 0){
                tvTodayThree.setText(TimeUtils.getHours(sleepManage.getDeepTime()) + "h" + TimeUtils.getMinutes(sleepManage.getDeepTime()) + "m");
            }
            tvSleepNumber
                    .setText(TimeUtils.getHours(sleepManage.getSleepTotal()) + "h" + TimeUtils.getMinutes(sleepManage.getSleepTotal()) + "m");
            ringView.setProgress((int) ((sleepModel.totalTime * 100) / (float) sleepModel.target));
            sleepStraight.setStartSleepTime(sleepModel.getStartSleep());
            sleepStraight.setEndSleepTime(sleepModel.getEndSleep());

            // The detailed chart is filled only when the model has a non-empty duration array.
            // Otherwise start and end are set but refreshChart is not called in this path.
            if (sleepModel.getDuraionTimeArray() != null && sleepModel.getDuraionTimeArray().length > 0) {
                sleepStraight.setAllDurationTime(sleepManage.getAllDurationTime());
                sleepManage.saveTimePoints(sleepManage.getTimePointArray());
                // updateStartTime and updateEndTime run after saveTimePoints and before
                // getStartTime and getEndTime are read, so the chart gets the start and end as
                // those calls leave them.
                sleepManage.updateStartTime();
                sleepManage.updateEndTime();
                sleepStraight.setStartSleepTime(sleepManage.getStartTime());
                sleepStraight.setEndSleepTime(sleepManage.getEndTime());
                sleepStraight.setPerDurationTime(sleepManage.getDurationArray());
                sleepStraight.setDurationStatus(sleepManage.getSleepStatusArray());
                sleepStraight.setDurationStartPos(sleepManage.getStartPoints());
                sleepStraight.refreshChart();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound view and throws if called twice, so it must run once per bind.
        // Unregistering afterwards stops further events from reaching the cleared views.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_chart:
                // The chart button opens LWSleepDetailsActivity; other ids take no action.
                IntentUtil.startActivity(getActivity(), LWSleepDetailsActivity.class);
                break;
            default:
                break;
        }

    }

    @Subscribe
    public void onInfoChange(InfoChanged infoChanged) {
        // Both InfoChanged and UpdateUI rerun the full refresh, including the reset to dashes and
        // the new target text.
        refreshUi();
    }

    @Subscribe
    public void onUpdateUI(UpdateUI event) {
        refreshUi();
    }

    @Subscribe
    public void sleepChange(SleepChange sleepChange) {
        // Only signals the handler; the model is read again there and is not taken from the event.
        handler.sendEmptyMessage(10);
    }

}
