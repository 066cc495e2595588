/*
 * Checks the calendar tab and the calorie charts it leads to, using exercise rows saved through
 * SqlHelper. The first test saves a walk and a swim on day 1 of the current month. It then reads
 * that day's goals from the month card and taps the day's cell. It opens CalendarStaticsActivity
 * from the resulting intent and checks that the day page, its charts and a rebuild after rotation
 * all keep that day. The second test draws each calorie chart at two widths with no data and
 * checks the grid path.
 */
package com.tallera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tallera.ProductNeed.db.DBOpenHelper;
import com.tallera.ProductNeed.db.SqlHelper;
import com.tallera.R;
import com.tallera.Singletons;
import com.tallera.activity.CalendarStaticsActivity;
import com.tallera.entry.ExerciseData;
import com.tallera.manager.HomeDataManager;
import com.tallera.view.CaloDetailDayChart;
import com.tallera.view.CaloMonthDetailChart;
import com.tallera.view.CaloWeekDetailChart;
import com.tallera.view.widget.date.CalendarCard;
import com.tallera.view.widget.date.CustomDate;
import com.tallera.view.widget.date.DateUtil;
import com.tallera.view.widget.date.DayData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {

    /**
     * Saves one exercise row built by SportFragmentTest.exercise, with the step count, circles,
     * goal and calories overwritten; type 0 is used for walking and 4 for swimming below.
     */
    static void save(String date, int type, int step, int circles, int target, int calories) {
        ExerciseData data = SportFragmentTest.exercise(date, type, null);
        data.step = step;
        data.circles = circles;
        data.target = target;
        data.calories = calories;
        SqlHelper.getInstance().saveExercise(data);
    }

    @Test
    public void dayBarsAgainstGoalsAndTapOpensThatDay() throws Exception {
        // Both singletons are dropped so this test reads a fresh database and a HomeDataManager
        // built from it, not state left by another test.
        Singletons.reset(DBOpenHelper.class, "instance");
        Singletons.reset(HomeDataManager.class, "instance");
        // Day 1 of the current month as a date string; the saves below put one walk at 08:00 and
        // one swim at 15:00 on it.
        String first = CustomDate.modifiDayForObject(new CustomDate(), 1).toString();
        save(first + " 08:00", 0, 5000, 0, 10000, 120);
        save(first + " 15:00", 4, 0, 10, 20, 80);
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        HomeDataManager.getInstance(activity);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CalendarFragment()).commitNow();

        // Idling the main looper lets the pager build its calendar pages before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.date_viewpager);
        CalendarCard card = null;
        // The pager holds more than one month's card, so only the card whose shown month is the
        // current one is kept.
        for (int i = 0; i < pager.getChildCount(); i++) {
            CalendarCard page = (CalendarCard) pager.getChildAt(i);
            if (page.getShowDate().month == DateUtil.currentMonth()) card = page;
        }
        DayData day = ((Map<Integer, DayData>) ReflectionHelpers.getField(card, "dayDataMap")).get(1);
        // Day 1 should carry the walk's 5000 steps against a 10000 goal and the swim's 10 circles
        // against a goal of 20.
        assertEquals(Arrays.asList(5000, 10000, 10, 20), Arrays.asList(day.getWalk(), day.getWalkGoal(), day.getSwim(), day.getSwimGoal()));

        card.layout(0, 0, 700, 600);
        // With the card laid out 700 px wide, each of the 7 weekday columns is 100 px, so x lands
        // in the middle of day 1's column. For example, a month starting on weekday 3 gives x =
        // 350, and y = 50 is inside the first row.
        float x = DateUtil.firstWeekdayOfMonth(DateUtil.currentYear(), DateUtil.currentMonth()) * 100 + 50;
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 50, 0));
        // The tap must start an activity whose intent carries the tapped day as the "date" extra.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(first, intent.getStringExtra("date"));

        ActivityController<CalendarStaticsActivity> controller = Robolectric.buildActivity(CalendarStaticsActivity.class, intent).setup();
        CalendarStaticsActivity statics = controller.get();
        ViewPager days = statics.findViewById(R.id.vp_day_statistica);
        // The pager's current page is reached through its adapter, because it holds fragments
        // rather than views.
        View page = ((Fragment) days.getAdapter().instantiateItem(days, days.getCurrentItem())).getView();
        assertEquals(first, ((TextView) page.findViewById(R.id.txtDate)).getText().toString());
        // The chart gets one calorie value per session, 120 and 80, at x indexes 8 and 15, the
        // hours of the 08:00 and 15:00 sessions.
        assertEquals(Arrays.asList(120, 80), ReflectionHelpers.getField(page.findViewById(R.id.heartChart), "values"));
        assertEquals(Arrays.asList(8, 15), ReflectionHelpers.getField(page.findViewById(R.id.heartChart), "xIndexes"));
        assertEquals("80", ((TextView) page.findViewById(R.id.swimItemView).findViewById(R.id.caloies)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.walkItemView).getVisibility());

        // Rebuilt as after a rotation: the page keeps its day.
        controller.recreate();
        days = controller.get().findViewById(R.id.vp_day_statistica);
        page = ((Fragment) days.getAdapter().instantiateItem(days, days.getCurrentItem())).getView();
        assertEquals(first, ((TextView) page.findViewById(R.id.txtDate)).getText().toString());
    }

    /** The day, week and month calorie charts, drawn 800 px wide and then 400 px, keep only the 400 px grid; without data they take a touch. */
    @Test
    public void calorieChartsRedrawOnlyTheCurrentGridAndTakeATouchWithoutData() {
        Context app = RuntimeEnvironment.getApplication();
        CaloDetailDayChart day = new CaloDetailDayChart(app);
        CaloWeekDetailChart week = new CaloWeekDetailChart(app);
        CaloMonthDetailChart month = new CaloMonthDetailChart(app);
        // Null lists leave the charts without data, which is the case the touch at the end of
        // redrawNarrowerAndTouch exercises.
        day.setDailyList(null, null);
        week.setDailyList(null, null);
        month.setDailyList(null, null);
        for (View chart : new View[]{day, week, month}) {
            redrawNarrowerAndTouch(chart, "gridPath");
        }
    }

    /** Draws the chart 800 px wide, then 400 px: its grid keeps within 400 px; then a touch. */
    public static void redrawNarrowerAndTouch(View chart, String gridPath) {
        // One 800 px canvas serves both draws; only the layout width changes between them.
        Canvas canvas = new Canvas(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888));
        chart.layout(0, 0, 800, 400);
        chart.draw(canvas);
        chart.layout(0, 0, 400, 400);
        chart.draw(canvas);
        RectF grid = new RectF();
        ((Path) ReflectionHelpers.getField(chart, gridPath)).computeBounds(grid, true);
        assertTrue(chart.getClass().getSimpleName() + " grid reaches " + grid.right, grid.right <= 400);
        long t = SystemClock.uptimeMillis();
        // The touch is not checked for a result; it only has to go through without throwing.
        chart.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
    }
}
