/*
 * Shows one week of exercise data as a page, in the same way as the month page. The pager position
 * becomes a week date, which DateUtils expands into a list of day strings. refreshUi uses those
 * days to label the page, load the week's exercises from HomeDataManager, fill a calorie chart and
 * show one SportItemView per exercise type. Tapping a type opens ExciseSportDetailActivity with
 * the week's first day, the type code and mode 2. The arrows post OnPageChange on the default
 * EventBus rather than moving pages directly. Views are bound in onCreateView and released in
 * onDestroyView.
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
import com.tallera.view.CaloWeekDetailChart;
import com.tallera.view.SportItemView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExciseWeekFragment extends ZLBaseFragment {
    Unbinder unbinder;
    @BindView(R.id.allLayout)
    LinearLayout allLayout;
    @BindView(R.id.txtNoDataTip)
    TextView txtNoDataTip;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.heartWeekChart)
    CaloWeekDetailChart heartWeekChart;
    @BindView(R.id.walkItemView)
    SportItemView walkItemView;
    @BindView(R.id.rideItemView)
    SportItemView rideItemView;
    @BindView(R.id.moutaintemView)
    SportItemView moutaintemView;
    @BindView(R.id.swimItemView)
    SportItemView swimItemView;
    @BindView(R.id.runningItemView)
    SportItemView runningItemView;
    HomeDataManager dataManager;
    /**
     * Day strings of the shown week; refreshUi reads index 0 and index 6, so the list must hold at
     * least seven entries or get(6) throws IndexOutOfBoundsException.
     */
    List<String> dates = new ArrayList<>();
    /**
     * First entry of dates; it is sent as the "date" extra and starts the range label.
     */
    private String startDate;
    /**
     * Pager index; the week offset is position - 999, so page 999 is offset 0 and page 998 is the
     * week before.
     */
    int position = 0;

    public static ExciseWeekFragment newInstance(int position) {
        return new ExciseWeekFragment(position);
    }

    public ExciseWeekFragment(int position) {
        // Offset position - 1000 + 1; here getWeekOffsetDate returns a Date, which getWeekDateList
        // expands into the day strings.
        Date weekDate = DateUtils.getWeekOffsetDate(new Date(), position - 1000 + 1);
        this.position = position;
        dates = DateUtils.getWeekDateList(weekDate);
        startDate = dates.get(0);
        // Passed to ZLBaseFragment as on the month page; onCreate rebuilds dates from the
        // "position" argument when this constructor was not used.
        keepPosition(position);
    }

    /**
     * Used when the system re-creates the page; dates stays the empty list and startDate stays
     * null until onCreate fills them.
     */
    public ExciseWeekFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page the system re-created has only its arguments.
        if (startDate == null) {
            // getArguments() must not be null here; a missing key reads as 0, which gives the week
            // 999 weeks back.
            position = getArguments().getInt("position");
            // Measured from today at the moment of re-creation, like the constructor.
            dates = DateUtils.getWeekDateList(DateUtils.getWeekOffsetDate(new Date(), position - 1000 + 1));
            startDate = dates.get(0);
        }
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void initViews() {

        // Sets the layout only; binding happens in onCreateView.
        setContentView(R.layout.fragment_exciseweek);
    }

    @Override
    protected void refreshUi() {
        // Hides the later-page arrow when today's date string appears among the week's days.
        if (dates.contains(TimeUtil.getCurrentDate())) ivRight.setVisibility(View.GONE);
        // Compares the year part of the last day with the current year as text. In the same year
        // the label drops the year from startDate (the text after its first '-') and reads
        // month-day~month-day. Otherwise it keeps startDate in full, so a week ending in another
        // year shows its start year.
        if (dates.get(6).split("-")[0].equals("" + Calendar.getInstance().get(Calendar.YEAR)))
            txtDate.setText(startDate.substring(startDate.indexOf("-") + 1, startDate.length()) + "~" + dates.get(6).split("-")[1] + "-" + dates.get(6).split("-")[2]);
        else
            txtDate.setText(startDate + "~" + dates.get(6).split("-")[1] + "-" + dates.get(6).split("-")[2]);
        dataManager = HomeDataManager.peekInstance();

        // The week is loaded by its first day alone, and computeWeekCalories takes just the list,
        // unlike the month version, which also takes a date.
        List<ExerciseData> list = dataManager.getWeekExerciseList(dates.get(0));
        dataManager.computeWeekCalories(list);
        // The getters take no week, so they return what the manager holds after
        // computeWeekCalories just above; that order must stay.
        heartWeekChart.setDailyList(dataManager.getWeekCalories(), dataManager.getWeekCalorieDays());


        // One summary per exercise type in the list; an empty result shows the no-data tip.
        List<ExciseSimpleData> simpleDataList = dataManager.summarizeByType(list);
        // All five views are hidden first; the loop shows only the types present this week.
        rideItemView.setVisibility(View.GONE);
        walkItemView.setVisibility(View.GONE);
        moutaintemView.setVisibility(View.GONE);
        swimItemView.setVisibility(View.GONE);
        runningItemView.setVisibility(View.GONE);
        if (simpleDataList.size() == 0) txtNoDataTip.setVisibility(View.VISIBLE);
        for (ExciseSimpleData data : simpleDataList) {
            // Codes 0 to 4 are walk, run, mountain, ride and swim, matching the "type" extras
            // below; any other code is ignored.
            switch (data.getType()) {
                case 0://走路
                    walkItemView.setVisibility(View.VISIBLE);
                    walkItemView.setCalValue(data.getCalories() + "");
                    walkItemView.setTimesValue(data.getTimes() + "");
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
        // Each listener sends startDate, its type code and mode 2, where the month page sends its
        // month string with mode 3.
        walkItemView.setOnItemClick(new SportItemView.OnClickItemListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getActivity(), ExciseSportDetailActivity.class);
                intent.putExtra("date", startDate);
                intent.putExtra("type", 0);
                intent.putExtra("mode", 2);
                startActivity(intent);
            }
        });
        rideItemView.setOnItemClick(new SportItemView.OnClickItemListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getActivity(), ExciseSportDetailActivity.class);
                intent.putExtra("date", startDate);
                intent.putExtra("type", 3);
                intent.putExtra("mode", 2);
                startActivity(intent);
            }
        });
        moutaintemView.setOnItemClick(new SportItemView.OnClickItemListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getActivity(), ExciseSportDetailActivity.class);
                intent.putExtra("date", startDate);
                intent.putExtra("type", 2);
                intent.putExtra("mode", 2);
                startActivity(intent);
            }
        });
        swimItemView.setOnItemClick(new SportItemView.OnClickItemListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getActivity(), ExciseSportDetailActivity.class);
                intent.putExtra("date", startDate);
                intent.putExtra("type", 4);
                intent.putExtra("mode", 2);
                startActivity(intent);
            }
        });
        runningItemView.setOnItemClick(new SportItemView.OnClickItemListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getActivity(), ExciseSportDetailActivity.class);
                intent.putExtra("date", startDate);
                intent.putExtra("type", 1);
                intent.putExtra("mode", 2);
                startActivity(intent);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // bind fills the @BindView fields and wires ivLeft and ivRight to left() and right();
        // refreshUi relies on those fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must follow super.onDestroyView(); calling it twice would throw in unbind.
        unbinder.unbind();
    }

    @OnClick(R.id.ivLeft)
    public void left() {
        // true asks the subscriber that owns the pager for the previous, earlier week.
        EventBus.getDefault().post(new OnPageChange(true));
    }

    @OnClick(R.id.ivRight)
    public void right() {
        // false asks for the next, later week; refreshUi hides this arrow on the week that
        // contains today.
        EventBus.getDefault().post(new OnPageChange(false));
    }

}
