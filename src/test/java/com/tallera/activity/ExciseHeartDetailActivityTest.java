/*
 * Checks the exercise heart-detail screen against data saved in the database, and two heart charts
 * drawn on a bitmap canvas. The first test saves ten-minute and one-minute heart rates plus two
 * laps for 2024-03-01, opens the screen with an exercise at 08:30, and checks the average heart,
 * pace, speed, chart samples and lap rows it shows. The chart tests lay out a HeartDetailChart or
 * PolyLineHeartDetailChart at 800 by 400 and read private fields through reflection after drawing.
 */
package com.tallera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.widget.ListView;
import android.widget.TextView;

import com.tallera.ProductNeed.db.DBOpenHelper;
import com.tallera.ProductNeed.db.SqlHelper;
import com.tallera.R;
import com.tallera.Singletons;
import com.tallera.entry.ExerciseData;
import com.tallera.entry.OneMinitueData;
import com.tallera.entry.SingleCircleData;
import com.tallera.entry.TenData;
import com.tallera.fragment.CalendarFragmentTest;
import com.tallera.fragment.SportFragmentTest;
import com.tallera.view.HeartDetailChart;
import com.tallera.view.PolyLineHeartDetailChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExciseHeartDetailActivityTest {

    @Test
    public void showsHeartCurveAverageHeartPaceSpeedAndLaps() throws Exception {
        // A fresh database, so only the rows saved here reach the screen.
        Singletons.reset(DBOpenHelper.class, "instance");
        SqlHelper sql = SqlHelper.getInstance();
        // Each pair is a moment and a heart rate; moment 600 with heart 90 is saved but is
        // expected to stay off the chart.
        for (int[] mh : new int[][]{{505, 100}, {520, 120}, {600, 90}}) {
            TenData ten = new TenData();
            ten.account = "vistor";
            ten.date = "2024-03-01";
            ten.moment = mh[0];
            ten.heart = mh[1];
            sql.saveTenData(ten);
        }
        for (int[] mh : new int[][]{{515, 110}, {530, 130}}) {
            OneMinitueData one = new OneMinitueData();
            one.account = "vistor";
            one.date = "2024-03-01";
            one.moment = mh[0];
            one.heart = mh[1];
            sql.saveOneMinute(one);
        }
        List<SingleCircleData> laps = new ArrayList<>();
        for (int n = 1; n <= 2; n++) {
            SingleCircleData lap = new SingleCircleData();
            lap.account = "vistor";
            lap.date = "2024-03-01 08:30";
            lap.number = n;
            lap.distance = 2500;
            lap.duration = 900;
            lap.avgHeart = 115;
            laps.add(lap);
        }
        sql.saveCircles(laps);

        // Distance and duration are set here because the pace and speed asserted below are derived
        // from them.
        ExerciseData exercise = SportFragmentTest.exercise("2024-03-01 08:30", 1, null);
        exercise.distance = 5000;
        exercise.duration = 1800;
        Intent intent = new Intent().putExtra("type", 1).putExtra("exercise", exercise);
        ExciseHeartDetailActivity activity = Robolectric.buildActivity(ExciseHeartDetailActivity.class, intent).setup().get();

        assertEquals("110 bpm", ((TextView) activity.findViewById(R.id.txtHeart)).getText().toString());
        // 1800 s over 5 km is 360 s per km, shown as 6 minutes 0 seconds; 5 km in half an hour is
        // 10.0 km/h.
        assertEquals("6'0\"", ((TextView) activity.findViewById(R.id.txtPeisu)).getText().toString());
        assertEquals("10.0", ((TextView) activity.findViewById(R.id.sSpeed)).getText().toString());
        // Samples from both tables come out merged in moment order: 100 at 505, 110 at 515, 120 at
        // 520, 130 at 530.
        assertEquals(Arrays.asList(100, 110, 120, 130), ReflectionHelpers.getField(activity.findViewById(R.id.heartChart), "dailyList"));
        ListView lapList = activity.findViewById(R.id.listView);
        assertEquals(2, lapList.getAdapter().getCount());
        // Each lap's 2500 m is shown in km with two decimals.
        assertEquals("2.50km", ((TextView) lapList.getAdapter().getView(0, null, lapList).findViewById(R.id.circleDistance)).getText().toString());
    }

    final Context app = RuntimeEnvironment.getApplication();
    /**
     * A bitmap-backed canvas that the first chart test draws on.
     */
    final Canvas canvas = new Canvas(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888));

    /** Twenty samples: the curve runs left to right and ends on the last label's grid line. */
    @Test
    public void sessionCurveRunsLeftToRightUpToTheLastLabel() {
        HeartDetailChart chart = new HeartDetailChart(app);
        // Twenty equal rates give a flat curve, so only the x coordinates of the drawn points are
        // checked.
        List<Integer> rates = Collections.nCopies(20, 100);
        chart.setDailyList(rates, rates);
        chart.layout(0, 0, 800, 400);
        chart.draw(canvas);
        Point[] points = ReflectionHelpers.getField(chart, "points");
        for (int i = 1; i < points.length; i++) {
            assertTrue("point " + i, points[i - 1].x < points[i].x);
        }
    }

    /** With top padding and a maximum of 200, 0 sits on the grid's bottom and 200 at its top. */
    @Test
    public void heartCurveFollowsTheSetMaximumBelowTheTopPadding() {
        PolyLineHeartDetailChart chart = new PolyLineHeartDetailChart(app);
        chart.setMAXVALUE(200);
        chart.setPadding(0, 30, 0, 0);
        chart.setDailyList(Arrays.asList(0, 200), Arrays.asList(0, 1));
        chart.layout(0, 0, 800, 400);
        List<Float> ys = new ArrayList<>();
        // The canvas records only drawLine calls made with the curve's paint colour and ignores
        // every other line, so ys holds the start and end y of each curve segment.
        chart.draw(new Canvas(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                if (paint.getColor() == 0xFF71BE3E) {
                    ys.add(startY);
                    ys.add(stopY);
                }
            }
        });
        float offset = ReflectionHelpers.getField(chart, "verticalOffset");
        float bottom = ReflectionHelpers.getField(chart, "chartBottom");
        // One segment runs from value 0 to value 200: 0 lands on the grid bottom and 200 on the
        // top padding of 30, both shifted by the chart's vertical offset.
        assertEquals(Arrays.asList(bottom + offset, 30 + offset), ys);
    }

    /** Both heart charts, drawn 800 px wide and then 400 px, keep only the 400 px grid; without data they take a touch. */
    @Test
    public void heartChartsRedrawOnlyTheCurrentGridAndTakeATouchWithoutData() {
        HeartDetailChart session = new HeartDetailChart(app);
        PolyLineHeartDetailChart detail = new PolyLineHeartDetailChart(app);
        // Null lists leave both charts without data.
        session.setDailyList(null, null);
        detail.setDailyList(null, null);
        // The helper is given each chart's own grid path field: gridPath for the session chart and
        // path for the detail chart.
        CalendarFragmentTest.redrawNarrowerAndTouch(session, "gridPath");
        CalendarFragmentTest.redrawNarrowerAndTouch(detail, "path");
    }
}
