/*
 * Shows one week of sleep as a bar chart, three averages and one row per day, for the pager page
 * chosen by position. The constructor, or onCreate for a re-created page, gets a date in the
 * wanted week from DateUtils.getWeekDate with offset position - 1000 + 1, expands it into the
 * week's day texts and keeps the first one as firstDate. initViews loads that week's records
 * through the shared SleepStatisticManage and calls prepareWeekData before the getWeek* arrays are
 * read. It then builds the rows by matching each day text against the records.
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
import com.tallera.utils.Config;
import com.tallera.utils.DateUtils;
import com.tallera.utils.MySharedPf;
import com.tallera.utils.TimeUtils;
import com.tallera.view.DetailWeekSleepChart;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LWSleepWeekFragment extends ZLBaseFragment {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_today_one)
    TextView tvTodayOne;
    @BindView(R.id.tv_today_two)
    TextView tvTodayTwo;
    @BindView(R.id.tv_today_three)
    TextView tvTodayThree;

    @BindView(R.id.detailSleepChart)
    DetailWeekSleepChart detailSleepChart;

    /**
     * Starts empty so the field is never null before the constructor or onCreate fills it with the
     * week's "yyyy-MM-dd" day texts.
     */
    List<String> weekDates = new ArrayList<>();
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat dayFormat = new SimpleDateFormat("MM.dd");


    /**
     * Query key for getWeekSleepList; it stays null only until onCreate restores a page built with
     * the no-argument constructor.
     */
    private String firstDate;

    int position;

    public LWSleepWeekFragment(int position) {
        Date firstWeekDate = DateUtils.getWeekDate(new Date(), position - 1000 + 1);
        this.position = position;
        weekDates = DateUtils.getWeekDays(firstWeekDate);
        this.firstDate = weekDates.get(0);
        keepPosition(position);
    }

    public LWSleepWeekFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page the system re-created has only its arguments.
        if (firstDate == null) {
            position = getArguments().getInt("position");
            weekDates = DateUtils.getWeekDays(DateUtils.getWeekDate(new Date(), position - 1000 + 1));
            firstDate = weekDates.get(0);
        }
    }

    public static LWSleepWeekFragment newInstance(int position) {
        return new LWSleepWeekFragment(position);
    }


    @Override
    protected void releaseResources() {

    }

    List<SleepModel> sleepList;
    SleepStatisticManage statisticManage;

    /**
     * Linear scan that returns the first record with the given date, or -1; duplicate dates
     * resolve to the earliest record.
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
        inflateAndBind(R.layout.lw_fra_sleep_week);

        tvTodayOne.setText("--");
        tvTodayTwo.setText("--");
        tvTodayThree.setText("--");


        statisticManage = SleepStatisticManage.getInstance(getContext());
        sleepList = statisticManage.getWeekSleepList(firstDate, 0);
        statisticManage.prepareWeekData(sleepList);

        detailSleepChart.setMAXVALUE(12 * 60);
        // Chart arrays and averages are set only when records exist; otherwise the figures stay
        // "--", and an average of zero or less also keeps "--".
        if (sleepList != null && sleepList.size() > 0) {

            detailSleepChart.setDailyList(statisticManage.getWeekDayIndexes(),
                    statisticManage.getWeekTotalTimes(),
                    statisticManage.getWeekDeepTimes(),
                    statisticManage.getWeekLightTimes(),
                    statisticManage.getWeekSoberTimes()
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

        SportData sportData;
        List<SportData> sportDataList = new ArrayList<>();


        Calendar calendar = Calendar.getInstance();

        for (int i = 0; i < weekDates.size(); i++) {
            sportData = new SportData();
            int indexDate = indexOfDate(sleepList, weekDates.get(i));
            if (indexDate != -1) {   //过滤<0 的index
                sportData.sleepTime = sleepList.get(indexDate).getTotalTime();
            }

            try {
                calendar.setTime(dateFormat.parse(weekDates.get(i)));
                // A parse failure leaves the row's date unset, but the row is still added.
                sportData.setDate(dayFormat.format(calendar.getTime()));

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Percent of the goal, truncated: 300 minutes with a goal of 6 gives 300 * 100 / (6 *
            // 60) = 83.3, stored as 83.
            sportData.progress = (int) (sportData.sleepTime * 100f / (MySharedPf.getInstance(getContext()).getSleepGoal() * 60));
            // The label is picked by index, so Config.weekDays needs at least weekDates.size()
            // entries.
            sportData.week = Config.weekDays[i];
            sportDataList.add(sportData);

        }


        SleepWeekAdapter adapter = new SleepWeekAdapter(getContext(), sportDataList);
        listView.setAdapter(adapter);
        // Calendar counts Sunday as 1 through Saturday as 7, so Monday selects row 6, Saturday row
        // 1 and Sunday row 0; the choice depends on today and not on which week the page shows.
        int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek != Calendar.SUNDAY) {
            listView.setSelection(8 - Calendar.getInstance().get(Calendar.DAY_OF_WEEK));

        } else {
            listView.setSelection(0);
        }

    }

    @Override
    protected void initListeners() {
    }
}
