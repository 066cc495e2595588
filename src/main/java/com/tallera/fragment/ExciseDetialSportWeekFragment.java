/*
 * Shows one week of exercise for a single sport type: a per-day calorie chart, three totals for
 * the week, and a list of the days that have calories. The host activity supplies the day and the
 * type in onAttach. initListeners reads the week's entries through HomeDataManager, filters them
 * by type, and fills the chart, the totals and the list. An EventBus TypeNotice reruns that build
 * with the new type; the subscription lasts from initViews until releaseResources.
 */
package com.tallera.fragment;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.tallera.R;
import com.tallera.activity.ExciseSportDetailActivity;
import com.tallera.adapter.CaloWeekStaticAdapter;
import com.tallera.entry.ExciseSimpleData;
import com.tallera.entry.ExerciseData;
import com.tallera.entry.SportData;
import com.tallera.eventbus.TypeNotice;
import com.tallera.manager.HomeDataManager;
import com.tallera.utils.Config;
import com.tallera.utils.DateUtils;
import com.tallera.view.DetailWeekChart;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExciseDetialSportWeekFragment extends ZLBaseFragment {

    @BindView(R.id.detailWeekChart)
    DetailWeekChart detailWeekChart;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_today_one)
    TextView tvTodayOne;
    @BindView(R.id.tv_today_two)
    TextView tvTodayTwo;
    @BindView(R.id.tv_today_three)
    TextView tvTodayThree;
    HomeDataManager dataManager;
    /**
     * Days returned by DateUtils.getWeekDates for date; list rows and Config.weekNames are matched
     * to it by index.
     */
    List<String> dates = new ArrayList<>();
    String date = "2017-08-21";
    int dataType = -1;
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    DecimalFormat distanceFormat = new DecimalFormat("0.00");

    @Override
    protected void releaseResources() {
        EventBus.getDefault().unregister(this);

    }

    // Index of the first entry whose date contains the given day, or -1.
    int indexOfDate(List<ExerciseData> list, String date) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).date.contains(date))
                return i;
        }
        return -1;
    }


    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        inflateAndBind(R.layout.fragment_excisesportweekdetail);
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
        dataManager=HomeDataManager.getInstance(getContext());

        try {
            // A parse failure is only printed, so dates keeps its previous contents; on the first
            // run that is the empty list, which yields no rows.
            dates = DateUtils.getWeekDates(dateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        List<ExerciseData> weekList = dataManager.getWeekExerciseList(date);
        List<ExerciseData> normalSportList = dataManager.filterExercisesByType(weekList, dataType);
        // computeWeekCalories fills the manager state read by getWeekCalories and
        // getWeekCalorieDays, so it must precede setDailyList; this chart takes calories first and
        // days second.
        dataManager.computeWeekCalories(normalSportList);
        List<ExciseSimpleData> list = dataManager.summarizeByType(normalSportList);
        detailWeekChart.setDailyList(dataManager.getWeekCalories(),dataManager.getWeekCalorieDays());
        // When several summaries share dataType the last one wins; when none does, the three text
        // views keep their earlier text.
        for (ExciseSimpleData daily : list) {
            if (dataType == daily.getType()) {
                // distance / 1000 is an integer division, so whole kilometres show with two zero
                // decimals, e.g. 1234 m shows as 1.00.
                tvTodayOne.setText("" + distanceFormat.format(daily.distance / 1000));
                tvTodayTwo.setText("" + daily.calories);
                tvTodayThree.setText("" + daily.duration / 60);
            }
        }


        List<SportData> dataList = new ArrayList<>();
        for (int i = 0; i < dates.size(); i++) {
            SportData sportData = new SportData();
            // Days without a matching entry skip the summary and go on with a fresh SportData.
            if (indexOfDate(normalSportList, dates.get(i)) != -1) {
                ExciseSimpleData simpleData = dataManager.summarizeExercisesForDate(normalSportList, dates.get(i));
                sportData.calories = simpleData.calories;
                sportData.distance = simpleData.distance;
                sportData.duration = simpleData.duration;

                switch (dataType) {
                    case 0:
                        // Types 0 and 2 measure steps, 1 and 3 distance, and 4 circles, each as a
                        // percent of target: a distance of 750 against a target of 1000 gives 75.
                        // Other types leave progress as it is.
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

            // Unlike the month view, the date string is shown as it comes from dates, without
            // reformatting.
            sportData.setDate(dates.get(i));
            // Config.weekNames is indexed by position, so it must have at least dates.size()
            // entries or the access throws ArrayIndexOutOfBoundsException.
            sportData.week = Config.weekNames[i];
            // Days with zero or fewer calories are left out of the adapter's rows.
            if (sportData.calories > 0)
                dataList.add(sportData);

        }
        CaloWeekStaticAdapter adapter = new CaloWeekStaticAdapter(getContext(), dataList);
        listView.setAdapter(adapter);

    }

    @Subscribe
    public void onTypeChanged(TypeNotice event) {
        dataType = event.type;
        initListeners();
    }
}
