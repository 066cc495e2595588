/*
 * Exercises the Home tab cards and the steps, sleep, heart and blood detail screens they open, all
 * on rows saved through SqlHelper for account ME. setUp drops the database and manager singletons
 * so each test starts empty. today() seeds one day of data, and open() starts the Home tab, clicks
 * a card's chart button and launches the started activity through a controller that the rotation
 * tests recreate. page() finds the visible page of the visible period, and nextPeriod() steps day,
 * week, month and back to day. The remaining tests draw single chart views on plain canvases and
 * read their fields by reflection.
 */
package com.tallera.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.tallera.ProductNeed.db.DBOpenHelper;
import com.tallera.ProductNeed.db.SqlHelper;
import com.tallera.ProductNeed.entity.SleepModel;
import com.tallera.R;
import com.tallera.Singletons;
import com.tallera.activity.LWStepsDetailsActivity;
import com.tallera.entry.SportData;
import com.tallera.entry.TenData;
import com.tallera.eventbus.UpdateUI;
import com.tallera.manager.HomeDataManager;
import com.tallera.manager.HomePersenter;
import com.tallera.manager.SleepStatisticManage;
import com.tallera.utils.DateUtils;
import com.tallera.utils.MySharedPf;
import com.tallera.utils.TimeUtil;
import com.tallera.view.HeartRateMonthModeLineChart;
import com.tallera.view.HeartRateStraightLineNew;
import com.tallera.view.HeartRateWeekModeLineChart;
import com.tallera.view.ProgressCircle;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/** The Home tab cards and, through each card's chart button, the detail screens, on rows put in through SqlHelper. */
@RunWith(RobolectricTestRunner.class)
public class HealthScreensTest {
    /**
     * Every row saved below carries this account.
     */
    static final String ME = "vistor";
    FragmentActivity home;
    MainFragment main;
    /**
     * Set by open(), so the tests can recreate the details screen it started.
     */
    ActivityController<? extends Activity> controller;

    @Before
    public void setUp() throws Exception {
        // The database, home data, presenter and sleep statistics singletons are all dropped, so
        // no test sees rows or cached sums from another.
        Singletons.reset(DBOpenHelper.class, "instance");
        Singletons.reset(HomeDataManager.class, "instance");
        Singletons.reset(HomePersenter.class, "instance");
        Singletons.reset(SleepStatisticManage.class, "instance");
    }

    /** Today: 4500 steps, 3200 m, 150 kcal; heart 70..100; blood 70..80 / 120..130; a night from 23:30. */
    static void today() {
        String date = TimeUtil.getCurrentDate();
        SportData sport = new SportData();
        sport.account = ME;
        sport.date = date;
        sport.step = 4500;
        sport.distance = 3200;
        sport.calories = 150;
        sport.stepGoal = 4000;
        sport.currentHeart = 80;
        sport.minHeart = 70;
        sport.maxHeart = 100;
        SqlHelper.getInstance().saveSport(sport);
        // Each row is {moment, step, heart, dbp, sbp}; moments 60 and 90 fall in hour 1, giving
        // 300 + 200 = 500 steps. Heart rates are 70, 80 and 100, and the blood rows give dbp
        // 70..80 and sbp 120..130.
        int[][] rows = {{60, 300, 70, 80, 120}, {90, 200, 80, 70, 130}, {600, 0, 100, 0, 0}};
        for (int[] row : rows) {
            TenData ten = new TenData();
            ten.account = ME;
            ten.date = date;
            ten.moment = row[0];
            ten.step = row[1];
            ten.heart = row[2];
            ten.dbp = row[3];
            ten.sbp = row[4];
            SqlHelper.getInstance().saveTenData(ten);
        }
        // With end 1 the night's points are 30, 150, 290 and 330 minutes, so it starts 60 minutes
        // before minute 30, at 23:30 the previous evening, and ends at 05:30.
        SqlHelper.getInstance().saveSleep(ME, night(date, 1));
    }

