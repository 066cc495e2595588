/*
 * Shows today's heart rate: lowest, middle and highest values, the latest measured rate, and an
 * hourly pulse chart. Day values live in MySharedPf under keys built from today's date, and the
 * latest rate under currentHeart. refreshHeartData redraws the labels from those stored values
 * alone. initListeners recomputes and stores the day's min and max from HomeDataManager, and
 * onDailyDataResult stores a new live rate; both then call refreshHeartData. The HardSdk and
 * EventBus registrations made in initViews are removed in onDestroyView.
 */
package com.tallera.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.tallera.ProductList.HardSdk;
import com.tallera.ProductNeed.Jinterface.IHardSdkCallback;
import com.tallera.R;
import com.tallera.activity.LWHeartDetailsActivity;
import com.tallera.app.MyApplication;
import com.tallera.entry.TenData;
import com.tallera.eventbus.CommonSupportType;
import com.tallera.eventbus.UpdateUI;
import com.tallera.manager.HomeDataManager;
import com.tallera.tool.IntentUtil;
import com.tallera.utils.MySharedPf;
import com.tallera.utils.TimeUtil;
import com.tallera.view.HeartChartBak;
import com.tallera.view.RingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LWMainHeartFragment extends ZLBaseFragment implements IHardSdkCallback {

    List<TenData> tenDataList ;
    private HomeDataManager homeDataManager;

    List<Integer> minHeartList = new ArrayList<>();
    List<Integer> maxHeartList = new ArrayList<>();
    MySharedPf sharedPf;
    @BindView(R.id.tv_today_one)
    TextView tvTodayLowHeart;//最低心率
    @BindView(R.id.tv_today_two)
    TextView tvTodayCenter;//中娄心率
    @BindView(R.id.tv_today_three)
    TextView tvTodayHight;//最高心率
    @BindView(R.id.btn_chart)
    Button btn_chart;
    @BindView(R.id.tv_steps_number)
    TextView tvStepsNumber;
    @BindView(R.id.tv_steps_target)
    TextView tvStepsTarget;
    @BindView(R.id.heartRingView)
    RingView ringView;
    @BindView(R.id.heartChart)
    HeartChartBak heartStraight;

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void initViews() {
        inflateAndBind(R.layout.lw_fra_main_heart);
        // refreshHeartData and onDailyDataResult read sharedPf, so it is set here before the
        // HardSdk callback is registered.
        sharedPf = MySharedPf.getInstance(getContext());
        btn_chart.setOnClickListener(this);
        ringView.setMax(100);
        ringView.setProgress(100);
        HardSdk.getInstance().setHardSdkCallback(LWMainHeartFragment.this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSportDataResult(int step, float calorie, int distance, boolean status) {

    }

    @Override
    public void onStatusResult(int type, int status) {

    }

    @Override
    public void onDailyDataResult(int step, int distance, int calories, int heartRate, int battery) {
        // Rates of 0 or below, and 255, are dropped before anything is stored, so the saved
        // currentHeart keeps its last usable value.
        if (heartRate <= 0 || heartRate==255) {
            return;
        }
        //保存当前心率
        sharedPf.setInt("currentHeart",heartRate);
        refreshHeartData();
    }

    @Override
    public void onSleepDataResult(int todayMinutes, int awakeOrAsleep, int length, int[] date, int[] startIndex, int[] endIndex) {

    }

    @Override
    public void onCommandResult(int cmdId, boolean success, Object value) {
        // Command 199 only recomputes the hourly pulse chart from today's records and leaves the
        // stored min, max and labels unchanged. It uses the homeDataManager that initListeners
        // assigned.
        if (cmdId == 199) {
            tenDataList = homeDataManager.getDayDataList(TimeUtil.getNowDate());
            //每个小时心率的平均值
            homeDataManager.computePulseHourly(tenDataList);
            heartStraight.setDailyList(homeDataManager.getPulseAverages(),homeDataManager.getPulseHours());
        }
    }

    void refreshHeartData(){
        int localMinHeart = sharedPf.getInt(TimeUtil.getNowDate() + "_minHeart", 0);
        int localMaxHeart = sharedPf.getInt(TimeUtil.getNowDate() + "_maxHeart", 0);
        int currentHeart  = sharedPf.getInt("currentHeart",0);
        // Every label starts as --, so any value that is missing from storage shows as -- instead
        // of an older number.
        tvTodayLowHeart.setText("--");
        tvTodayCenter.setText("--");
        tvTodayHight.setText("--");
        tvStepsNumber.setText("--");
        if (localMinHeart != 0 && currentHeart!=255) {
            tvTodayLowHeart.setText(localMinHeart + "");
            // The middle value is the integer mean of the stored min and max. For example, 58 and
            // 121 give 179 / 2 = 89.
            tvTodayCenter.setText((localMinHeart + localMaxHeart) / 2 + "");
        }
        if (localMaxHeart != 0 && currentHeart!=255) {
            tvTodayHight.setText(localMaxHeart + "");
        }
        // currentHeart is read with a default of 0 when nothing was stored, and in that case the
        // -- stays.
        if (currentHeart!=0 && currentHeart!=255) {
            tvStepsNumber.setText(currentHeart + "");
        }
        tvStepsTarget.setText(getString(R.string.lastTestHeart));
    }

    @Override
    protected void initListeners() {
        homeDataManager = HomeDataManager.getInstance(getContext());
        tenDataList = homeDataManager.getDayDataList(TimeUtil.getNowDate());
        //每个小时心率的平均值
        homeDataManager.computePulseHourly(tenDataList);
        heartStraight.setDailyList(homeDataManager.getPulseAverages(),homeDataManager.getPulseHours());

        int maxHeartRate = homeDataManager.getMaxHeartRate(tenDataList);
        int minHeartRate = homeDataManager.getMinHeartRate(tenDataList);
        // A result of 0 is not stored, so it cannot overwrite a non-zero min or max saved earlier
        // for today.
        if (minHeartRate != 0) {
            sharedPf.setInt(TimeUtil.getNowDate() + "_minHeart", minHeartRate);
        }
        if (maxHeartRate != 0) {
            sharedPf.setInt(TimeUtil.getNowDate() + "_maxHeart", maxHeartRate);
        }
        refreshHeartData();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing both registrations here stops HardSdk and EventBus callbacks from reaching the
        // fragment after its views are destroyed.
        HardSdk.getInstance().removeHardSdkCallback(LWMainHeartFragment.this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_chart:
                IntentUtil.startActivity(getActivity(), LWHeartDetailsActivity.class);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onReadSupport(CommonSupportType commonSupportType) {
        if (MySharedPf.getInstance(MyApplication.getAppContext()).isSupported()) {
        }
    }

    @Subscribe
    public void onUpdateUI(UpdateUI msg) {
        initListeners();
    }
}
