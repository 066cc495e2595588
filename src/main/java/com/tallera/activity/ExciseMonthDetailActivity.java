/*
 * Fills the month detail chart with random values: one entry from 40 to 139 for each of the
 * current month's day count minus one, paired with a list of the matching indices. Everything
 * happens in onCreate after the views are bound, and the chart receives its day count and both
 * lists.
 */
package com.tallera.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallera.R;
import com.tallera.view.CaloMonthDetailChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class ExciseMonthDetailActivity extends Activity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.txtDate)
    TextView txtDate;
    @BindView(R.id.heartMonthChart)
    CaloMonthDetailChart heartMonthChart;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_excisemonth);
        ButterKnife.bind(this);
        // Uses the China-locale calendar's actual length of the current month, so a 31-day month
        // yields 31 and the loop fills indices 0 to 29.
        int dayCount = Calendar.getInstance(Locale.CHINA).getActualMaximum(Calendar.DAY_OF_MONTH);

        List<Integer> daily_hi = new ArrayList<>();
        List<Integer> daily_lo = new ArrayList<>();
        Random random = new Random();
        for (int index = 0; index < dayCount - 1; index++) {
            daily_hi.add(0);
            // nextInt(100) returns 0 to 99, so each value lies between 40 and 139.
            int pulse = 40 + random.nextInt(100);
            daily_hi.set(index, pulse);
            daily_lo.add(index);
        }
        // The day count passed here is one less than the month length, matching the size of both
        // lists.
        heartMonthChart.setMonthDay(dayCount - 1);
        heartMonthChart.setDailyList(daily_hi, daily_lo);
    }

}
