/*
 * Shows one recorded exercise, with per-minute heart rates drawn on a chart and totals, pace and
 * speed shown as text. initView inflates the layout, binds the views, reads the exercise and its
 * type from the launching Intent, and hides rows that do not apply to that type. initData then
 * derives a minute-of-day window from the start time and duration, queries one-minute records for
 * it, averages and charts their heart rates, and formats the remaining figures. initData depends
 * on initView running first, because exerciseData is only assigned there.
 */
package com.tallera.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallera.ProductNeed.db.SqlHelper;
import com.tallera.R;
import com.tallera.app.MyApplication;
import com.tallera.entry.ExerciseData;
import com.tallera.entry.OneMinitueData;
import com.tallera.view.HeartDetailChart;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ExciseHeartOneMinitueDetailActivity extends ZLBaseFragmentActivity {
    @BindView(R.id.heartChart)
     HeartDetailChart heartChart;
    @BindView(R.id.rlDistance)
    RelativeLayout rlDistance;
    @BindView(R.id.txtCalories)
    TextView txtCalories;
    @BindView(R.id.rlCal)
    RelativeLayout rlCal;
    @BindView(R.id.txtTime)
    TextView txtTime;
    @BindView(R.id.rlTime)
    RelativeLayout rlTime;
    @BindView(R.id.rlPeisu)
    RelativeLayout rlPeisu;
    @BindView(R.id.rlShisu)
    RelativeLayout rlShisu;
    @BindView(R.id.bs)
    TextView bs;
    @BindView(R.id.hb)
    TextView hb;

    @BindView(R.id.txtHeart)
    TextView txtHeart;
    @BindView(R.id.txtAltitude)
    TextView txtAltitude;
    @BindView(R.id.rlStep)
    RelativeLayout rlStep;
    @BindView(R.id.txtDistance)
    TextView txtDistance;
    @BindView(R.id.txtCal)
    TextView txtCal;
    @BindView(R.id.ps)
    TextView ps;
    @BindView(R.id.txtPeisu)
    TextView txtPeisu;
    @BindView(R.id.sSpeed)
    TextView sSpeed;
    @BindView(R.id.txtStep)
    TextView txtStep;
    /**
     * One-decimal pattern for distance, pace and speed; the pace split below relies on it giving
     * exactly one fractional digit.
     */
    DecimalFormat decimalFormat=new DecimalFormat("0.0");
    @BindView(R.id.ivBack)
    ImageView mBackIv;
    @BindView(R.id.date)
    TextView date;

    /**
     * Read from the Intent extra "exercise" in initView; every step of initData dereferences it.
     */
    ExerciseData exerciseData;
    /**
     * Intent extra "type", default 0; only 2, 3 and 4 change row visibility.
     */
    int exerciseType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        System.out.println("ExciseHeartDetailActivity initialize");

        // Duration is in seconds here: it is divided by 60 for minutes and by 3600 for hours
        // below.
        int duration = exerciseData.getDuration();
        // start and end of the exercise in minutes of the day
        String startTimeHMS = exerciseData.getDate().split(" ")[1];
        String startTimeH = startTimeHMS.split(":")[0];
        String startTimeM = startTimeHMS.split(":")[1];
        // Only hour and minute count and seconds are dropped, e.g. a time part of 07:30:15 gives
        // 7*60+30 = 450.
        int startTime = Integer.valueOf(startTimeH)*60+Integer.valueOf(startTimeM);
        // Integer division drops a partial minute: 450 with 1830 seconds gives 450+30 = 480.
        int endTime = startTime+duration/60;

        // Rows are selected by the date part before the space and by the minute window; an empty
        // result keeps the "--" heart text and gives the chart empty lists.
        List<OneMinitueData> oneMinitueDatas = SqlHelper.getInstance().queryOneMinute(MyApplication.visitorType,exerciseData.date.split(" ")[0],startTime,endTime);

        txtHeart.setText("--" + getString(R.string.TimesPerMin));
        int heartRateCount = 0;
        int heartRateSum = 0;
        for (OneMinitueData oneMinitueData:oneMinitueDatas){

            heartRateCount +=1;
            heartRateSum +=oneMinitueData.heart;
        }
        // Integer average, e.g. 120, 130 and 131 sum to 381 and give 127; the zero check avoids
        // dividing by zero when no rows matched.
        if (heartRateCount != 0) {
            int heartRateAvg = heartRateSum / heartRateCount;
            txtHeart.setText(heartRateAvg + getString(R.string.TimesPerMin));
        }
        List<Integer> leftMinList = new ArrayList<>();
        List<Integer> heartRates = new ArrayList<>();

         // Builds equal-length lists for the chart: heartRates holds each row's heart value in
         // query order, and leftMinList stays all zeros.
         for (int i =0; i < oneMinitueDatas.size(); i++) {
            heartRates.add(0);
             leftMinList.add(0);
             heartRates.set(i,oneMinitueDatas.get(i).heart);
         }

        heartChart.setDailyList(heartRates,leftMinList);

        // Distance divided by 1000 and shown with one decimal, e.g. 5240 becomes 5.2.
        txtDistance.setText("" + decimalFormat.format(exerciseData.getDistance() / (float) 1000));

        txtStep.setText(""+exerciseData.getStep());
        txtCalories.setText("" + exerciseData.getCalories());

        // Hours and minutes with no zero padding, e.g. 3900 seconds shows 1:5.
        txtTime.setText(exerciseData.getDuration() / 60 / 60 +":"+exerciseData.getDuration()/60%60);

        // With zero distance, the pace and speed texts keep what the layout shows.
        if (exerciseData.getDistance() > 0) {
            // pace in minutes per kilometre, shown as minutes'seconds"
            float pace = (exerciseData.getDuration())/60.0f / (exerciseData.getDistance() / (float)1000);
            String paceText=decimalFormat.format(pace);
            // Taken from the format's own symbols and regex-quoted, because split takes a regex
            // where '.' matches any character; a ',' separator works the same way.
            String separator = Pattern.quote(String.valueOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator()));
            int paceMinutes= Integer.valueOf(paceText.split(separator)[0]);

            // The tenths digit times 6 turns tenths of a minute into seconds: 1950 s over 5000
            // gives 32.5/5 = 6.5, shown as 6'30".
            int paceSeconds= (int) (Integer.valueOf(paceText.split(separator)[1])*6.0f);
            txtPeisu.setText(paceMinutes + "'" + paceSeconds + "\"");
            // Kilometres per hour, e.g. 5000 over 1800 s gives 5/0.5 = 10.0.
            float speed = (exerciseData.getDistance()) / (float)1000 / ((exerciseData.getDuration())/(float)3600);
            sSpeed.setText(decimalFormat.format(speed));
        }




    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_exciseheartdetail);
        // Fills the @BindView fields from the layout just set, so date and the row views are
        // non-null for the rest of initView.
        ButterKnife.bind(this);
        exerciseType = getIntent().getIntExtra("type",0);
        exerciseData = (ExerciseData) getIntent().getSerializableExtra("exercise");
        date.setText(exerciseData.getDate());




        // Type 2 reveals the step label and value; 3 hides the step row but keeps its space; 4
        // removes the distance, rlPeisu, rlShisu and step rows; other types keep the layout as
        // inflated.
        switch (exerciseType) {

            case 2:
                bs.setVisibility(View.VISIBLE);
                txtStep.setVisibility(View.VISIBLE);
                break;
            case 3:
                rlStep.setVisibility(View.INVISIBLE);
                break;
            case 4:
                rlDistance.setVisibility(View.GONE);
                rlPeisu.setVisibility(View.GONE);
                rlShisu.setVisibility(View.GONE);
                rlStep.setVisibility(View.GONE);
                break;

        }
        // Passes the raw duration in seconds to the chart.
        heartChart.setBottomText(exerciseData.getDuration());
    }

    @Override
    protected void initListener() {

    }
    /**
     * Reached through the debounced listener the binding sets on ivBack; closing the activity is
     * its only action.
     */
    @OnClick(R.id.ivBack)
    public void onViewClick(View v) {
        finish();
    }


}
