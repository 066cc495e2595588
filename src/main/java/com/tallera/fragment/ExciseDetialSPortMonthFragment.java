/*
 * Shows one month of exercise for a single sport type: a per-day calorie chart, three totals for
 * the month, and a list of the days that have calories. onAttach takes the day and the type from
 * the host activity. initListeners then pulls the month's entries from HomeDataManager, filters
 * them by type, and fills the chart, the totals and the list. onTypeChanged reruns that same build
 * when an EventBus TypeNotice arrives; registration starts in initViews and ends in
 * releaseResources, so type changes are only received in between.
 */
package com.tallera.fragment;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.tallera.R;
import com.tallera.activity.ExciseSportDetailActivity;
import com.tallera.adapter.CaloMonthStaticAdapter;
import com.tallera.entry.ExciseSimpleData;
import com.tallera.entry.ExerciseData;
import com.tallera.entry.SportData;
import com.tallera.eventbus.TypeNotice;
import com.tallera.manager.HomeDataManager;
import com.tallera.utils.DateUtils;
import com.tallera.view.DetailMonthStepChart;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExciseDetialSPortMonthFragment extends ZLBaseFragment {


    @BindView(R.id.detailMonthChart)
    DetailMonthStepChart detailMonthChart;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_today_one)
    TextView tvTodayOne;
    @BindView(R.id.tv_today_two)
    TextView tvTodayTwo;
    @BindView(R.id.tv_today_three)
    TextView tvTodayThree;
    HomeDataManager dataManager;

    List<String> dates = new ArrayList<>();
    String date = "2017-08-21";
    /**
     * Sport type matched against ExciseSimpleData.getType and used to pick the progress formula;
     * it stays -1 until onAttach reads it.
     */
    int dataType = -1;
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    DecimalFormat distanceFormat = new DecimalFormat("0.0");
    SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM.dd");

    @Override
    protected void releaseResources() {
        EventBus.getDefault().unregister(this);

    }

    // Index of the first entry whose date contains the given day, or -1.
    int indexOfDate(List<ExerciseData> list, String date) {
        for (int i = 0; i < list.size(); i++) {
            // Uses contains rather than equals, so an entry whose date string has extra text
            // around the day still counts as a match.
            if (list.get(i).date.contains(date))
                return i;
        }
        return -1;
    }


    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        inflateAndBind(R.layout.fragment_excisesportmonthdetail);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast needs getActivity() to return an ExciseSportDetailActivity, or it throws
        // ClassCastException.
        date = ((ExciseSportDetailActivity) getActivity()).date;
        dataType = ((ExciseSportDetailActivity) getActivity()).sportType;
    }

    @Override
    protected void initListeners() {
        dataManager=HomeDataManager.getInstance();

        Calendar calendar = Calendar.getInstance();
        // start from the 1st so that changing the month cannot roll over into the next one
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // The date must have at least two dash-separated numeric parts, or split or valueOf
        // throws. For a month part of 02, Calendar.MONTH becomes 1 because Calendar months start
        // at 0, and getActualMaximum then gives 28 or 29 depending on the year.
        int year = Integer.valueOf(date.split("-")[0]);
        int month = Integer.valueOf(date.split("-")[1]);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        int monthDays = calendar.getActualMaximum(Calendar.DATE);

        Calendar itemDay = Calendar.getInstance();
        try {
            // If parsing fails, the exception is only printed and itemDay keeps the current time,
            // so the month dates and week names below come from the current month.
            itemDay.setTime(dateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        detailMonthChart.setMonthDay(monthDays);

        List<ExerciseData> monthList = dataManager.getMonthExerciseList(date);
        List<ExerciseData> normalSportList = dataManager.filterExercisesByType(monthList, dataType);
        // computeMonthCalories fills state inside the manager that getMonthCalorieDays and
        // getMonthCalories read next, so it has to run before setDailyList.
        dataManager.computeMonthCalories(normalSportList, date);
        detailMonthChart.setDailyList(dataManager.getMonthCalorieDays(),dataManager.getMonthCalories());

        dates = DateUtils.getMonthDates(itemDay.getTime());

        List<String> weeks = DateUtils.getMonthWeekNames(itemDay.getTime());

        List<ExciseSimpleData> list = dataManager.summarizeByType(normalSportList);

        // Only a summary whose type equals dataType fills the three totals; if several match, the
        // last one wins, and if none matches, the text views keep what they showed before.
        for (ExciseSimpleData daily : list) {
            if (dataType == daily.getType()) {
                tvTodayOne.setText(""+distanceFormat.format(daily.distance/1000));
                tvTodayTwo.setText(""+daily.calories);
                tvTodayThree.setText("" + daily.duration/60);
            }
        }

        List<SportData> dataList = new ArrayList<>();
        for (int i = 0; i < dates.size(); i++) {
            SportData sportData = new SportData();
            if (indexOfDate(normalSportList, dates.get(i)) != -1) {
                ExciseSimpleData simpleData = dataManager.summarizeExercisesForDate(normalSportList, dates.get(i));
                sportData.calories = simpleData.calories;
                sportData.distance = simpleData.distance;

                switch (dataType) {
                    case 0:
                        // Types 0 and 2 use steps, 1 and 3 distance, and 4 circles, each as a
                        // percent of target. The float cast keeps the fraction until the int cast
                        // truncates it: 3456 steps against 10000 gives 34.56 and then 34. Any
                        // other type leaves progress unset.
                        sportData.progress = (int) ((float) (simpleData.getStep() * 100) / simpleData.target);
                        break;
                    case 1:
                        sportData.progress = (int) ((float) (simpleData.getDistance() * 100) / simpleData.target);
                        break;
                    case 2:
                        sportData.progress = (int) ((float) (simpleData.getStep() * 100) / simpleData.target);
                        break;
                    case 3:
                        sportData.progress = (int) ((float) (simpleData.getDistance() * 100) / simpleData.target);
                        break;
                    case 4:
                        sportData.progress = (int) ((float) (simpleData.getCircle() * 100) / simpleData.target);
                        break;
                }
            }

            Calendar dayCalendar = Calendar.getInstance();
            try {
                dayCalendar.setTime(dateFormat.parse(dates.get(i)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            sportData.setDate(monthDayFormat.format(dayCalendar.getTime()));
            // weeks is indexed in step with dates, so it needs at least as many entries or get(i)
            // throws IndexOutOfBoundsException.
            sportData.week = weeks.get(i);
            // Only days with more than zero calories reach the adapter, so a row's position does
            // not match its day of the month.
            if (sportData.calories > 0)
                dataList.add(sportData);

        }
        CaloMonthStaticAdapter adapter = new CaloMonthStaticAdapter(getContext(), dataList);
        listView.setAdapter(adapter);
    }

    @Subscribe
    public void onTypeChanged(TypeNotice event) {
        dataType = event.type;
        initListeners();
    }
}
