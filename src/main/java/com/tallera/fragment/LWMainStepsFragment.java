/*
 * Shows today's step count, distance, calories, a ring of steps against the step target, and an
 * hourly step chart. refreshUi and onInfoChange take their counts from the HomePersenter
 * singleton. The band supplies counts through the HardSdk callback onDailyDataResult, which also
 * writes them back to the presenter. The hourly chart is built from HomeDataManager's day records.
 * EventBus and the HardSdk callback are registered in initViews and removed in onDestroyView, and
 * presenter tracking is started by refreshUi and stopped in onPause.
 */
package com.tallera.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.tallera.ProductList.HardSdk;
import com.tallera.ProductNeed.Jinterface.IHardSdkCallback;
import com.tallera.R;
import com.tallera.activity.LWStepsDetailsActivity;
import com.tallera.app.MyApplication;
import com.tallera.entry.TenData;
import com.tallera.eventbus.InfoChanged;
import com.tallera.eventbus.SyncStatus;
import com.tallera.eventbus.UpdateUI;
import com.tallera.manager.HomeDataManager;
import com.tallera.manager.HomePersenter;
import com.tallera.tool.IntentUtil;
import com.tallera.utils.MySharedPf;
import com.tallera.utils.TimeUtil;
import com.tallera.view.DetailStepChart;
import com.tallera.view.RingView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LWMainStepsFragment extends ZLBaseFragment implements IHardSdkCallback {

    @BindView(R.id.tv_today_one)
    TextView tvTodayDistance;
    @BindView(R.id.tv_today_two)
    TextView tvTodayCalo;
    @BindView(R.id.btn_chart)
    Button btn_chart;
    @BindView(R.id.tv_steps_number)
    TextView tvStepsNumber;
    @BindView(R.id.tv_steps_target)
    TextView tvStepsTarget;
    @BindView(R.id.tv_today_three)
    TextView tvTodayStep;
    @BindView(R.id.ringview)
    RingView ringView;
    @BindView(R.id.StepChart)
    DetailStepChart detailStepChart;
    /**
     * sharedPf stays null until initViews runs, which is why onHiddenChanged checks it.
     */
    MySharedPf sharedPf;
    HomePersenter homePresenter;
    private int stepTarget;

    List<Integer> stepValues = new ArrayList<>();
    List<Integer> calorieValues = new ArrayList<>();
    List<TenData> tenDataList;
    HomeDataManager homeDataManager;
    /**
     * This two-decimal format is used only for the band's distance; the presenter path formats
     * with one decimal.
     */
    DecimalFormat distanceFormat = new DecimalFormat("0.00");

    @Override
    protected void onPrepare() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.lw_fra_main_steps);
        sharedPf = MySharedPf.getInstance(getContext());
        btn_chart.setOnClickListener(this);
        homePresenter = HomePersenter.getInstance(getContext());
        EventBus.getDefault().register(this);
        // Registered as the HardSdk callback here and removed in onDestroyView().
        HardSdk.getInstance().setHardSdkCallback(this);
        homeDataManager = HomeDataManager.getInstance(getContext());
    }

    @Override
    protected void refreshUi() {
        System.out.println(" MainStepFragment: initialize");
        stepTarget = sharedPf.getStepTarget();
        // Tracking starts on every refresh and stops in onPause().
        homePresenter.startTracking();
        ringView.setMax(100);
        stepTarget = sharedPf.getStepTarget();
        // The percentage uses integer division and is truncated: 7500 steps against a 10000 target
        // give 750000 / 10000 = 75. A target of 0 throws ArithmeticException, so the stored target
        // must be nonzero.
        ringView.setProgress(homePresenter.getStepCount() * 100 / stepTarget);
        DecimalFormat df = new DecimalFormat("0.0");
        // Distance is divided by 1000 and shown with one decimal, so 1500 becomes "1.5".
        tvTodayDistance.setText(df.format(homePresenter.getStepDistance() / 1000f) + "");

        tvTodayCalo.setText(homePresenter.getCalories() + "");
        tvTodayStep.setText(homePresenter.getStepCount() + "");
        tvStepsNumber.setText(homePresenter.getStepCount() + "");
        tvStepsTarget.setText(getString(R.string.target_) + stepTarget);
        // The current day's records feed computeHourlySteps, and the hour steps and labels are
        // read only after it has run.
        tenDataList = homeDataManager.getDayDataList(TimeUtil.getCurrentDate());

        homeDataManager.computeHourlySteps(tenDataList);
        List<Integer> hourSteps = homeDataManager.getHourSteps();
        List<Integer> hourLabels = homeDataManager.getHourLabels();
        Log.d(TAG, "initialize:  run");
        detailStepChart.setDailyList(hourSteps,hourLabels);
    }

    /**
     * Priority 1 puts this ahead of default-priority SyncStatus subscribers on the same thread
     * mode.
     */
    @Subscribe(priority = 1)
    public void backgroundSyncStatus(SyncStatus syncStatus) {
        Log.d(TAG, "backgroundSyncStatus: 接收同步状态 syncStatus: "+syncStatus.syncing);
        // Redraws only at the end of a sync, and only when bandConnected is set.
        if (!syncStatus.syncing) {
            Log.d(TAG, "backgroundSyncStatus: 同步完之后 + syncStatus:"+syncStatus.syncing);
            if (MyApplication.bandConnected) {
                // Rebuilds only the hourly chart from the freshly synced records; the totals and
                // the ring are left as they were.
                tenDataList = homeDataManager.getDayDataList(TimeUtil.getCurrentDate());
                homeDataManager.computeHourlySteps(tenDataList);
                detailStepChart.setDailyList(homeDataManager.getHourSteps(),homeDataManager.getHourLabels());
                System.out.println(tenDataList.size());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Pairs with the registration in initViews, so band data no longer reaches the destroyed
        // views.
        HardSdk.getInstance().removeHardSdkCallback(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (sharedPf != null) {
            // Only the cached target is refreshed when visibility changes. The ring and texts are
            // redrawn later by refreshUi, onInfoChange or onDailyDataResult.
            stepTarget = sharedPf.getStepTarget();
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_chart:
                // The chart button opens LWStepsDetailsActivity.
                IntentUtil.startActivity(getActivity(), LWStepsDetailsActivity.class);
                break;
            default:
                break;
        }

    }

    @Subscribe
    public void onInfoChange(InfoChanged event) {
        // Redraws the totals with the new target from shared preferences but, unlike refreshUi,
        // does not restart tracking or rebuild the hourly chart.
        stepTarget = sharedPf.getStepTarget();
        ringView.setProgress(homePresenter.getStepCount() * 100 / stepTarget);
        DecimalFormat df = new DecimalFormat("0.0");
        tvTodayDistance.setText(df.format(homePresenter.getStepDistance() / 1000f) + "");

        tvTodayCalo.setText(homePresenter.getCalories() + "");
        tvTodayStep.setText(homePresenter.getStepCount() + "");
        tvStepsNumber.setText(homePresenter.getStepCount() + "");
        tvStepsTarget.setText(getString(R.string.target_) + stepTarget);

    }


    @Subscribe
    public void onUpdateUI(UpdateUI event) {
        refreshUi();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with startTracking in refreshUi; after a pause, tracking resumes only when
        // refreshUi runs again.
        homePresenter.stopTracking();
    }

    /**
     * Only onDailyDataResult updates this screen; the other HardSdk callbacks take no action.
     */
    @Override
    public void onSportDataResult(int step, float calorie, int distance, boolean status) {

    }

    @Override
    public void onStatusResult(int type, int status) {

    }

    @Override
    public void onDailyDataResult(int step, int distance, int calories, int heartRate, int battery) {
        // Values from the band are shown directly and use the same percent rule as refreshUi: 3000
        // steps against 8000 give 300000 / 8000 = 37.
        tvStepsNumber.setText(step + "");
        ringView.setMax(100);
        stepTarget = sharedPf.getStepTarget();
        ringView.setProgress(step * 100 / stepTarget);
        tvTodayCalo.setText(calories + "");
        // Two decimals here, so a distance of 1500 shows "1.50" where the presenter path shows
        // "1.5".
        tvTodayDistance.setText(distanceFormat.format(distance/1000.0f) + "");

        tvTodayStep.setText(step + "");

        // Writing the values back leaves the presenter holding the latest band values for later
        // refreshUi and onInfoChange calls.
        homePresenter.setCalories(calories);
        homePresenter.setStepCount(step);
        homePresenter.setStepDistance(distance);
    }

    @Override
    public void onSleepDataResult(int todayMinutes, int awakeOrAsleep, int length, int[] date, int[] startIndex, int[] endIndex) {

    }

    @Override
    public void onCommandResult(int type, boolean status, Object result) {

    }
}
