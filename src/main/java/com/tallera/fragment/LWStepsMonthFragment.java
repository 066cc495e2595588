/*
 * Shows one month of step data: three averages, a per-day chart and a list of every day of the
 * month. The page position fixes monthDate through the offset position - 1000 + 1, either in the
 * constructor or, for a re-created fragment, in onCreate. initListeners then reads monthDate to
 * size the month and pulls that month's SportData from the shared HomeDataManager. It builds one
 * list row per day; days with no matching record still get a row with the default step value.
 */
package com.tallera.fragment;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.tallera.R;
import com.tallera.adapter.SportStaticAdapter;
import com.tallera.entry.SportData;
import com.tallera.manager.HomeDataManager;
import com.tallera.utils.DateUtils;
import com.tallera.utils.TimeUtil;
import com.tallera.view.DetailMonthStepChart;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LWStepsMonthFragment extends ZLBaseFragment {

    int position = 0;

    @BindView(R.id.tv_today_one)
    TextView tvTodayOne;
    @BindView(R.id.tv_today_two)
    TextView tvTodayTwo;
    @BindView(R.id.tv_today_three)
    TextView tvTodayThree;


    @BindView(R.id.listView)
    ListView listView;


    @BindView(R.id.detailStepChart)
    DetailMonthStepChart detailStepChart;

    HomeDataManager homeDataManager;


    private String monthDate;
    List<Integer> stepValues = new ArrayList<>();
    List<Integer> calorieValues = new ArrayList<>();
    List<String> monthDates = new ArrayList<>();
    List<SportData> sportDataList;


    DecimalFormat distanceFormat = new DecimalFormat("0.00");
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat dayFormat = new SimpleDateFormat("MM.dd");

    /**
     * Used by newInstance; position 999 gives offset 0. keepPosition receives the raw position.
     */
    public LWStepsMonthFragment(int position) {
        this.monthDate = DateUtils.getMonthDate(new Date(), position - 1000 + 1);
        this.position = position;
        keepPosition(position);
    }

    /**
     * The framework re-creates fragments through this constructor, so monthDate stays null until
     * onCreate fills it.
     */
    public LWStepsMonthFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page the system re-created has only its arguments.
        if (monthDate == null) {
            position = getArguments().getInt("position");
            monthDate = DateUtils.getMonthDate(new Date(), position - 1000 + 1);
        }
    }

    public static LWStepsMonthFragment newInstance(int position) {
        return new LWStepsMonthFragment(position);
    }


    @Override
    protected void releaseResources() {

    }


    /**
     * Linear scan by exact string match on date. Returns the first matching index, or -1 when
     * nothing matches or the list is empty. It is called once per day of the month.
     */
    int findPositionByDate(List<SportData> sportDataList, String date) {
        int index = -1;
        for (int i = 0; i < sportDataList.size(); i++) {
            if (sportDataList.get(i).date.equals(date)) {
                index = i;
                break;
            }
        }

        return index;
    }


    @Override
    protected void initViews() {
        setContentView(R.layout.lw_fra_steps_month);
    }


    @Override
    protected void initListeners() {

        homeDataManager = HomeDataManager.peekInstance();
        tvTodayOne.setText("--");
        tvTodayTwo.setText("--");
        tvTodayThree.setText("--");

        Calendar calendar = Calendar.getInstance();
        // start from the first day so that changing the month cannot roll over
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // monthDate is read as dash-separated year and month fields; the month field is 1-based,
        // so 1 is subtracted for Calendar.
        calendar.set(Calendar.YEAR, Integer.valueOf(monthDate.split("-")[0]));
        calendar.set(Calendar.MONTH, Integer.parseInt(monthDate.split("-")[1]) - 1);
        // The number of days in that month bounds both the chart and the row loop below.
        int monthDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        detailStepChart.setMonthDay(monthDay);

        sportDataList = homeDataManager.getMonthSportList(monthDate);
        // computeMonthSteps runs before the two getters, which take no arguments and so read what
        // it leaves in the manager.
        homeDataManager.computeMonthSteps(sportDataList);
        detailStepChart.setDailyList(homeDataManager.getMonthStepDays(), homeDataManager.getMonthSteps());
        // The average distance is divided by 1000 and shown with two decimals, e.g. 1234 becomes
        // 1.23.
        tvTodayOne.setText(distanceFormat.format(homeDataManager.getAverageDistance(sportDataList) / 1000f) + "");
        tvTodayTwo.setText(homeDataManager.getAverageCalories(sportDataList) + "");
        tvTodayThree.setText(homeDataManager.getAverageStep(sportDataList) + "");

        try {
            // Moves the calendar to the full monthDate; if parsing fails, it keeps the
            // first-of-month set above.
            calendar.setTime(simpleDateFormat.parse(monthDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        monthDates = DateUtils.getMonthDateList(calendar.getTime());
        List<String> weekNames = DateUtils.getMonthWeekList(calendar.getTime());
        List<SportData> dayList = new ArrayList<>();

        // monthDates and weekNames must each hold at least monthDay entries, or get(i) throws.
        for (int i = 0; i < monthDay; i++) {

            SportData sportData = new SportData();
            // Only step is copied from a stored record; apart from date and week, the row's other
            // fields stay at SportData defaults.
            int index = findPositionByDate(sportDataList, monthDates.get(i));
            if (index != -1) {
                sportData.step = sportDataList.get(index).step;
            }
            try {
                // The yyyy-MM-dd string is parsed only so it can be reformatted as MM.dd for the
                // row label.
                calendar.setTime(simpleDateFormat.parse(monthDates.get(i)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            sportData.setDate(dayFormat.format(calendar.getTime()));
            sportData.week = weekNames.get(i);
            dayList.add(sportData);
        }

        SportStaticAdapter sportStaticAdapter = new SportStaticAdapter(getContext(), dayList);

        listView.setAdapter(sportStaticAdapter);

        if (monthDate.equals(TimeUtil.getCurrentMonthDate())) {
            // For the current month the selection is monthDay minus today's day of month, e.g. a
            // 30-day month on its 5th day selects row 25.
            listView.setSelection(monthDay - Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        }


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


}
