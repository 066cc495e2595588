/*
 * Shows one week of heart-rate figures as one pager page: the week's minimum, average and maximum,
 * a week line chart, and a list with one row per day. The page position picks the week, which is
 * turned into date strings either by the constructor or, when the system re-creates the page, by
 * onCreate from its arguments. initListeners fetches the week's SportData from HomeDataManager by
 * its first date, fills the labels and chart, and builds the day rows by matching each date
 * against the fetched records.
 */
package com.tallera.fragment;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.tallera.R;
import com.tallera.adapter.HeartWeekAdapter;
import com.tallera.entry.SportData;
import com.tallera.manager.HomeDataManager;
import com.tallera.utils.Config;
import com.tallera.utils.DateUtils;
import com.tallera.view.HeartRateWeekModeLineChart;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LWHeartWeekFragment extends ZLBaseFragment {

    List<Integer> dayHeartList = new ArrayList();
    List<Integer> weekHeartList = new ArrayList();
    List<String> weekDates = new ArrayList();
    List<SportData> sportDataList;
    int position = 0;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM.dd");
    @BindView(R.id.tv_today_one)
    TextView tvTodayOne;
    @BindView(R.id.tv_today_two)
    TextView tvTodayTwo;
    @BindView(R.id.tv_today_three)
    TextView tvTodayThree;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.heartRateWeekLineChart)
    HeartRateWeekModeLineChart heartRateWeekLineChart;
    HomeDataManager homeDataManager;
    /**
     * Stays null when the no-argument constructor was used, which is how onCreate tells that it
     * must rebuild the week.
     */
    private String firstDate;

    public LWHeartWeekFragment(int position) {
        // The week offset is position - 999, so page 999 passes 0 to offsetWeeks and page 998
        // passes -1.
        Date firstday = DateUtils.offsetWeeks(new Date(), (position - 1000 + 1));
        this.position = position;
        weekDates = DateUtils.getWeekDates(firstday);
        firstDate = weekDates.get(0);
        keepPosition(position);
    }

    public LWHeartWeekFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page the system re-created has only its arguments.
        if (firstDate == null) {
            position = getArguments().getInt("position");
            weekDates = DateUtils.getWeekDates(DateUtils.offsetWeeks(new Date(), (position - 1000 + 1)));
            firstDate = weekDates.get(0);
        }
    }

    public static LWHeartWeekFragment newInstance(int position) {
        return new LWHeartWeekFragment(position);
    }

    @Override
    protected void releaseResources() {

    }

    /**
     * Linear search for the first record whose date equals the given string. It returns -1 when
     * none matches, including for an empty list.
     */
    int indexOfDate(List<SportData> list, String date) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).date.equals(date)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void initViews() {
        inflateAndBind(R.layout.lw_fra_heart_week);
    }

    @Override
    protected void initListeners() {
        homeDataManager = HomeDataManager.peekInstance();
        sportDataList = homeDataManager.getWeekSportList(weekDates.get(0));
        int minHeart = homeDataManager.getMinHeart(sportDataList);
        int avgHeart = homeDataManager.getAverageCurrentHeart(sportDataList);
        int maxHeart = homeDataManager.getMaxHeart(sportDataList);
        // A value of 0 leaves the layout's own text in the label instead of showing 0.
        if (minHeart != 0) {
            tvTodayOne.setText(minHeart + "");
        }
        if (avgHeart != 0) {
            tvTodayTwo.setText(avgHeart + "");
        }
        if (maxHeart != 0) {
            tvTodayThree.setText(maxHeart + "");
        }
        // computeWeekHeart runs on this page's list just before homeDataManager's week fields are
        // handed to the chart.
        homeDataManager.computeWeekHeart(sportDataList);
        heartRateWeekLineChart.setMAXVALUE(160);
        heartRateWeekLineChart.setDailyList(homeDataManager.getWeekDays(), homeDataManager.weekMinHeart, homeDataManager.weekAvgHeart, homeDataManager.weekMaxHeart);
        Calendar calendar = Calendar.getInstance();
        List<SportData> dayList = new ArrayList<>();

        // Every week date gets a row even without a matching record, and such a row keeps
        // SportData's default currentHeart. Config.weekNames is indexed in step with weekDates, so
        // it needs at least as many entries.
        for (int i = 0; i < weekDates.size(); i++) {
            SportData sportData = new SportData();
            String date = weekDates.get(i);
            int index = indexOfDate(sportDataList, date);
            if (index != -1) {
                sportData.currentHeart = sportDataList.get(index).currentHeart;
            }

            // The calendar is reused across iterations. When a date fails to parse, the stack
            // trace is printed and the row shows the previous row's date, or the current date on
            // the first row.
            try {
                calendar.setTime(dateFormat.parse(weekDates.get(i)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            sportData.setDate(shortDateFormat.format(calendar.getTime()));
            sportData.week = Config.weekNames[i];
            dayList.add(sportData);
        }
        HeartWeekAdapter heartWeekAdapter = new HeartWeekAdapter(getContext(), dayList);
        listView.setAdapter(heartWeekAdapter);

        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7. Monday therefore selects row 6,
        // Saturday row 1 and Sunday row 0.
        if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            listView.setSelection(8 - Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        } else {
            listView.setSelection(0);
        }
    }


}
