/*
 * Shows one month of sleep as a bar chart, three average figures and a list with one row per day,
 * for the pager page picked by position. The constructor, or onCreate for a re-created page, turns
 * the position into a "yyyy-MM-dd" month date with DateUtils.getMonthDate and offset position -
 * 1000 + 1. initViews loads that month's records from the shared SleepStatisticManage and calls
 * prepareMonthData before the getMonth* arrays are read into the chart. It then builds one
 * SportData row per calendar day by matching each day's date text against the records.
 */
package com.tallera.fragment;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.tallera.ProductNeed.entity.SleepModel;
import com.tallera.R;
import com.tallera.adapter.SleepWeekAdapter;
import com.tallera.entry.SportData;
import com.tallera.manager.SleepStatisticManage;
import com.tallera.utils.DateUtils;
import com.tallera.utils.MySharedPf;
import com.tallera.utils.TimeUtil;
import com.tallera.utils.TimeUtils;
import com.tallera.view.DetailMonthSleepChart;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LWSleepMonthFragment extends ZLBaseFragment {


    /**
     * Records for this page's month as returned by getMonthSleepList; each one is matched to a day
     * by its date text.
     */
    List<SleepModel> sleepList;

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_today_one)
    TextView tvTodayOne;
    @BindView(R.id.tv_today_two)
    TextView tvTodayTwo;
    @BindView(R.id.tv_today_three)
    TextView tvTodayThree;


    @BindView(R.id.detailSleepChart)
    DetailMonthSleepChart detailSleepChart;

    /**
     * dateFormat parses the page date and each day's text; dayFormat turns a parsed day into the
     * "MM.dd" label of a list row.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat dayFormat = new SimpleDateFormat("MM.dd");


    /**
     * Month date text; initViews splits it on "-" and takes part 0 as the year and part 1 as the
     * 1-based month.
     */
    String date;
    private int position;

    SleepStatisticManage statisticManage;

    /**
     * Offset example: position 999 asks getMonthDate for offset 0 and position 998 for -1, so
     * lower positions reach earlier months.
     */
    public LWSleepMonthFragment(int position) {
        this.date = DateUtils.getMonthDate(new Date(), position - 1000 + 1);
        this.position = position;
        keepPosition(position);
    }

    public LWSleepMonthFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page the system re-created has only its arguments.
        if (date == null) {
            // Uses the same formula as the constructor, so a restored page shows the month it
            // showed before.
            position = getArguments().getInt("position");
            date = DateUtils.getMonthDate(new Date(), position - 1000 + 1);
        }
    }

    public static LWSleepMonthFragment newInstance(int position) {
        return new LWSleepMonthFragment(position);
    }

    @Override
    protected void releaseResources() {

    }

    /**
     * Linear scan that returns the first record whose date equals the given text, or -1 when none
     * does; with duplicate dates the earlier record wins.
     */
    int indexOfDate(List<SleepModel> sleepList, String date) {
        for (int i = 0; i < sleepList.size(); i++) {
            if (sleepList.get(i).date.equals(date)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void initViews() {

        inflateAndBind(R.layout.lw_fra_sleep_month);
        tvTodayOne.setText("--");
        tvTodayTwo.setText("--");
        tvTodayThree.setText("--");


        // The manager instance comes from getInstance, and prepareMonthData runs before the
        // getMonth* getters below are read.
        statisticManage = SleepStatisticManage.getInstance(getContext());
        sleepList = statisticManage.getMonthSleepList(date, 0);
        statisticManage.prepareMonthData(sleepList);

        Calendar cal = Calendar.getInstance();
        // start from the 1st so that changing the month cannot roll over into the next one
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, Integer.valueOf(date.split("-")[0]));
        cal.set(Calendar.MONTH, Integer.parseInt(date.split("-")[1]) - 1); // 11 = december


        // Number of days in the chosen month, for example 29 for a leap February; it sizes both
        // the chart and the row loop.
        int maximum = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        detailSleepChart.setMonthDay(maximum);
        // 12 * 60 = 720, the same minute scale that the progress formula below uses with goal *
        // 60.
        detailSleepChart.setMAXVALUE(12 * 60);

        // With no records the chart gets no daily arrays and all three figures stay "--"; an
        // average of zero or less also keeps "--".
        if (sleepList.size() > 0) {
            detailSleepChart.setDailyList(statisticManage.getMonthDayIndexes(),
                    statisticManage.getMonthTotalTimes(),
                    statisticManage.getMonthDeepTimes(),
                    statisticManage.getMonthLightTimes(),
                    statisticManage.getMonthSoberTimes()
            );
            int soberAvg = statisticManage.averageSoberTime(sleepList);
            int lightAvg = statisticManage.averageLightTime(sleepList);
            int deepAvg = statisticManage.averageDeepTime(sleepList);
            if (soberAvg > 0) {
                tvTodayOne.setText(TimeUtils.getHour(soberAvg) + "h" + TimeUtils.getMinute(soberAvg) + "m");
            }
            if (lightAvg > 0) {
                tvTodayTwo.setText(TimeUtils.getHour(lightAvg) + "h" + TimeUtils.getMinute(lightAvg) + "m");
            }
            if (deepAvg > 0) {
                tvTodayThree.setText(TimeUtils.getHour(deepAvg) + "h" + TimeUtils.getMinute(deepAvg) + "m");

            }

        }

        Calendar calendar = Calendar.getInstance();
        try {
            // If parsing fails, calendar keeps the current time and the day lists are built from
            // today.
            calendar.setTime(dateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The loop reads both lists by index up to maximum - 1, so each must hold at least maximum
        // entries.
        List<String> dayDatas = DateUtils.getMonthDays(calendar.getTime());
        List<String> weekDatas = DateUtils.getMonthWeekDays(calendar.getTime());
        SportData sportData;
        List<SportData> sportDataList = new ArrayList<>();
        for (int i = 0; i < maximum; i++) {
            sportData = new SportData();
            int index = indexOfDate(sleepList, dayDatas.get(i));
            if (index != -1) {
                // Days without a record keep SportData's default sleepTime.
                sportData.sleepTime = sleepList.get(index).getTotalTime();
            }
            try {
                calendar.setTime(dateFormat.parse(dayDatas.get(i)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            sportData.setDate(dayFormat.format(calendar.getTime()));
            sportData.week = weekDatas.get(i);
            // Percent of the sleep goal, truncated: 420 minutes with a goal of 8 gives 420 * 100 /
            // (8 * 60) = 87.5, stored as 87.
            sportData.progress = (int) (sportData.sleepTime * 100f / (MySharedPf.getInstance(getContext()).getSleepGoal() * 60));
            sportDataList.add(sportData);
        }
        SleepWeekAdapter adapter = new SleepWeekAdapter(getContext(), sportDataList);
        listView.setAdapter(adapter);
        if (date.equals(TimeUtil.getCurrentMonth())) {
            // Done only for the current month: in a 31-day month on the 10th the selection is 31 -
            // 10 = 21.
            listView.setSelection(maximum - Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        }

    }

    @Override
    protected void initListeners() {
    }
}
