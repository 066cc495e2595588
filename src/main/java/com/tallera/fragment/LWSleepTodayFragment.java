/*
 * Shows one night of sleep: a timeline chart, the awake, light and deep totals, and a rating badge
 * for each of the three. The page date comes from DateUtils.getDayDate with offset position - 1000
 * + 1. initViews only inflates the layout, and initListeners does the rest: it sets placeholders
 * and hides the badges, then loads the SleepModel for the date. When the model has sleep, it is
 * saved into the shared SleepStatisticManage, and the figures and segment arrays are then read
 * back from that manager after saveSleepModel.
 */
package com.tallera.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tallera.ProductNeed.entity.SleepModel;
import com.tallera.R;
import com.tallera.manager.SleepStatisticManage;
import com.tallera.utils.DateUtils;
import com.tallera.utils.TimeUtils;
import com.tallera.view.SleepStraightLineChart;

import java.util.Date;

public class LWSleepTodayFragment extends ZLBaseFragment {


    @BindView(R.id.sleepStraight)
    SleepStraightLineChart sleepStraight;


    @BindView(R.id.tv_today_one)
    TextView tvTodayOne;
    @BindView(R.id.tv_today_two)
    TextView tvTodayTwo;
    @BindView(R.id.tv_today_three)
    TextView tvTodayThree;

    @BindView(R.id.iv_step_licheng)
    TextView deepBadge;
    @BindView(R.id.iv_step_xiaohao)
    TextView lightBadge;
    @BindView(R.id.iv_step_all_steps)
    TextView awakeBadge;

    /**
     * Day text from getDayDate; onCreate rebuilds it from the "position" argument when the
     * no-argument constructor was used.
     */
    private String date;
    SleepStatisticManage statisticManage;
    int position;

    public LWSleepTodayFragment(int position) {
        Log.d(tag, "LWStepsTodayFragment: positon:" + position);
        this.position = position;
        this.date = DateUtils.getDayDate(new Date(), position - 1000 + 1);
        keepPosition(position);
    }

    public LWSleepTodayFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page the system re-created has only its arguments.
        if (date == null) {
            position = getArguments().getInt("position");
            date = DateUtils.getDayDate(new Date(), position - 1000 + 1);
        }
    }

    public static LWSleepTodayFragment newInstance(int position) {
        return new LWSleepTodayFragment(position);
    }


    @Override
    protected void releaseResources() {

    }

    @Override
    protected void initViews() {
        inflateAndBind(R.layout.lw_fra_sleep_today);


    }

    @Override
    protected void initListeners() {
        tvTodayOne.setText("--");
        tvTodayTwo.setText("--");
        tvTodayThree.setText("--");


        // Badges start hidden with the pianduan background and text, and a badge that no rule
        // below matches keeps this look.
        awakeBadge.setVisibility(View.GONE);
        lightBadge.setVisibility(View.GONE);
        deepBadge.setVisibility(View.GONE);
        awakeBadge.setBackgroundResource(R.mipmap.piandi);
        lightBadge.setBackgroundResource(R.mipmap.piandi);
        deepBadge.setBackgroundResource(R.mipmap.piandi);
        deepBadge.setText(getString(R.string.pianduan));
        lightBadge.setText(getString(R.string.pianduan));
        awakeBadge.setText(getString(R.string.pianduan));





        statisticManage = SleepStatisticManage.getInstance(getContext());
        SleepModel sleepModel = statisticManage.getSleepModel(date);
        // Without recorded sleep everything stays at "--" and the badges stay hidden.
        if (sleepModel.totalTime > 0) {
            statisticManage.saveSleepModel(sleepModel);

            if (statisticManage.getAwakeTime() > 0) {
                tvTodayOne.setText(TimeUtils.getHour(statisticManage.getAwakeTime()) + "h" + TimeUtils.getMinute(statisticManage.getAwakeTime()) + "m");
            }
            if (statisticManage.getLightTime() > 0) {
                tvTodayTwo.setText(TimeUtils.getHour(statisticManage.getLightTime()) + "h" + TimeUtils.getMinute(statisticManage.getLightTime()) + "m");
            }
            if (statisticManage.getDeepTime() > 0) {
                tvTodayThree.setText(TimeUtils.getHour(statisticManage.getDeepTime()) + "h" + TimeUtils.getMinute(statisticManage.getDeepTime()) + "m");

            }

            // Start and end come from the model here and are replaced below by the manager's
            // values when the model has duration segments.
            sleepStraight.setStartSleepTime(sleepModel.getStartSleep());
            sleepStraight.setEndSleepTime(sleepModel.getEndSleep());


            awakeBadge.setVisibility(View.VISIBLE);
            lightBadge.setVisibility(View.VISIBLE);
            deepBadge.setVisibility(View.VISIBLE);

            // total / 2 is integer division. With a total of 480: deep 250 > 240 picks pianchang;
            // deep 120 > 96 with light 200 < 240 picks normal; deep 80 falls to pianduan.
            if (sleepModel.getDeepTime() > sleepModel.totalTime / 2){
                deepBadge.setBackgroundResource(R.mipmap.painchagn);
                deepBadge.setText(getString(R.string.pianchang));
            }else if(sleepModel.deepTime > sleepModel.getTotalTime()*0.2 && sleepModel.getLightTime()<sleepModel.totalTime / 2){
                deepBadge.setBackgroundResource(R.mipmap.normal);
                deepBadge.setText(getString(R.string.normal));
            }else {
                deepBadge.setBackgroundResource(R.mipmap.piandi);
                deepBadge.setText(getString(R.string.pianduan));
            }

            // Light uses the same thresholds; light time at or below 20% of the total has no
            // branch here and keeps the pianduan default.
            if (sleepModel.getLightTime()  > sleepModel.totalTime / 2){
                lightBadge.setBackgroundResource(R.mipmap.painchagn);
                lightBadge.setText(getString(R.string.pianchang));
            }else if(sleepModel.getLightTime()   > sleepModel.getTotalTime()*0.2&& sleepModel.getLightTime()<sleepModel.totalTime / 2){
                lightBadge.setBackgroundResource(R.mipmap.normal);
                lightBadge.setText(getString(R.string.normal));
            }

            // Awake time over 60 gets pianchang, and 60 or less keeps pianduan.
            if (sleepModel.getSoberTime()  > 60 ){
                awakeBadge.setBackgroundResource(R.mipmap.painchagn);
                awakeBadge.setText(getString(R.string.pianchang));
            }

            //聚合所有的睡眠活动时间



            if (sleepModel.getDuraionTimeArray() != null && sleepModel.getDuraionTimeArray().length > 0) {
                // The chart gets its data in this order: all durations first, then start and end
                // read after saveTimePoints, updateStartTime and updateEndTime, then the
                // per-segment durations, statuses and start points, and refreshChart last.
                sleepStraight.setAllDurationTime(statisticManage.getAllDurationTime());
                statisticManage.saveTimePoints(statisticManage.getTimePointArray());
                statisticManage.updateStartTime();
                statisticManage.updateEndTime();

                sleepStraight.setStartSleepTime(statisticManage.getStartTime());
                sleepStraight.setEndSleepTime(statisticManage.getEndTime());

                sleepStraight.setPerDurationTime(statisticManage.getDurationArray());
                sleepStraight.setDurationStatus(statisticManage.getSleepStatusArray());

                sleepStraight.setDurationStartPos(statisticManage.getStartPoints());

                sleepStraight.refreshChart();

            }
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
