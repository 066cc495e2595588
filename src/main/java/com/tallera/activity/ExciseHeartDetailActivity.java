/*
 * Shows heart-rate details for one exercise passed in the intent extras. initView sets the layout,
 * reads the type and exercise, and hides rows by type. initData queries heart samples around the
 * exercise's start time from SqlHelper and averages the ten-data records. It merges both sample
 * sets into one time-ordered chart series, fills distance, steps, calories, time, pace and speed,
 * and lists the circle records for the same date.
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
import com.tallera.adapter.CircleStaticAdapter;
import com.tallera.app.MyApplication;
import com.tallera.entry.ExerciseData;
import com.tallera.entry.OneMinitueData;
import com.tallera.entry.SingleCircleData;
import com.tallera.entry.TenData;
import com.tallera.view.SquareListView;
import com.tallera.view.PolyLineHeartDetailChart;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ExciseHeartDetailActivity extends ZLBaseFragmentActivity {

	@BindView(R.id.txtDistance)
	TextView txtDistance;

	@BindView(R.id.txtStep)
	TextView txtStep;

	@BindView(R.id.txtTime)
	TextView txtTime;

	@BindView(R.id.txtHeart)
	TextView txtHeart;

	@BindView(R.id.listView)
	SquareListView listView;

	@BindView(R.id.txtCalories)
	TextView txtCalories;

	@BindView(R.id.txtPeisu)
	TextView txtPeisu;

	@BindView(R.id.sSpeed)
	TextView sSpeed;


	@BindView(R.id.txtCal)
	TextView txtCal;

	@BindView(R.id.txtAltitude)
	TextView txtAltitude;

	@BindView(R.id.bs)
	TextView bs;


	@BindView(R.id.rlDistance)
	RelativeLayout rlDistance;

	@BindView(R.id.rlStep)
	RelativeLayout rlStep;

	@BindView(R.id.rlCal)
	RelativeLayout rlCal;

	@BindView(R.id.rlPeisu)
	RelativeLayout rlPeisu;

	@BindView(R.id.rlShisu)
	RelativeLayout rlShisu;

	@BindView(R.id.rlTime)
	RelativeLayout rlTime;



	@BindView(R.id.date)
	TextView date;

	@BindView(R.id.hb)
	TextView hb;
	@BindView(R.id.ps)
	TextView ps;

	@BindView(R.id.heartChart)
	PolyLineHeartDetailChart heartChart;

	@BindView(R.id.ivBack)
	ImageView mBackIv;

	ExerciseData exercise;
	int exerciseType;

	DecimalFormat distanceFormat=new DecimalFormat("0.0");

	@OnClick(R.id.ivBack)
	public void onViewClick(View v) {
		finish();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		System.out.println("ExciseHeartDetailActivity initialize");

		// Duration is in seconds; it is divided by 60 below for minutes.
		int duration = exercise.getDuration();

		// The date's second space-separated part is an "HH:mm" clock, turned into minutes of the
		// day; e.g. 07:30 gives 7 * 60 + 30 = 450.
		String startClock = exercise.getDate().split(" ")[1];
		int startHourMinutes = Integer.valueOf(startClock.split(":")[0]) * 60;
		int start = Integer.valueOf(startClock.split(":")[1]) + startHourMinutes;

		// With 1800 s and start 450, end is 30 + 450 + 10 = 490, so the ten-data query spans 440
		// to 490, ten minutes either side. The one-minute query spans 450 to 480.
		int end = duration / 60 + start + 10;

		List<TenData> list = SqlHelper.getInstance().queryTenDataByMoment(MyApplication.visitorType, exercise.date.split(" ")[0], start - 10, end);
		List<OneMinitueData> listMinitue = SqlHelper.getInstance().queryOneMinute(MyApplication.visitorType,
				exercise.date.split(" ")[0], start , start + duration / 60);

		txtHeart.setText("--" + getString(R.string.TimesPerMin));

		// Only ten-data records count toward the average, with integer division: 70, 71 and 73
		// give 214 / 3 = 71. With no records the "--" text stays.
		int sum = 0;
		int count = 0;
		for (TenData tenData : list) {
			count++;
			sum += tenData.heart;
		}

		if (count != 0) {
			int averageHeart = sum / count;
			txtHeart.setText(averageHeart + getString(R.string.TimesPerMin));
		}

		List<Integer> moment =new ArrayList<Integer>();
		List<Integer> chartHearts = new ArrayList<Integer>();
		List<Integer> hearts = new ArrayList<Integer>();

		// Picks the source: one-minute data alone when there are no ten-data records, ten-data
		// alone when there is no one-minute data, and both merged otherwise.
		if (list != null && list.size() == 0) {
			for (OneMinitueData minuteData : listMinitue) {
				hearts.add(minuteData.getHeart());
			}
		} else if (listMinitue != null && listMinitue.size() == 0) {
			for (TenData tenData : list) {
				hearts.add(tenData.getHeart());
			}
		} else {
			// Ten-data records are copied into OneMinitueData so both kinds can be sorted in one
			// list; listMinitue is changed in place.
			for (TenData tenData : list) {
				OneMinitueData oneMinitueData = new OneMinitueData();
				oneMinitueData.heart = tenData.heart;
				oneMinitueData.moment = tenData.moment;
				listMinitue.add(oneMinitueData);
			}

			// Sorts the merged samples by moment, ascending, so the chart runs in time order.
			Collections.sort(listMinitue, new Comparator<OneMinitueData>() {
				@Override
				public int compare(OneMinitueData lhs, OneMinitueData rhs) {
					return lhs.moment - rhs.moment;
				}
			});

			for (OneMinitueData minuteData : listMinitue) {
				hearts.add(minuteData.getHeart());
			}

		}

		// The chart gets the sample indexes 0..n-1 as its x values, not the stored moments;
		// chartHearts ends up a copy of hearts.
		for (int i = 0; i <hearts.size(); i++) {
			chartHearts.add(0);
			moment.add(i);
			chartHearts.set(i, hearts.get(i));
		}

		heartChart.setDailyList(chartHearts,moment);
		txtDistance.setText(distanceFormat.format(exercise.getDistance() / 1000f) + "");
		txtStep.setText(exercise.getStep() + "");
		txtCalories.setText(exercise.getCalories() + "");
		txtTime.setText(exercise.getDuration() / 3600 + ":" + exercise.getDuration() % 3600 / 60);

		// The same pace conversion: 2400 s over 6000 m is 40 / 6 = 6.67, formatted "6.7" and shown
		// as 6'42".
		if (exercise.getDistance() > 0) {
			DecimalFormat format = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.ENGLISH));

			String pace = format.format(exercise.getDuration() / 60f / (exercise.getDistance() / 1000f));
			int paceMinutes = Integer.valueOf(pace.split("\\.")[0]);
			String paceTenths = pace.split("\\.")[1];
			int paceSeconds = (int) (Integer.valueOf(paceTenths) * 6f);

			txtPeisu.setText(paceMinutes + "'" + paceSeconds + "\"");
			// Speed in km/h: 5000 m in 1800 s is 5 / 0.5 = 10.0.
			float speed=(exercise.getDistance() / 1000f)/(exercise.getDuration() / 3600f);
			sSpeed.setText(distanceFormat.format(speed));
		}

		// Circles are queried with the full date string, clock included, not only the day part.
		List<SingleCircleData> listSingleCircleData = SqlHelper.getInstance().queryCircles(MyApplication.visitorType, exercise.getDate());
		CircleStaticAdapter adapter = new CircleStaticAdapter(getApplicationContext(), listSingleCircleData);
		listView.setAdapter(adapter);

	}
	@Override
	protected void initView() {
		// The layout and extras are read here, so initData can rely on exercise being set.
		setContentView(R.layout.activity_exciseheartdetail);
		ButterKnife.bind(this);
		exerciseType = getIntent().getIntExtra("type", 0);
		exercise = (ExerciseData) getIntent().getSerializableExtra("exercise");

		date.setText(exercise.getDate());
		// Type 2 shows the step label and value, type 3 hides the step row but keeps its space,
		// and type 4 removes the distance, pace, rlShisu and step rows. Other types keep the
		// layout as it is.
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

		// The chart's bottom text is built from the duration in seconds.
		heartChart.setBottomText(exercise.getDuration());

	}

	@Override
	protected void releaseResources() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ButterKnife.bind(this);
	}

}
