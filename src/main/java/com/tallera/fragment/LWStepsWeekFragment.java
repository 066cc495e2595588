/*
 * Shows one week of step data: a chart of daily steps, three averages for distance, calories and
 * steps, and a list with one row per day of that week. The page index picks the week as an offset
 * of position - 999 weeks given to DateUtils.addWeeks. The resulting date list drives both the
 * HomeDataManager lookup and the list rows. HomeDataManager is read synchronously in
 * initListeners, so the figures are whatever it holds when the views are filled.
 */
package com.tallera.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tallera.R;
import com.tallera.adapter.SportStaticAdapter;
import com.tallera.entry.SportData;
import com.tallera.manager.HomeDataManager;
import com.tallera.utils.Config;
import com.tallera.utils.DateUtils;
import com.tallera.view.DetailWeekChart;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LWStepsWeekFragment extends ZLBaseFragment {

    /**
     * Kept from onCreateView so onDestroyView can release the bound views; unbinding a second time
     * throws.
     */
    Unbinder unbinder;

    @BindView(R.id.tv_today_one)
    TextView tvTodayOne;
    @BindView(R.id.tv_today_two)
    TextView tvTodayTwo;
    @BindView(R.id.tv_today_three)
    TextView tvTodayThree;
    @BindView(R.id.detailWeekChart) DetailWeekChart detailWeekChart;
    @BindView(R.id.listView) ListView listView;

    List<SportData> sportDataList;
    HomeDataManager homeDataManager;
    SportStaticAdapter adapter;
    List<Integer> stepCounts = new ArrayList<>();
    List<Integer> calorieCounts = new ArrayList<>();
    /**
     * Date strings of the shown week as DateUtils.getWeekDateList returns them; they are parsed
     * with isoDateFormat, so each must be in yyyy-MM-dd form.
     */
    List<String> dates = new ArrayList<>();

    int position = 0;
    SimpleDateFormat dayFormat = new SimpleDateFormat("MM.dd");
    SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private String firstDate;
    DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

    /**
     * 创建一个LWStepsWeekFragment
     * @param position 页面位置
     */
    public LWStepsWeekFragment(int position) {
        // Page 1000 gives an offset of 1 week and page 999 an offset of 0; the same formula is
        // used in onCreate and in LWStepsWeekManageFragment, so all three must change together.
        Date zeroWeek = DateUtils.addWeeks(new Date(), position - 1000 + 1);
        this.position = position;

        dates = DateUtils.getWeekDateList(zeroWeek);
        firstDate = dates.get(0);
        keepPosition(position);
    }

    public LWStepsWeekFragment() {
    }

    /**
     * The no-argument constructor leaves firstDate null, so the week is rebuilt from the
     * "position" argument with the same offset formula; getArguments() must hold that key in that
     * case.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page the system re-created has only its arguments.
        if (firstDate == null) {
            position = getArguments().getInt("position");
            dates = DateUtils.getWeekDateList(DateUtils.addWeeks(new Date(), position - 1000 + 1));
            firstDate = dates.get(0);
        }
    }

    public static LWStepsWeekFragment newInstance(int index) {
        return new LWStepsWeekFragment(index);
    }

    @Override
    protected void releaseResources() { }

    /**
     * Linear search by exact string match on SportData.date; returns the first matching index, or
     * -1 when no record has that date or the list is empty.
     */
    int indexOfDate(List<SportData> sportDataList, String date) {
        for (int i = 0; i < sportDataList.size(); i++) {
            if (sportDataList.get(i).date.equals(date))
                return i;
        }
        return -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        inflateAndBind(R.layout.lw_fra_steps_week);
    }

    @Override
    protected void initListeners() {
        homeDataManager = HomeDataManager.peekInstance();

        // Placeholders are set first and each is overwritten a few lines down once the averages
        // are computed.
        tvTodayOne.setText("--");
        tvTodayTwo.setText("--");
        tvTodayThree.setText("--");
        // computeWeekSteps is run on this list before the chart reads getWeekSteps and getWeekDays
        // from the same manager.
        sportDataList = homeDataManager.getWeekSportList(dates.get(0));
        homeDataManager.computeWeekSteps(sportDataList);
        detailWeekChart.setDailyList(homeDataManager.getWeekSteps(), homeDataManager.getWeekDays());
        // Average distance is divided by 1000 and shown with two decimals, so 1500 becomes 1.50.
        tvTodayOne.setText("" + decimalFormat.format(homeDataManager.getAverageDistance(sportDataList) / 1000f));
        tvTodayTwo.setText("" + homeDataManager.getAverageCalories(sportDataList));
        tvTodayThree.setText("" + homeDataManager.getAverageStep(sportDataList));

        Calendar calendar = Calendar.getInstance();
        List<SportData> weekList = new ArrayList<>();
        // A row is built for every date even when no record exists for that day, in which case
        // step keeps whatever a new SportData starts with. Config.WEEK_NAMES is indexed by the
        // same i, so it needs at least as many entries as dates.
        for (int i = 0; i < dates.size(); i++) {
            SportData model = new SportData();
            int index = indexOfDate(sportDataList, dates.get(i));
            if (index != -1) {
                model.step = sportDataList.get(index).step;//每天的步数
            }
            // If parsing fails, calendar keeps its previous time (the current time on the first
            // pass), and that row's label is formatted from it instead.
            try {
                calendar.setTime(isoDateFormat.parse(dates.get(i)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            model.setDate(dayFormat.format(calendar.getTime()));
            model.week = Config.WEEK_NAMES[i];//星期几
            weekList.add(model);
        }
        // 填充数据列表
        adapter = new SportStaticAdapter(getContext(), weekList);
        listView.setAdapter(adapter);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so Monday selects row 6, Saturday
        // row 1 and Sunday row 0.
        if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            listView.setSelection(8 - Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        }else {
            listView.setSelection(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
