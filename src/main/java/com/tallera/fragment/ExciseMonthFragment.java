/*
 * Shows one month of exercise data as a page. A constructor or onCreate turns a pager position
 * into a month string, and refreshUi reads that month's exercises from HomeDataManager. It then
 * feeds a daily calorie chart and shows one SportItemView per exercise type found. Tapping a type
 * opens ExciseSportDetailActivity with the month, the type code and mode 3. The arrow buttons post
 * OnPageChange events on the default EventBus instead of moving pages themselves, so the
 * subscriber that owns the pager decides the move. The date field is the state every step shares;
 * the views it fills are bound in onCreateView and cleared in onDestroyView.
 */
package com.tallera.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tallera.R;
import com.tallera.activity.ExciseSportDetailActivity;
import com.tallera.entry.ExciseSimpleData;
import com.tallera.entry.ExerciseData;
import com.tallera.eventbus.OnPageChange;
import com.tallera.manager.HomeDataManager;
import com.tallera.utils.DateUtils;
import com.tallera.utils.TimeUtil;
import com.tallera.view.CaloMonthDetailChart;
import com.tallera.view.SportItemView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExciseMonthFragment extends ZLBaseFragment {
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.heartMonthChart)
    CaloMonthDetailChart heartMonthChart;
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
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.allLayout)
    LinearLayout allLayout;
    @BindView(R.id.txtNoDataTip)
    TextView txtNoDataTip;
    /**
     * Pager index of this page; the month shown is position - 1000 + 1 months away from now.
     */
    private int position;
    /**
     * The shown month as a dash-separated string from DateUtils.getMonthOffsetDate; refreshUi
     * splits it on '-' and takes the year from part 0 and the month from part 1, so that order
     * must hold.
     */
    String date;
    Unbinder unbinder;
    HomeDataManager dataManager;

    /**
     * Factory the pager adapter calls for each page index; it goes through the position
     * constructor, so date is already set when onCreate runs and the re-creation branch there is
     * skipped.
     */
    public static ExciseMonthFragment newInstance(int position) {
        return new ExciseMonthFragment(position);
    }

    /**
     * The no-argument constructor is the system's, when it re-creates a page; onCreate then reads
     * the position back from the arguments.
     */
    public ExciseMonthFragment() {

    }

    public ExciseMonthFragment(int position) {
        // The offset is position - 999: page 999 gives 0 (the current month), page 998 gives -1,
        // page 0 gives -999.
        date = DateUtils.getMonthOffsetDate(new Date(), position - 1000 + 1);
        this.position = position;
        // Passed to ZLBaseFragment as well; when the system re-creates the page without this
        // constructor, onCreate rebuilds date from the "position" argument instead.
        keepPosition(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page the system re-created has only its arguments.
        if (date == null) {
            // getArguments() must not be null here, or getInt throws a NullPointerException; a
            // missing "position" key reads as 0, which would show the month 999 back.
            position = getArguments().getInt("position");
            // Same formula as the constructor, but measured from the current date at the moment of
            // re-creation.
            date = DateUtils.getMonthOffsetDate(new Date(), position - 1000 + 1);
        }
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView() can clear the bound views when the view is torn down.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {

        // Only the layout is chosen here; its views are bound later in onCreateView, on the view
        // the base class returns.
        setContentView(R.layout.fragment_excisemonth);
    }

    @Override
    protected void refreshUi() {
        // Hides the arrow that asks for a later page, but only on the page whose date string
        // equals TimeUtil.getCurrentDate().
        if (date.equals(TimeUtil.getCurrentDate())) ivRight.setVisibility(View.GONE);
        // The manager is fetched with peekInstance() on every refresh rather than held from
        // construction.
        dataManager = HomeDataManager.peekInstance();

        Calendar c = Calendar.getInstance();
        // start from the 1st so that changing the month cannot roll over into the next one
        c.set(Calendar.DAY_OF_MONTH, 1);
        // The year is part 0 and the month is part 1 of the dash-split date; Calendar months count
        // from 0, hence the - 1 on the month (a month part of 3 becomes Calendar index 2, March).
        c.set(Calendar.YEAR, Integer.valueOf((date.split("-")[0])));
        c.set(Calendar.MONTH, Integer.valueOf((date.split("-")[1])) - 1);

        // The day count of the month this page shows.
        int monthDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The same list feeds both the calorie chart and the per-type summary below.
        List<ExerciseData> list = dataManager.getMonthExerciseList(date);
        // Must run before getMonthCalories and getMonthCalorieDays are read below; those getters
        // take no month, so the chart shows what the manager holds after this call.
        dataManager.computeMonthCalories(list, date);
        // Drops the part after the last '-', so a year-month-day string shows as year-month.
        txtDate.setText("" + date.substring(0, date.lastIndexOf("-")));

        // Passes one less than the day count: 30 for a 31-day month, 27 for a 28-day February.
        heartMonthChart.setMonthDay(monthDay - 1);
        heartMonthChart.setDailyList(dataManager.getMonthCalories(), dataManager.getMonthCalorieDays());


        // One entry per exercise type found in the list; an empty result shows the no-data tip.
        List<ExciseSimpleData> simpleDataList = dataManager.summarizeByType(list);
        // All five views are hidden first so that a type missing from this month stays hidden; the
        // loop below shows only the types present.
        rideItemView.setVisibility(View.GONE);
        moutaintemView.setVisibility(View.GONE);
        swimItemView.setVisibility(View.GONE);
        runningItemView.setVisibility(View.GONE);
        walkItemView.setVisibility(View.GONE);
        if (simpleDataList.size() == 0) txtNoDataTip.setVisibility(View.VISIBLE);
        for (ExciseSimpleData data : simpleDataList) {
            // Type codes map 0 to walk, 1 to run, 2 to mountain, 3 to ride and 4 to swim; any
            // other code is skipped and shows nothing. The click listeners below send these same
            // codes as the "type" extra.
            switch (data.getType()) {
                case 0://走路
                    walkItemView.setVisibility(View.VISIBLE);
                    walkItemView.setCalValue(data.getCalories() + "");
                    walkItemView.setTimesValue(data.getTimes() + "");
                    // duration / 60 goes to the minutes slot, while times and calories are shown
                    // as given.
                    walkItemView.setMinsValue("" + data.duration / 60);
                    break;
                case 1://跑步
                    runningItemView.setVisibility(View.VISIBLE);
                    runningItemView.setCalValue(data.getCalories() + "");
                    runningItemView.setTimesValue(data.getTimes() + "");
                    runningItemView.setMinsValue("" + data.duration / 60);
                    break;
                case 2://登山
                    moutaintemView.setVisibility(View.VISIBLE);
                    moutaintemView.setCalValue(data.getCalories() + "");
                    moutaintemView.setTimesValue(data.getTimes() + "");
                    moutaintemView.setMinsValue("" + data.duration / 60);
                    break;
                case 3://骑行
                    rideItemView.setVisibility(View.VISIBLE);
                    rideItemView.setCalValue(data.getCalories() + "");
                    rideItemView.setTimesValue(data.getTimes() + "");
                    rideItemView.setMinsValue("" + data.duration / 60);
                    break;
                case 4://游泳
                    swimItemView.setVisibility(View.VISIBLE);
                    swimItemView.setCalValue(data.getCalories() + "");
                    swimItemView.setTimesValue(data.getTimes() + "");
                    swimItemView.setMinsValue("" + data.duration / 60);
                    break;
                default:
                    break;
            }
        }

        // Each listener sends the month string, its own type code and mode 3; the week page sends
        // its start day with mode 2 instead.
        walkItemView.setOnItemClick(new SportItemView.OnClickItemListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getActivity(), ExciseSportDetailActivity.class);
                intent.putExtra("date", date);
                intent.putExtra("type", 0);
                intent.putExtra("mode", 3);
                startActivity(intent);
            }
        });
        rideItemView.setOnItemClick(new SportItemView.OnClickItemListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getActivity(), ExciseSportDetailActivity.class);
                intent.putExtra("date", date);
                intent.putExtra("type", 3);
                intent.putExtra("mode", 3);
                startActivity(intent);
            }
        });
        moutaintemView.setOnItemClick(new SportItemView.OnClickItemListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getActivity(), ExciseSportDetailActivity.class);
                intent.putExtra("date", date);
                intent.putExtra("type", 2);
                intent.putExtra("mode", 3);
                startActivity(intent);
            }
        });
        swimItemView.setOnItemClick(new SportItemView.OnClickItemListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getActivity(), ExciseSportDetailActivity.class);
                intent.putExtra("date", date);
                intent.putExtra("type", 4);
                intent.putExtra("mode", 3);
                startActivity(intent);
            }
        });
        runningItemView.setOnItemClick(new SportItemView.OnClickItemListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getActivity(), ExciseSportDetailActivity.class);
                intent.putExtra("date", date);
                intent.putExtra("type", 1);
                intent.putExtra("mode", 3);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound view and removes the arrow click listeners; it throws
        // IllegalStateException if the bindings were already cleared.
        unbinder.unbind();
    }

    @OnClick(R.id.ivLeft)
    public void left() {
        // true asks the pager owner for the previous, earlier month; ExciseMonthStaticFragment
        // moves to index - 1 unless it is already at 0.
        EventBus.getDefault().post(new OnPageChange(true));
    }

    @OnClick(R.id.ivRight)
    public void right() {
        // false asks for the next, later month; ExciseMonthStaticFragment moves to index + 1 only
        // while below 999.
        EventBus.getDefault().post(new OnPageChange(false));
    }
}