    /** Light 60, deep 120, light 140, awake 40, ending at minute end: total 360, light 200, deep 120. */
    static SleepModel night(String date, int end) {
        SleepModel model = new SleepModel();
        model.account = ME;
        model.date = date;
        model.deepTime = 120;
        model.lightTime = 200;
        model.totalTime = 360;
        model.target = 480;
        model.duraionTimeArray = new int[]{60, 120, 140, 40};
        // Each point is where a segment ends: 30, 150, 290 and 330 for end 1, while the durations
        // sum to 360 and the light segments to 60 + 140 = 200.
        model.timePointArray = new int[]{end + 29, end + 149, end + 289, end + 329};
        model.sleepStatusArray = new int[]{1, 0, 1, 2};
        return model;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A series a chart was given, as it draws it. */
    public static Object chart(View root, int id, String series) {
        try {
            // Reads a private field off the chart view; a missing field fails the test rather than
            // returning null.
            java.lang.reflect.Field field = root.findViewById(id).getClass().getDeclaredField(series);
            field.setAccessible(true);
            return field.get(root.findViewById(id));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    View card(int page) {
        // Card indexes follow the child fragment order: 0 steps, 1 sleep, 2 heart, 3 blood.
        return main.getChildFragmentManager().getFragments().get(page).getView();
    }

    void startHome() {
        home = Robolectric.setupActivity(FragmentActivity.class);
        main = new MainFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, main).commitNow();
        idle();
    }

    /** The Home tab, then the chart button of a card: the screen it starts. */
    Activity open(int page) {
        startHome();
        card(page).findViewById(R.id.btn_chart).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The started intent's component names the activity, so the same code opens whichever
        // details screen the card chose.
        controller = Robolectric.buildActivity(classOf(intent), intent).setup();
        idle();
        return controller.get();
    }

    static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The page on screen in the shown period's pager. */
    public static View page(FragmentActivity details) {
        // Only the shown period's manager fragment is not hidden, and within it the page on screen
        // is the one whose user-visible hint is set.
        for (Fragment manage : details.getSupportFragmentManager().getFragments()) {
            if (!manage.isHidden()) {
                for (Fragment page : manage.getChildFragmentManager().getFragments()) {
                    if (page.getUserVisibleHint()) return page.getView();
                }
            }
        }
        return null;
    }

    static void nextPeriod(Activity details) {
        // The title's right icon switches the period, and the looper is idled so the new period's
        // pages exist before they are read.
        details.findViewById(R.id.iv_title_right).performClick();
        idle();
    }

    @Test
    public void homeCardsFillOnUpdateAndArrowsPage() {
        startHome();
        // With no rows and no band, the status reads "Not connected", sleep shows "--" and steps
        // show "0".
        assertEquals("Not connected", text(main.getView(), R.id.tv_title_status));
        assertEquals("--", text(card(1), R.id.tv_sleep_number));
        assertEquals("0", text(card(0), R.id.tv_steps_number));

        today();
        // Posting UpdateUI makes the cards reload from the rows that today() just saved.
        EventBus.getDefault().post(new UpdateUI());
        assertEquals("4500", text(card(0), R.id.tv_steps_number));
        // 3200 m is shown as "3.2"; the detail screens show it as "3.20".
        assertEquals("3.2", text(card(0), R.id.tv_today_one));
        assertEquals("150", text(card(0), R.id.tv_today_two));
        assertEquals(500, (int) HomeDataManager.peekInstance().getHourSteps().get(1));
        // Total 360 minutes shows as "6h0m", awake 40 as "0h40m", light 200 as "3h20m" and deep
        // 120 as "2h0m".
        assertEquals("6h0m", text(card(1), R.id.tv_sleep_number));
        assertEquals("0h40m", text(card(1), R.id.tv_today_one));
        assertEquals("3h20m", text(card(1), R.id.tv_today_two));
        assertEquals("2h0m", text(card(1), R.id.tv_today_three));
        assertEquals("70", text(card(2), R.id.tv_today_one));
        // 85 is midway between the day's minimum heart rate of 70 and its maximum of 100.
        assertEquals("85", text(card(2), R.id.tv_today_two));
        assertEquals("100", text(card(2), R.id.tv_today_three));

        // The right arrow moves the Home pager from card 0 to card 1.
        main.getView().findViewById(R.id.iv_right).performClick();
        idle();
        assertEquals(1, ((ViewPager) main.getView().findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void stepsDetailsByDayWeekAndMonth() {
        today();
        FragmentActivity details = (FragmentActivity) open(0);
        assertEquals(LWStepsDetailsActivity.class, details.getClass());
        View day = page(details);
        assertEquals("3.20", text(day, R.id.tv_today_one));
        assertEquals("4500", text(day, R.id.tv_today_three));
        assertEquals("Normal", text(day, R.id.iv_step_all_steps));
        // Slots 2 and 3 hold the 300 and 200 steps saved at moments 60 and 90, so the chart here
        // works in 30-minute slots.
        assertEquals(Arrays.asList(300, 200), ((List<Integer>) chart(day, R.id.detailStepChart, "values")).subList(2, 4));

        ((ViewPager) details.findViewById(R.id.vp_day_statistica)).setCurrentItem(998);
        idle();
        assertEquals(DateUtils.getDayDate(new Date(), -1), text(details, R.id.txt_title_center));

        nextPeriod(details);
        View week = page(details);
        assertEquals("3.20", text(week, R.id.tv_today_one));
        assertEquals("4500", text(week, R.id.tv_today_three));
        nextPeriod(details);
        assertEquals("150", text(page(details), R.id.tv_today_two));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void sleepDetailsByDayWeekAndMonth() {
        today();
        FragmentActivity details = (FragmentActivity) open(1);
        View day = page(details);
        assertEquals("0h40m", text(day, R.id.tv_today_one));
        assertEquals("3h20m", text(day, R.id.tv_today_two));
        assertEquals("2h0m", text(day, R.id.tv_today_three));
        assertEquals("Long", text(day, R.id.iv_step_xiaohao));
        // The night runs from 23:30 past midnight to 05:30.
        SleepStatisticManage manage = SleepStatisticManage.getInstance(details);
        assertEquals("23:30", manage.getStartTime());
        assertEquals("05:30", manage.getEndTime());
        // The start points are the segment ends minus their durations: 30 − 60 wraps to 1410,
        // which is 23:30, followed by 30, 150 and 290.
        assertEquals(Arrays.asList(1410, 30, 150, 290), manage.getStartPoints());

        nextPeriod(details);
        assertEquals("3h20m", text(page(details), R.id.tv_today_two));
        nextPeriod(details);
        View month = page(details);
        assertEquals("0h40m", text(month, R.id.tv_today_one));
        android.widget.ListView list = month.findViewById(R.id.listView);
        // The index assumes today's row sits at the list count minus the day of the month.
        SportData row = (SportData) list.getAdapter().getItem(list.getCount() - Integer.parseInt(TimeUtil.getCurrentDate().substring(8)));
        // 360 minutes slept against a 480-minute target gives 75.
        assertEquals(75, row.progress);
    }

    @Test
    public void heartDetailsByDayWeekAndMonth() {
        today();
        FragmentActivity details = (FragmentActivity) open(2);
        View day = page(details);
        assertEquals("70", text(day, R.id.tv_today_one));
        assertEquals("85", text(day, R.id.tv_today_two));
        assertEquals("100", text(day, R.id.tv_today_three));
        nextPeriod(details);
        assertEquals("80", text(page(details), R.id.tv_today_two));
        nextPeriod(details);
        View month = page(details);
        assertEquals("100", text(month, R.id.tv_today_three));
        // The month chart's third series holds only the day's maximum heart rate, 100.
        assertEquals(Arrays.asList(100), chart(month, R.id.heartChart, "series3Values"));
    }

    /** Steps, sleep and heart rebuilt as after a rotation, with week and month pages made: the day page keeps its day. */
    @Test
    public void detailsComeBackAfterRecreation() {
        today();
        for (int card = 0; card < 3; card++) {
            FragmentActivity screen = (FragmentActivity) open(card);
            String day = text(page(screen), R.id.tv_today_one);
            nextPeriod(screen);
            String week = text(screen, R.id.txt_title_center);
            // Two more clicks from the week go to the month and back to the day, so the rebuild
            // happens with the week and month pages already made.
            nextPeriod(screen);
            nextPeriod(screen);
            controller.recreate();
            idle();
            screen = (FragmentActivity) controller.get();
            assertEquals(day, text(page(screen), R.id.tv_today_one));
            // the title icon still switches to the week
            nextPeriod(screen);
            assertEquals(week, text(screen, R.id.txt_title_center));
        }
    }

    @Test
    public void bloodCardAndDetailsWhenTheBandSupportsIt() {
        today();
        // Blood support is switched on before the Home tab starts, so the blood card exists as
        // index 3.
        MySharedPf.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setSupportBlood(true);
        Activity details = open(3);
        // The card shows the dbp average (70 + 80) / 2 = 75, and "130/70" as the highest sbp over
        // the lowest dbp.
        assertEquals("75mmHg", text(card(3), R.id.tv_today_one));
        assertEquals("130/70", text(card(3), R.id.tv_steps_number));
        ViewPager pager = details.findViewById(R.id.vp_day_statistica);
        View day = null;
        // The blood screen's day pages are fragments of the activity itself, so they are searched
        // there rather than through page().
        for (Fragment f : ((FragmentActivity) details).getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint()) day = f.getView();
        }
        assertEquals(999, pager.getCurrentItem());
        assertEquals("70mmHg", text(day, R.id.tv_today_one));
        assertEquals("130mmHg", text(day, R.id.tv_today_two));

        // Rebuilt as after a rotation, on the day before.
        pager.setCurrentItem(998);
        idle();
        String title = text(details, R.id.txt_title_center);
        controller.recreate();
        idle();
        assertEquals(998, ((ViewPager) controller.get().findViewById(R.id.vp_day_statistica)).getCurrentItem());
        assertEquals(title, text(controller.get(), R.id.txt_title_center));
    }

    @Test
    public void sleepWeekRunsMondayToSundayAcrossTheMonthsEnd() {
        // 2024-04-29 is a Monday. The nights on the Sunday before it and on the Monday after the
        // week fall outside it, which leaves Tuesday 30 April and Sunday 5 May.
        for (String date : new String[]{"2024-04-28", "2024-04-30", "2024-05-05", "2024-05-06"}) {
            SqlHelper.getInstance().saveSleep(ME, night(date, 1));
        }
        // The sleep statistics here are built with a null context; only saved rows are read.
        SleepStatisticManage manage = SleepStatisticManage.getInstance(null);
        List<SleepModel> week = manage.getWeekSleepList("2024-04-29", 0);
        manage.prepareWeekData(week);
        // Tuesday is index 1 and Sunday index 6; each night has 40 minutes awake and 200 minutes
        // of light sleep.
        assertEquals(Arrays.asList(1, 6), manage.getWeekDayIndexes());
        assertEquals(Arrays.asList(40, 40), manage.getWeekSoberTimes());
        assertEquals(200, manage.averageLightTime(week));
    }

    /** The height of each dot a chart draws, over two draws at 700 x 300 with a 30 px top padding. */
    static List<Float> dotHeights(View chart) {
        // The 30 px top padding is what the charts must keep the set maximum below.
        chart.setPadding(0, 30, 0, 0);
        chart.layout(0, 0, 700, 300);
        List<Float> ys = new ArrayList<>();
        // Only circles are recorded, so each entry is the y of one drawn dot.
        Canvas canvas = new Canvas(Bitmap.createBitmap(700, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                ys.add(cy);
            }
        };
        chart.draw(canvas);
        // Drawing twice records each dot twice, so callers compare sets and also catch positions
        // that move on a redraw.
        chart.draw(canvas);
        return ys;
    }

    /** Week and month heart charts at a maximum of 200 with a point picked: 0 sits on the grid's bottom, 100 halfway up to its top. */
    @Test
    public void weekAndMonthHeartChartsKeepTheSetMaximumBelowTheTopPadding() {
        Context app = RuntimeEnvironment.getApplication();
        List<Integer> days = Arrays.asList(0, 1);
        List<Integer> rates = Arrays.asList(0, 100);
        HeartRateWeekModeLineChart week = new HeartRateWeekModeLineChart(app);
        week.setMAXVALUE(200);
        week.setDailyList(days, rates, rates, rates);
        week.setTouchPos(1);
        List<Float> weekDots = dotHeights(week);
        float bottom = ReflectionHelpers.getField(week, "chartBottom");
        float top = ReflectionHelpers.getField(week, "chartTopPadded");
        // With a maximum of 200, a rate of 0 sits on chartBottom and 100 exactly halfway between
        // chartBottom and chartTopPadded.
        assertEquals(new HashSet<>(Arrays.asList(bottom, (bottom + top) / 2)), new HashSet<>(weekDots));

        HeartRateMonthModeLineChart month = new HeartRateMonthModeLineChart(app);
        month.setMonthDay(30);
        month.setMAXVALUE(200);
        month.setDailyList(days, rates, rates, rates);
        month.setTouchPos(1);
        List<Float> monthDots = dotHeights(month);
        bottom = ReflectionHelpers.getField(month, "gridBottom");
        top = ReflectionHelpers.getField(month, "gridTop");
        assertEquals(new HashSet<>(Arrays.asList(bottom, (bottom + top) / 2)), new HashSet<>(monthDots));
    }

    /** The live curve puts 60 on the lowest zone line and 120 on the highest; a null list draws the lines alone. */
    @Test
    public void liveHeartCurveSpansTheZoneLinesAndTakesNoList() {
        HeartRateStraightLineNew line = new HeartRateStraightLineNew(RuntimeEnvironment.getApplication());
        line.setRecentRateList(Arrays.asList(60, 120));
        line.layout(0, 0, 700, 300);
        Canvas canvas = new Canvas(Bitmap.createBitmap(700, 300, Bitmap.Config.ARGB_8888));
        line.draw(canvas);
        Point[] points = ReflectionHelpers.getField(line, "points");
        // On a 300 px tall view, 60 maps to y 300 at the bottom and 120 to y 0 at the top.
        assertEquals(Arrays.asList(300, 0), Arrays.asList(points[0].y, points[1].y));
        // A null list must draw without throwing.
        line.setRecentRateList(null);
        line.draw(canvas);
    }

    /** The ring's background is drawn in the circle colour (red by default, progress green), and a max of 0 draws. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void progressRingShowsItsCircleColourAndTakesAMaxOfZero() {
        // Native graphics mode makes the pixels real, so the colour read back is what was painted.
        ProgressCircle ring = new ProgressCircle(RuntimeEnvironment.getApplication());
        ring.layout(0, 0, 40, 40);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(bitmap));
        // Pixel (20, 38) lies on the ring near the bottom of the 40 px view, where only the
        // background circle is drawn, and it must be red.
        assertEquals(Integer.toHexString(Color.RED), Integer.toHexString(bitmap.getPixel(20, 38)));
        // A max of 0 only has to draw without throwing.
        ring.setMax(0);
        ring.draw(new Canvas(bitmap));
    }
}
