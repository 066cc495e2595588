package com.tallera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.tallera.R;
import com.tallera.Start;
import com.tallera.entry.UserEntry;
import com.tallera.rules.MyHorizontalScrollView;
import com.tallera.utils.MySharedPf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The setup screens and the Mine tab as a user reaches them from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    /**
     * The same preferences the screens write, so every setup value can be read back here.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final MySharedPf pf = MySharedPf.getInstance(app);
    /**
     * Filled in creation order by the lifecycle callback the first test registers.
     */
    private final List<Activity> opened = new ArrayList<>();

    /**
     * Starts the app from the launcher as Start does, pressing the given ids; returns the names of
     * the screens it opened.
     */
    private List<String> launch(String... presses) throws Exception {
        // Cleared on each launch, so the returned names belong to this run only.
        opened.clear();
        new Start().run(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), new ArrayDeque<>(Arrays.asList(presses)));
        List<String> names = new ArrayList<>();
        for (Activity activity : opened) {
            names.add(activity.getClass().getSimpleName());
        }
        return names;
    }

    private String text(int id) {
        // Reads from the last screen created, the one on top.
        return ((TextView) opened.get(opened.size() - 1).findViewById(id)).getText().toString();
    }

    @Test
    public void firstRunGoesThroughSetupThenStraightToMain() throws Exception {
        // Registered before the first launch so the logo screen is recorded too.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) { opened.add(activity); }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
        // btn_mine switches tabs inside ZLMainActivity, so six presses give six names, not seven.
        assertEquals(Arrays.asList("ZLLogoActivity", "ZWBoot1Activity", "ZWBoot2Activity", "ZWBoot3Activity", "ZWBoot4Activity", "ZLMainActivity"),
                launch("nansheng", "boot1_next", "boot2_next", "boot3_next", "boot4_finish", "btn_mine"));
        // The logo and the four setup screens must all be finishing, or Back from main would
        // return to setup.
        for (Activity setup : opened.subList(0, 5)) {
            assertTrue(setup.isFinishing());
        }
        assertFalse(pf.isFirstBoot());
        assertEquals(app.getString(R.string.male), pf.getSex());
        // These are the values the setup leaves when none of its rulers is moved.
        assertEquals(1990, pf.getBirthYear());
        assertEquals("170", pf.getHeight());
        assertEquals("65", pf.getWeight());
        assertEquals(8000, pf.getStepTarget());
        assertEquals(8, pf.getSleepTarget());
        // Mine tab: 65 kg / 1.70 m squared; the target heart range is 60% to 75% of 220 - age.
        assertEquals("22", text(R.id.txtBMI));
        // For an age of 35 this is 185, and the range is 111~138: the products are cut, not
        // rounded.
        int max = 220 - (Calendar.getInstance().get(Calendar.YEAR) - 1990);
        assertEquals((int) (max * 0.6) + "~" + (int) (max * 0.75), text(R.id.rzHeart));

        // The first-boot flag is now cleared, so a second launch goes from the logo straight to
        // main.
        assertEquals(Arrays.asList("ZLLogoActivity", "ZLMainActivity"), launch());
    }

    /** Scrolls a setup ruler to a value as a user's drag does; the ruler's ticks are 10 dp apart. */
    private static void scroll(Activity activity, int id, int value, int min, int unit) {
        // Runs what is posted first: the ruler's default and the click debouncing's reset.
        shadowOf(Looper.getMainLooper()).idle();
        // Integer division puts a value between ticks on the lower tick. For example, 8700 from
        // 1000 in steps of 100 is 77 ticks, or 770 dp.
        float density = activity.getResources().getDisplayMetrics().density;
        ((MyHorizontalScrollView) activity.findViewById(id)).scrollTo(Math.round((value - min) / unit * 10 * density), 0);
    }

    /** Step goal 8700 goes down to 8500; sleep of 17 h becomes 8 h, 16 h stays. */
    @Test
    public void stepAndSleepGoalRules() {
        UserEntry user = new UserEntry();
        Intent intent = new Intent(app, ZWBoot3Activity.class).putExtra("user", user);
        ZWBoot3Activity boot3 = Robolectric.buildActivity(ZWBoot3Activity.class, intent).setup().get();
        scroll(boot3, R.id.boot3_foot_rules, 8700, 1000, 100);
        // The sleep ruler has six ticks per hour, so 17 h is tick 102.
        scroll(boot3, R.id.boot3_sleep_rules, 17 * 6, 0, 1);
        boot3.findViewById(R.id.boot3_next).performClick();
        user = (UserEntry) shadowOf(boot3).getNextStartedActivity().getSerializableExtra("user");
        assertEquals(8500, user.getFootUser());
        assertEquals(8, user.getSleepHour());
        // scroll() idles first, which resets the debouncing, so this second click is taken.
        scroll(boot3, R.id.boot3_sleep_rules, 16 * 6, 0, 1);
        boot3.findViewById(R.id.boot3_next).performClick();
        user = (UserEntry) shadowOf(boot3).getNextStartedActivity().getSerializableExtra("user");
        assertEquals(16, user.getSleepHour());
        // Runs what the two clicks left posted before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Height and weight entered in imperial units in MyInfo show on the Mine tab, converted, once
     * the user is back.
     */
    @Test
    public void mineRefreshesAfterMyInfoInImperialUnits() {
        pf.setBootFlag(false);
        // As the Device tab's unit switch leaves them: the flag and the values in inches and pounds.
        pf.setInchUnit(true);
        // Height in inch units is kept as feet and inches in this text form.
        pf.setHeight("5'3\"");
        pf.setWeight("110");
        ActivityController<ZLMainActivity> main = Robolectric.buildActivity(ZLMainActivity.class).setup();
        main.get().findViewById(R.id.btn_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.mine_info_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Main is paused and stopped as it would be behind MyInfo. Its restart below is what must
        // refresh the Mine tab.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        main.pause().stop();
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class, next).setup().get();
        ProfileTest.pick(info, R.id.myinfo_height_rl, "5'7\"");
        ProfileTest.pick(info, R.id.myinfo_weight_rl, "150");
        // Without this return the tab would still show the 5'3" and 110 values.
        main.restart().start().resume();
        // 5'7" is 170 cm and 150 lb is 68 kg: 68 / 1.70 squared.
        assertEquals("23", ((TextView) main.get().findViewById(R.id.txtBMI)).getText().toString());
    }

    /** Main stops locating when it goes, even with no country located. */
    @Test
    public void mainStopsLocatingWhenDestroyed() throws Exception {
        ActivityController<ZLMainActivity> main = Robolectric.buildActivity(ZLMainActivity.class).setup();
        // Read by field name, so renaming this field breaks the test.
        AMapLocationClient client = ReflectionHelpers.getField(main.get(), "locationClient");
        assertTrue(client.isStarted());
        main.pause().stop().destroy();
        // The client stops on its own thread.
        for (int i = 0; i < 100 && client.isStarted(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(client.isStarted());
    }
}
