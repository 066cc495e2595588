/*
 * Checks the exercise statistics screen and the per-sport detail screen it opens, using exercises
 * saved for chosen days with their calories. Each test starts with a fresh database and
 * HomeDataManager. The sums shown are read from TextViews, and the detail screen is started either
 * from the intent the statistics screen sends or from one built with a date, a type and a mode.
 * The last test rebuilds the statistics screen and moves its pages with OnPageChange events posted
 * on the default EventBus.
 */
package com.tallera.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tallera.ProductNeed.db.DBOpenHelper;
import com.tallera.ProductNeed.db.SqlHelper;
import com.tallera.R;
import com.tallera.Singletons;
import com.tallera.eventbus.OnPageChange;
import com.tallera.fragment.HealthScreensTest;
import com.tallera.fragment.SportFragmentTest;
import com.tallera.manager.HomeDataManager;
import com.tallera.utils.DateUtils;
import com.tallera.view.SportItemView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExerciseStatisticsTest {

    @Before
    public void setUp() throws Exception {
        Singletons.reset(DBOpenHelper.class, "instance");
        Singletons.reset(HomeDataManager.class, "instance");
        // Recreates the manager against the fresh database before any screen asks for it.
        HomeDataManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Saves one exercise of the given type at a date such as "2024-02-29 09:00", with its
     * calories.
     */
    static void save(String date, int type, int calories) {
        com.tallera.entry.ExerciseData data = SportFragmentTest.exercise(date, type, null);
        data.calories = calories;
        SqlHelper.getInstance().saveExercise(data);
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void weekRowOpensThatSportOverTheWeek() {
        List<String> week = DateUtils.getWeekDates(new Date());
        // Two type 1 sessions (300 and 200) and one type 3 on the second day: the running row must
        // show 500 calories and 2 sessions, leaving out the 70.
        save(week.get(0) + " 09:00", 1, 300);
        save(week.get(1) + " 09:00", 1, 200);
        save(week.get(1) + " 18:00", 3, 70);
        ExciseDetailActivity statistics = Robolectric.setupActivity(ExciseDetailActivity.class);
        SportItemView running = statistics.findViewById(R.id.runningItemView);
        assertEquals("500", ((TextView) running.findViewById(R.id.caloies)).getText().toString());
        assertEquals("2", ((TextView) running.findViewById(R.id.times)).getText().toString());

        running.findViewById(R.id.rlLine).performClick();
        Intent intent = shadowOf(statistics).getNextStartedActivity();
        // The row opens the detail screen with the week's first day as its date.
        assertEquals(week.get(0), intent.getStringExtra("date"));
        ExciseSportDetailActivity detail = Robolectric.buildActivity(ExciseSportDetailActivity.class, intent).setup().get();
        assertEquals("500", text(detail, R.id.tv_today_two));
        assertEquals(2, ((ListView) detail.findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void weekSumsCrossTheMonthEndWhileTheMonthKeepsItsOwnDays() {
        // From 2024-02-26, mode 2 must reach 03-01 but not 03-04, so it sums 300 + 200 = 500,
        // while mode 3 keeps only February's 300.
        save("2024-02-29 09:00", 1, 300);
        save("2024-03-01 09:00", 1, 200);
        save("2024-03-04 09:00", 1, 50);
        Intent intent = new Intent().putExtra("date", "2024-02-26").putExtra("type", 1);
        // Copies of the base intent, so each screen gets only its own mode.
        ExciseSportDetailActivity week = Robolectric.buildActivity(ExciseSportDetailActivity.class, new Intent(intent).putExtra("mode", 2)).setup().get();
        assertEquals("500", text(week, R.id.tv_today_two));
        ExciseSportDetailActivity month = Robolectric.buildActivity(ExciseSportDetailActivity.class, new Intent(intent).putExtra("mode", 3)).setup().get();
        assertEquals("300", text(month, R.id.tv_today_two));
    }

    /**
     * Rebuilt as after a rotation on last week, with the month pages made: the week page keeps its
     * days, the icon still switches to the month, and a month page's chart has that month's days.
     */
    @Test
    public void statisticsComeBackAfterRecreation() {
        ActivityController<ExciseDetailActivity> controller = Robolectric.buildActivity(ExciseDetailActivity.class).setup();
        // Two taps on the date-type icon make the month pages before the rebuild; idling after
        // each tap lets its switch finish.
        for (int tap = 0; tap < 2; tap++) {
            controller.get().findViewById(R.id.iv_datetype).performClick();
            HealthScreensTest.idle();
        }
        EventBus.getDefault().post(new OnPageChange(true));
        String week = ((TextView) HealthScreensTest.page(controller.get()).findViewById(R.id.txtDate)).getText().toString();
        // recreate() rebuilds the activity as a configuration change would, so the week label must
        // survive it.
        controller.recreate();
        ExciseDetailActivity statistics = controller.get();
        assertEquals(week, ((TextView) HealthScreensTest.page(statistics).findViewById(R.id.txtDate)).getText().toString());

        statistics.findViewById(R.id.iv_datetype).performClick();
        HealthScreensTest.idle();
        assertEquals("Monthly statistics", text(statistics, R.id.dateType));
        // Back to the first month whose length differs from this one's.
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Pages back one month per event until the month length changes; for example, from March's
        // 31 days a single step reaches February.
        do {
            month.add(Calendar.MONTH, -1);
            EventBus.getDefault().post(new OnPageChange(true));
        } while (month.getActualMaximum(Calendar.DAY_OF_MONTH) == days);
        HealthScreensTest.idle();
        // The chart's dayCount is one less than the number of days in the month shown.
        assertEquals(month.getActualMaximum(Calendar.DAY_OF_MONTH) - 1, HealthScreensTest.chart(HealthScreensTest.page(statistics), R.id.heartMonthChart, "dayCount"));
    }
}
