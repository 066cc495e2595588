/*
 * Shows one day's steps: distance, calories and step count, three badges that compare steps with
 * the goal, and a half-hour step chart. The day comes from the page position via the offset
 * position - 1000 + 1. It is set in the constructor, or recovered in onCreate for a re-created
 * fragment. initListeners reads that day's SportData and its TenData list from the shared
 * HomeDataManager, turns the list into half-hour values and labels, and hands them to the chart.
 * setUserVisibleHint only logs.
 */
package com.tallera.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tallera.R;
import com.tallera.entry.SportData;
import com.tallera.entry.TenData;
import com.tallera.manager.HomeDataManager;
import com.tallera.manager.HomePersenter;
import com.tallera.utils.DateUtils;
import com.tallera.view.DetailStepStaticChart;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

public class LWStepsTodayFragment extends ZLBaseFragment {

    int position = 0;

    @BindView(R.id.tv_today_one)
    TextView tvTodayOne;
    @BindView(R.id.tv_today_two)
    TextView tvTodayTwo;
    @BindView(R.id.tv_today_three)
    TextView tvTodayThree;
    @BindView(R.id.iv_step_licheng)
    TextView ivStepLicheng;
    @BindView(R.id.iv_step_xiaohao)
    TextView ivStepXiaohao;
    @BindView(R.id.iv_step_all_steps)
    TextView ivStepAllSteps;

    @BindView(R.id.detailStepChart)
    DetailStepStaticChart detailStepChart;




    HomePersenter homePresenter;
    HomeDataManager homeDataManager;


    private String date;
    private List<Integer> valueList;
    List<TenData> tenDataList;


    DecimalFormat distanceFormat = new DecimalFormat("0.00");

    /**
     * Used by newInstance; for example, position 998 gives offset -1. keepPosition receives the
     * raw position.
     */
    public LWStepsTodayFragment(int position) {
        Log.d(tag, "LWStepsTodayFragment: positon:" + position);
        this.position = position;
        this.date = DateUtils.getDayDate(new Date(), position - 1000 + 1);
        keepPosition(position);
    }

    /**
     * The framework re-creates fragments through this constructor, leaving date null until
     * onCreate restores it.
     */
    public LWStepsTodayFragment() {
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

    public static LWStepsTodayFragment newInstance(int position) {
        return new LWStepsTodayFragment(position);
    }


    @Override
    protected void releaseResources() {

    }



    @Override
    protected void initViews() {
        setContentView(R.layout.lw_fra_steps_today);
    }


    @Override
    protected void initListeners() {
        homeDataManager = HomeDataManager.getInstance(getContext());
        homePresenter = HomePersenter.getInstance(getContext());
        // homeDataManager supplies both this day summary and the chart data below.
        SportData sportData = homeDataManager.getSportData(date);


        // All three badges are first hidden and set to the R.string.weidabiao text and
        // R.mipmap.weidabiao background, so a day without data shows none of them.
        ivStepAllSteps.setVisibility(View.GONE);
        ivStepXiaohao.setVisibility(View.GONE);
        ivStepLicheng.setVisibility(View.GONE);
        ivStepAllSteps.setBackgroundResource(R.mipmap.weidabiao);
        ivStepXiaohao.setBackgroundResource(R.mipmap.weidabiao);
        ivStepLicheng.setBackgroundResource(R.mipmap.weidabiao);
        ivStepLicheng.setText(getString(R.string.weidabiao));
        ivStepXiaohao.setText(getString(R.string.weidabiao));
        ivStepAllSteps.setText(getString(R.string.weidabiao));

        // A record counts only if it has some steps or calories; otherwise the three values are
        // not set here and keep the layout's text.
        if (sportData != null && (sportData.step > 0 || sportData.calories > 0)) {
            tvTodayOne.setText(distanceFormat.format(sportData.getDistance() / 1000f) + "");
            tvTodayTwo.setText(sportData.getCalories() + "");
            tvTodayThree.setText(sportData.getStep() + "");
            ivStepAllSteps.setVisibility(View.VISIBLE);
            ivStepXiaohao.setVisibility(View.VISIBLE);
            ivStepLicheng.setVisibility(View.VISIBLE);
            // The test is strictly greater, so steps equal to the goal keep the weidabiao state.
            // All three badges switch together on the step comparison alone.
            if (sportData.getStep() > sportData.getStepGoal()) {
                ivStepAllSteps.setBackgroundResource(R.mipmap.normal);
                ivStepXiaohao.setBackgroundResource(R.mipmap.normal);
                ivStepLicheng.setBackgroundResource(R.mipmap.normal);
                ivStepLicheng.setText(getString(R.string.normal));
                ivStepXiaohao.setText(getString(R.string.normal));
                ivStepAllSteps.setText(getString(R.string.normal));

            }
        }

        Log.d(tag, "initialize: date:" + date);

        tenDataList = homeDataManager.getDayDataList(date);


        // computeHalfHourSteps must run before getHalfHourSteps and getHalfHourLabels, which take
        // no arguments and read the manager's state.
        homeDataManager.computeHalfHourSteps(tenDataList);

        // valueList is kept in a field so that setUserVisibleHint can log it.
        valueList = homeDataManager.getHalfHourSteps();
        List<Integer> labelList = homeDataManager.getHalfHourLabels();
        detailStepChart.setDailyList(valueList, labelList);
        Log.d(tag, "initialize: detailStepChart:" + detailStepChart);
        Log.d(tag, "initialize: valueList:" + valueList);
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.d(tag, "setUserVisibleHint: position:" + position);
            Log.d(tag, "setUserVisibleHint: date:" + date);
            Log.d(tag, "setUserVisibleHint: valueList:" + valueList);
            Log.d(tag, "setUserVisibleHint: detailStepChart:" + detailStepChart);
            Log.d(tag, "setUserVisibleHint: tenDataList：" + tenDataList);

        }
    }

}
