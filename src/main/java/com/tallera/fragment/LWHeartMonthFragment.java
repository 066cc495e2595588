/*
 * Shows one month of heart-rate data, with the page index choosing the month. initListeners loads
 * that month's records through HomeDataManager and fills the minimum, average and maximum texts.
 * It then feeds the chart per-day values and builds a list with one row per calendar day. The
 * month string from DateUtils.getOffsetMonth drives all three parts: it must split on "-" into
 * year and month, and it must parse with the yyyy-MM-dd pattern.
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
import com.tallera.utils.DateUtils;
import com.tallera.utils.TimeUtil;
import com.tallera.view.HeartRateMonthModeLineChart;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LWHeartMonthFragment extends ZLBaseFragment {

    @BindView(R.id.tv_today_one)
    TextView tvTodayOne;
    @BindView(R.id.tv_today_two)
    TextView tvTodayTwo;
    @BindView(R.id.tv_today_three)
    TextView tvTodayThree;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.heartChart)
    HeartRateMonthModeLineChart heartChart;

    HomeDataManager homeDataManager;
    List<SportData> sportDataList;
    List<Integer> currentHeartList = new ArrayList<>();
    List<Integer> maxHeartList = new ArrayList<>();
    List<String> dateList = new ArrayList<>();// 当月的日期
    int position = 0;
    DecimalFormat decimalFormat = new DecimalFormat("0.0");//保留一位小数
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM.dd");

    private String monthDate;


    public LWHeartMonthFragment(int position) {

        // The month offset is position - 999 from the current month: page 999 is this month, and
        // page 997 is two months back.
        monthDate = DateUtils.getOffsetMonth(new Date(), position - 1000 + 1);
        this.position = position;
        keepPosition(position);
    }

    public LWHeartMonthFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page the system re-created has only its arguments.
        if (monthDate == null) {
            position = getArguments().getInt("position");
            monthDate = DateUtils.getOffsetMonth(new Date(), position - 1000 + 1);
        }
    }

    public static LWHeartMonthFragment newInstance(int position) {
        return new LWHeartMonthFragment(position);
    }

    @Override
    protected void releaseResources() {

    }

    /**
     * Linear search that returns the index of the first record whose date equals the given string.
     * It returns -1 when nothing matches or the list is empty, so both sides must use the same
     * date format.
     */
    int indexOfDate(List<SportData> list, String date) {
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).date.equals(date)) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    protected void initViews() {
        inflateAndBind(R.layout.lw_fra_heart_month);
    }

    @Override
    protected void initListeners() {

        homeDataManager = HomeDataManager.peekInstance();
        sportDataList = homeDataManager.getMonthSportList(monthDate);
        int min = homeDataManager.getMinHeart(sportDataList);
        int avg = homeDataManager.getAverageCurrentHeart(sportDataList);
        int max = homeDataManager.getMaxHeart(sportDataList);
        // The manager's zero means no data, so that text view keeps whatever text the layout set.
        if (min != 0)
            tvTodayOne.setText(min + "");
        if (avg != 0)
            tvTodayTwo.setText(avg + "");
        if (max != 0)
            tvTodayThree.setText(max + "");

        Calendar calendar = Calendar.getInstance();
        // start from the 1st so that changing the month cannot roll over into the next one
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, Integer.valueOf(monthDate.split("-")[0]));
        calendar.set(Calendar.MONTH, Integer.parseInt(monthDate.split("-")[1]) - 1);
        // getActualMaximum gives the length of the chosen month, e.g. 29 for February in a leap
        // year; this count sizes both the chart and the list.
        int days = calendar.getActualMaximum(Calendar.DATE);
        heartChart.setMonthDay(days);
        heartChart.setMAXVALUE(160);
        // computeMonthHeart fills the month arrays that the next line reads from the manager, so
        // it must run before setDailyList.
        homeDataManager.computeMonthHeart(sportDataList);
        heartChart.setDailyList(homeDataManager.getMonthStepDays(), homeDataManager.monthMinHeart, homeDataManager.monthAvgHeart, homeDataManager.monthMaxHeart);

        Calendar dayCalendar = Calendar.getInstance();//获取日历
        try {
            // If parsing fails, the error is only printed and the calendar keeps the current time,
            // so the lists below are built from the current time.
            dayCalendar.setTime(dateFormat.parse(monthDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dateList = DateUtils.getMonthDateList(dayCalendar.getTime());
        List<String> dateWeek = DateUtils.getMonthWeekList(dayCalendar.getTime());
        List<SportData> sportDatas = new ArrayList<>();

        // Each of the days rows gets that day's currentHeart when a record matches and the
        // SportData default otherwise; dateList and dateWeek must each hold at least days entries.
        for (int i = 0; i < days; i++) {
            SportData sportData = new SportData();
            int index = indexOfDate(sportDataList, dateList.get(i));
            if (index != -1) {
                sportData.currentHeart = sportDataList.get(index).currentHeart;
            }
            try {
                dayCalendar.setTime(dateFormat.parse(dateList.get(i)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            sportData.setDate(shortDateFormat.format(dayCalendar.getTime()));
            sportData.week = dateWeek.get(i);

            sportDatas.add(sportData);
        }
        HeartWeekAdapter weekAdapter = new HeartWeekAdapter(getContext(), sportDatas);
        listView.setAdapter(weekAdapter);

        if (monthDate.equals(TimeUtil.getTodayDate())) {
            Calendar today = Calendar.getInstance();
            // The row index is days minus today's day of month, e.g. 31 - 10 = 21 in a 31-day
            // month on the 10th.
            int todayRow = days - today.get(Calendar.DATE);

            listView.setSelection(todayRow);
        }
    }


}
