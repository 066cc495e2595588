/*
 * Shows today's blood pressure: average diastolic and systolic values, the latest reading over a
 * full ring, and an hourly chart. refreshBloodData reads today's TenData records from
 * HomeDataManager and fills all of these. It runs from initListeners, which first resets the
 * reading text, and initListeners runs again on an UpdateUI event and on HardSdk command 199. A
 * background sync ending while the band is connected also triggers a refresh. initViews registers
 * the fragment with EventBus and HardSdk, and releaseResources removes both.
 */
package com.tallera.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.tallera.ProductList.HardSdk;
import com.tallera.ProductNeed.Jinterface.IHardSdkCallback;
import com.tallera.R;
import com.tallera.activity.LWBloodDetailsActivity;
import com.tallera.app.MyApplication;
import com.tallera.entry.TenData;
import com.tallera.eventbus.SyncStatus;
import com.tallera.eventbus.UpdateUI;
import com.tallera.manager.HomeDataManager;
import com.tallera.tool.IntentUtil;
import com.tallera.utils.TimeUtil;
import com.tallera.view.BloodPressureChart;
import com.tallera.view.RingView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 血压界面
 */
public class LWMainBloodFragment extends ZLBaseFragment implements IHardSdkCallback {

    List<TenData> tenDataList ;
    HomeDataManager homeDataManager;
    @BindView(R.id.tv_today_one)
    TextView tvTodayOne;
    @BindView(R.id.tv_today_two)
    TextView tvTodayTwo;
    @BindView(R.id.btn_chart)
    Button btn_chart;
    @BindView(R.id.tv_steps_number)
    TextView tvStepsNumber;
    @BindView(R.id.tv_steps_target)
    TextView tvStepsTarget;
    @BindView(R.id.ring_view)
    RingView ringView;
    @BindView(R.id.detailBloodChart)
    BloodPressureChart detailBloodChart;

    /**
     * Created without a Looper, this Handler is bound to the thread that constructs the fragment.
     * Message 1 therefore runs refreshBloodData on that thread, not on the thread that delivered
     * the sync event. super.dispatchMessage runs first so that handleMessage still gets the
     * message.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 1) {
                refreshBloodData();
            }
        }
    };


    @Override
    protected void releaseResources() {
        HardSdk.getInstance().removeHardSdkCallback(LWMainBloodFragment.this);
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void initViews() {
        inflateAndBind(R.layout.lw_fra_main_blood);
        EventBus.getDefault().register(this);
        btn_chart.setOnClickListener(this);
        // Max and progress are both 100, so the ring is always drawn full, whatever the reading.
        ringView.setMax(100);
        ringView.setProgress(100);
        HardSdk.getInstance().setHardSdkCallback(LWMainBloodFragment.this);

    }

    @Override
    public void onSportDataResult(int step, float calorie, int distance, boolean status) {

    }

    @Override
    public void onStatusResult(int type, int status) {

    }

    @Override
    public void onDailyDataResult(int step, int distance, int calories, int heartRate, int battery) {

    }

    @Override
    public void onSleepDataResult(int todayMinutes, int awakeOrAsleep, int length, int[] date, int[] startIndex, int[] endIndex) {

    }

    @Override
    public void onCommandResult(int cmdId, boolean success, Object value) {
        if (cmdId == 199) {
            initListeners();
        }
    }

    void refreshBloodData() {
        homeDataManager = HomeDataManager.peekInstance();
        tenDataList = homeDataManager.getDayDataList(TimeUtil.getNowDate());
        // The hourly values are computed here, before the chart reads homeDataManager's hours and
        // averages below.
        homeDataManager.computeBloodPressureHourly(tenDataList);
        int dbpAvg = homeDataManager.getAverageDbp(tenDataList);
        int sbpAvg = homeDataManager.getAverageSbp(tenDataList);

        // The averages appear only when both are non-zero. Otherwise the labels keep what they
        // showed before, because initListeners does not reset them.
        if (dbpAvg != 0 && sbpAvg != 0) {
            tvTodayOne.setText(dbpAvg + "mmHg");
            tvTodayTwo.setText(sbpAvg + "mmHg");
        }

        // The latest reading is written as systolic/diastolic, for example 120/80. It appears only
        // when the list is non-empty and getLastDiastolicIndex does not return -1; otherwise the
        // --/-- from initListeners stays.
        if (tenDataList.size() > 0) {
            int pos = homeDataManager.getLastDiastolicIndex(tenDataList);
            if (pos!=-1) {
                tvStepsNumber.setText(tenDataList.get(pos).getSbp() + "/" + tenDataList.get(pos).getDbp());
            }
        }
        detailBloodChart.setDailyList(homeDataManager.getBloodPressureHours(), homeDataManager.getDiastolicAverages(), homeDataManager.getSystolicAverages());
    }

    @Override
    protected void initListeners() {
        // Resetting the reading before each refresh keeps an older reading from staying on screen
        // when the new list yields none.
        tvStepsNumber.setText("--/--");
        tvStepsTarget.setText("mmHg");
        refreshBloodData();
    }


    /**
     * With priority 1, EventBus hands SyncStatus to this subscriber ahead of subscribers in the
     * same thread mode that keep the default priority 0.
     */
    @Subscribe(priority = 1)
    public void backgroundSyncStatus(SyncStatus syncStatus) {
        Log.d(tag, "backgroundSyncStatus: 接收同步状态 syncStatus: " + syncStatus.syncing);
        //同步完成
        if (!syncStatus.syncing) {
            Log.d(tag, "backgroundSyncStatus: 同步完之后 + syncStatus:" + syncStatus.syncing);
            // The refresh runs only when MyApplication.bandConnected is true. Otherwise this
            // handler only logs.
            if (MyApplication.bandConnected) {
                handler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_chart:
                // The chart button is the only view in this switch that opens a screen,
                // LWBloodDetailsActivity. Other ids fall through to the default case after the
                // base class has handled the click.
                IntentUtil.startActivity(getActivity(), LWBloodDetailsActivity.class);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onUpdateUI(UpdateUI msg) {
        initListeners();
    }
}
