/*
 * Seeds two exercises through SqlHelper, hosts SportFragment in a bare FragmentActivity, and reads
 * its ListView rows to check their order, their formatting and which detail screen each row opens.
 * The Intent from the second click is then used to start ExciseMapDetailActivity, so the same
 * stored record is checked again on the map screen.
 */
package com.tallera.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tallera.ProductNeed.db.DBOpenHelper;
import com.tallera.ProductNeed.db.SqlHelper;
import com.tallera.R;
import com.tallera.Singletons;
import com.tallera.activity.ExciseHeartDetailActivity;
import com.tallera.activity.ExciseMapDetailActivity;
import com.tallera.entry.ExerciseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SportFragmentTest {

    /**
     * Builds one record with fixed totals, so the two rows differ only in date, type and
     * screenshot path; the assertions below depend on these figures, such as duration 3725 s and
     * distance 5230.
     */
    public static ExerciseData exercise(String date, int type, String shot) {
        ExerciseData data = new ExerciseData();
        data.account = "vistor";
        data.date = date;
        data.type = type;
        data.step = 4321;
        data.distance = 5230;
        data.calories = 210;
        data.duration = 3725;
        data.screenShortPath = shot;
        data.latLngs = "[{\"latitude\":113.9192,\"longitude\":22.543346},{\"latitude\":113.91882,\"longitude\":22.54334}]";
        return data;
    }

    @Test
    public void listsExercisesNewestFirstAndOpensRouteOrHeart() throws Exception {
        Singletons.reset(DBOpenHelper.class, "instance");
        // Saved oldest first, so 2024-03-02 at the top shows that the list orders by date rather
        // than by insertion.
        SqlHelper.getInstance().saveExercise(exercise("2024-03-01 08:30", 1, "/sdcard/wristband/2024-03-01 08:30.png"));
        SqlHelper.getInstance().saveExercise(exercise("2024-03-02 09:00", 4, null));
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SportFragment()).commitNow();
        ListView list = activity.findViewById(R.id.listview);
        // ListView creates its row views only during layout, so without measure and layout
        // getChildAt would return null; the 4000 px height leaves room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        View first = list.getChildAt(0);
        assertEquals("2024-03-02 09:00", ((TextView) first.findViewById(R.id.date)).getText());
        assertEquals(View.GONE, first.findViewById(R.id.ivMap).getVisibility());
        assertEquals("210", ((TextView) first.findViewById(R.id.swimCalorie)).getText());
        // 3725 s is 1 h 2 min 5 s; the row shows the hours and minutes and drops the 5 s.
        assertEquals("1h2m", ((TextView) first.findViewById(R.id.swimDuration)).getText());
        View second = list.getChildAt(1);
        // 5230 is shown divided by 1000 with two decimals, while the map screen below shows one
        // decimal, 5.2.
        assertEquals("5.23", ((TextView) second.findViewById(R.id.distance)).getText());
        assertEquals("4321", ((TextView) second.findViewById(R.id.step)).getText());
        assertEquals(View.VISIBLE, second.findViewById(R.id.ivMap).getVisibility());

        list.performItemClick(first, 0, 0);
        // getNextStartedActivity removes the intent it returns, so the next call sees only the
        // intent from the second click.
        assertEquals(ExciseHeartDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(second, 1, 1);
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExciseMapDetailActivity.class.getName(), route.getComponent().getClassName());

        ExciseMapDetailActivity map = Robolectric.buildActivity(ExciseMapDetailActivity.class, route).setup().get();
        assertEquals("5.2", ((TextView) map.findViewById(R.id.distance)).getText());
        assertEquals("1:2", ((TextView) map.findViewById(R.id.duration)).getText());
        assertEquals("11'54\"", ((TextView) map.findViewById(R.id.speed)).getText());
        assertEquals(View.VISIBLE, map.findViewById(R.id.rlStep).getVisibility());
    }
}
