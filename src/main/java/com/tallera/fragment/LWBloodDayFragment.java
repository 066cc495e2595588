/*
 * Shows one day of blood-pressure readings, with the page index choosing the day. initListeners
 * loads that day's records through HomeDataManager, fills the diastolic and systolic summary texts
 * and hands hourly data to the chart. Views are bound in onCreateView and released in
 * onDestroyView through the kept Unbinder.
 */
package com.tallera.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tallera.R;
import com.tallera.entry.TenData;
import com.tallera.manager.HomeDataManager;
import com.tallera.utils.DateUtils;
import com.tallera.view.BloodPressureChart;
import com.tallera.view.SquareListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LWBloodDayFragment extends ZLBaseFragment {
    @BindView(R.id.listView)
    SquareListView listView;
    @BindView(R.id.tv_today_one)
    TextView tvTodayOne;
    @BindView(R.id.tv_today_two)
    TextView tvTodayTwo;
    @BindView(R.id.detailBloodChart)
    BloodPressureChart detailBloodChart;


    List<TenData> tenDataList;
    Unbinder unbinder;
    HomeDataManager homeDataManager;
    List<String> dateList = new ArrayList<>();
    int minDiastolic = 0;
    int maxSystolic = 0;
    private String date;

    public LWBloodDayFragment(int position) {

        // The page index becomes a day offset of position - 999 from today: page 999 is today, and
        // page 990 is nine days earlier.
        date = DateUtils.getOffsetDay(new Date(), position - 1000 + 1);
        keepPosition(position);
    }

    public LWBloodDayFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page the system re-created has only its arguments.
        if (date == null) {
            date = DateUtils.getOffsetDay(new Date(), getArguments().getInt("position") - 1000 + 1);
        }
    }

    public static LWBloodDayFragment newInstance(int position) {
        return new LWBloodDayFragment(position);
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the root returned by the base class and keeps the Unbinder
        // so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews() {
        inflateAndBind(R.layout.fragment_daymodeblood);
    }

    @Override
    protected void initListeners() {

        homeDataManager = HomeDataManager.getInstance(getContext());
        tenDataList = homeDataManager.getDayDataList(date);
        // The chart getters below take no day argument and read what this call leaves in the
        // manager, so it must run before them.
        homeDataManager.computeBloodPressureHourly(tenDataList);
        // The lowest nonzero diastolic value and the highest systolic value of the day.
        minDiastolic = homeDataManager.getMinDiastolic(tenDataList);
        maxSystolic = homeDataManager.getMaxSystolic(tenDataList);

        tvTodayOne.setText("--mmHg");
        tvTodayTwo.setText("--mmHg");

        // Only minDiastolic is tested. A zero is taken as no data, and both fields keep "--mmHg".
        if (minDiastolic != 0) {
            tvTodayOne.setText(minDiastolic + "mmHg");
            tvTodayTwo.setText(maxSystolic + "mmHg");
        }

        detailBloodChart.setDailyList(homeDataManager.getBloodPressureHours(), homeDataManager.getDiastolicAverages(), homeDataManager.getSystolicAverages());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base class tears down the view; unbind() throws
        // if the bindings were already cleared.
        unbinder.unbind();
    }
}
