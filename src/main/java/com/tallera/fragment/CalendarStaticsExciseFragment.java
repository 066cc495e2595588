/*
 * Shows one day's exercise statistics as a pager page: an hourly calorie chart and one row per
 * exercise type with calories, count and minutes. A page position is turned into a date offset
 * from today, either in the constructor or in onCreate from the arguments. refreshUi asks
 * HomeDataManager for that day's exercise list, has it compute the calories, then reads the day
 * totals for the chart and the per-type summary for the rows. The arrows do not page by
 * themselves; they post OnPageChange events, true for left and false for right, and back finishes
 * the activity.
 */
package com.tallera.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tallera.R;
import com.tallera.entry.ExciseSimpleData;
import com.tallera.entry.ExerciseData;
import com.tallera.eventbus.OnPageChange;
import com.tallera.manager.HomeDataManager;
import com.tallera.utils.DateUtils;
import com.tallera.utils.TimeUtil;
import com.tallera.view.CaloDetailDayChart;
import com.tallera.view.SportItemView;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CalendarStaticsExciseFragment extends ZLBaseFragment {

    /**
     * Fetched anew in each refreshUi through HomeDataManager.peekInstance.
     */
    HomeDataManager dataManager;
    /**
     * Formatted day of this page. It is compared with TimeUtil.nowDate(), so both must format
     * dates the same way.
     */
    private String date;

    Unbinder unbinder;

    /**
     * The position is a page index; subtracting 1000 and adding 1 turns it into a day offset
     * from today, so 999 is today and 998 yesterday.
     */
    @SuppressLint("ValidFragment")
    public CalendarStaticsExciseFragment(int position) {
        super();
        this.date = DateUtils.formatOffsetDate(new Date(), position - 1000 + 1);
        keepPosition(position);
    }

    /**
     * The system's, when it re-creates a page; onCreate then reads the position back from the
     * arguments.
     */
    public CalendarStaticsExciseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page the system re-created has only its arguments.
        if (date == null) {
            // getInt returns 0 when "position" is absent, which would give an offset of 0 - 1000 +
            // 1 = -999 days.
            date = DateUtils.formatOffsetDate(new Date(), getArguments().getInt("position") - 1000 + 1);
        }
    }

    /**
     * Same as calling the position constructor.
     */
    public static CalendarStaticsExciseFragment newInstance(int position) {
        return new CalendarStaticsExciseFragment(position);
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds here as well as wherever the base class binds; onDestroyView releases this binding, so the two
        // must stay paired.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_calendardatail);
        txtDate.setText(date);
    }

    @Override
    protected void refreshUi() {
        // Today's page has no later day, so the right arrow is hidden there.
        if (date.equals(TimeUtil.nowDate()))
            ivRight.setVisibility(View.GONE);

        dataManager = HomeDataManager.peekInstance();

        // All five rows start hidden, so only types that appear in the summary are shown again.
        rideItemView.setVisibility(View.GONE);
        walkItemView.setVisibility(View.GONE);
        moutaintemView.setVisibility(View.GONE);
        swimItemView.setVisibility(View.GONE);
        runningItemView.setVisibility(View.GONE);
        List<ExerciseData> exerciseDatas = dataManager.getDayExerciseList(date);
        // Called before getDayCalories and getDayCalorieHours are read for the chart, so keep this
        // order.
        dataManager.computeDayCalories(exerciseDatas);
        heartChart.setDailyList(dataManager.getDayCalories(), dataManager.getDayCalorieHours());

        List<ExciseSimpleData> exciseData = dataManager.summarizeByType(exerciseDatas);

        // The tip is only ever made visible here; a day with data leaves it as the layout set it.
        if (exciseData.size() == 0) {
            txtNoDataTip.setVisibility(View.VISIBLE);
        }

        for (ExciseSimpleData datas : exciseData) {
            // Type codes map to rows as 0 walk, 1 running, 2 mountain, 3 ride, 4 swim. Any other
            // code gets no row.
            switch (datas.getType()) {
                case 1:
                    runningItemView.setVisibility(View.VISIBLE);
                    runningItemView.setCalValue(datas.getCalories() + "");
                    runningItemView.setTimesValue(datas.getTimes() + "");
                    // Integer division truncates, so a duration of 150 shows 2 and anything under
                    // 60 shows 0.
                    runningItemView.setMinsValue(datas.duration / 60 + "");
                    break;
                case 2:
                    moutaintemView.setVisibility(View.VISIBLE);
                    moutaintemView.setCalValue(datas.getCalories() + "");
                    moutaintemView.setTimesValue(datas.getTimes() + "");
                    moutaintemView.setMinsValue(datas.duration / 60 + "");
                    break;
                case 3:
                    rideItemView.setVisibility(View.VISIBLE);
                    rideItemView.setCalValue(datas.getCalories() + "");
                    rideItemView.setTimesValue(datas.getTimes() + "");
                    rideItemView.setMinsValue(datas.duration / 60 + "");
                    break;
                case 4:
                    swimItemView.setVisibility(View.VISIBLE);
                    swimItemView.setCalValue(datas.getCalories() + "");
                    swimItemView.setTimesValue(datas.getTimes() + "");
                    swimItemView.setMinsValue(datas.duration / 60 + "");
                    break;
                case 0:
                    walkItemView.setVisibility(View.VISIBLE);
                    walkItemView.setCalValue(datas.getCalories() + "");
                    walkItemView.setTimesValue(datas.getTimes() + "");
                    walkItemView.setMinsValue(datas.duration / 60 + "");
                    break;

            }
        }
    }

    @OnClick(R.id.ivBack)
    public void back() {
        // Leaving the screen ends the host activity, not just this page.
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView, after the base class's own teardown.
        unbinder.unbind();
    }

    @OnClick(R.id.ivLeft)
    public void left() {
        // The page change itself is left to whichever subscriber handles OnPageChange.
        EventBus.getDefault().post(new OnPageChange(true));
    }

    @OnClick(R.id.ivRight)
    public void right() {
        EventBus.getDefault().post(new OnPageChange(false));
    }

    @BindView(R.id.heartChart)
    CaloDetailDayChart heartChart;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.txtNoDataTip)
    TextView txtNoDataTip;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.allLayout)
    RelativeLayout allLayout;
    @BindView(R.id.rideItemView)
    SportItemView rideItemView;
    @BindView(R.id.moutaintemView)
    SportItemView moutaintemView;
    @BindView(R.id.swimItemView)
    SportItemView swimItemView;
    @BindView(R.id.runningItemView)
    SportItemView runningItemView;
    @BindView(R.id.walkItemView)
    SportItemView walkItemView;
}
