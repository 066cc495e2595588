/*
 * Shows one day's heart rate, with the page index choosing the day. Three texts show the minimum,
 * the midpoint and the maximum, and the chart shows hourly averages. Today's values come from
 * shared preferences, and other days' values come from the stored SportData for that day. Each
 * text is first reset to "--" and replaced only when a positive value is found.
 */
package com.tallera.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.tallera.R;
import com.tallera.entry.SportData;
import com.tallera.entry.TenData;
import com.tallera.manager.HomeDataManager;
import com.tallera.utils.DateUtils;
import com.tallera.utils.MySharedPf;
import com.tallera.utils.TimeUtil;
import com.tallera.view.HeartChart;

import java.util.Date;
import java.util.List;

public class LWHeartTodayFragment extends ZLBaseFragment {

    @BindView(R.id.tv_today_one)
    TextView tvTodayOne;
    @BindView(R.id.heartCharts)
    HeartChart heartStraight;
    @BindView(R.id.tv_today_two)
    TextView tvTodayTwo;
    @BindView(R.id.tv_today_three)
    TextView tvTodayThree;


    MySharedPf sharedPf;//SharedPreference 数据存储
    List<TenData> tenDataList;
    HomeDataManager homeDataManager;

    private int position;
    private String date;


    public LWHeartTodayFragment(int position) {
        this.position = position;
        // The day offset is position - 999: page 999 is today and page 998 is yesterday.
        date = DateUtils.getOffsetDay(new Date(), position - 1000 + 1);
        keepPosition(position);
    }

    public LWHeartTodayFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page the system re-created has only its arguments.
        if (date == null) {
            position = getArguments().getInt("position");
            date = DateUtils.getOffsetDay(new Date(), position - 1000 + 1);
        }
    }

    public static LWHeartTodayFragment newInstance(int position) {
        return new LWHeartTodayFragment(position);
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void initViews() {
        inflateAndBind(R.layout.lw_fra_heart_today);
    }

    @Override
    protected void initListeners() {
        sharedPf = MySharedPf.getInstance(getContext());
        homeDataManager = HomeDataManager.getInstance(getContext());
        SportData sportData = homeDataManager.getSportData(date);

        tvTodayOne.setText("--");
        tvTodayTwo.setText("--");
        tvTodayThree.setText("--");

        // Today's figures are read from preferences whose keys are today's date plus "_minHeart"
        // or "_maxHeart", and each defaults to 0 when absent.
        if (date.equals(TimeUtil.getTodayDate())) {
            int minHeartRate = sharedPf.getInt(TimeUtil.getTodayDate() + "_minHeart", 0);
            int maxHeartRate = sharedPf.getInt(TimeUtil.getTodayDate() + "_maxHeart", 0);

            if (minHeartRate > 0)
                tvTodayOne.setText(minHeartRate + "");
            // The middle value is the integer mean of minimum and maximum, e.g. (60 + 91) / 2 =
            // 75. It is shown whenever the minimum is positive, even if the maximum is 0.
            if (minHeartRate > 0)
                tvTodayTwo.setText(((minHeartRate + maxHeartRate) / 2) + "");
            if (maxHeartRate > 0)
                tvTodayThree.setText(maxHeartRate + "");
        } else {
            // For other days all three texts need a stored record with a positive minimum; a null
            // record leaves every text at "--".
            if (sportData != null && sportData.getMinHeart() > 0) {
                tvTodayOne.setText(sportData.getMinHeart() + "");
                tvTodayTwo.setText("" + (sportData.getMinHeart() + sportData.getMaxHeart()) / 2);
                tvTodayThree.setText(sportData.getMaxHeart() + "");
            }
        }

        tenDataList = homeDataManager.getDayDataList(date);
        // This fills the hourly heart-rate data that setDailyList reads from the manager on the
        // next line, so the two calls must stay in this order.
        homeDataManager.computeHeartRateHourly(tenDataList);
        heartStraight.setDailyList(homeDataManager.getHeartRateAverages(), homeDataManager.getHeartRateHours());
    }


}
