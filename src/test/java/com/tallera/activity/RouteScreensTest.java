/*
 * Checks that the exercise detail screens fill their figure fields from the ExerciseData passed
 * under "exercise", with its type under "type". The fixture comes from SportFragmentTest.exercise;
 * each test alters it for one case: no track and zero distance, a full Google track, and a Google
 * track with a single 0,0 point. text reads back the string a TextView shows.
 */
package com.tallera.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.tallera.R;
import com.tallera.entry.ExerciseData;
import com.tallera.fragment.SportFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouteScreensTest {

    /**
     * Casts the view to TextView, so id must name one.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void exerciseWithoutTrackShowsItsFiguresWithoutPace() {
        ExerciseData exercise = SportFragmentTest.exercise("2024-03-01 08:30", 3, null);
        // No track and zero distance: the screen must still show the stored figures.
        exercise.latLngs = null;
        exercise.distance = 0;
        ExciseMapDetailActivity map = Robolectric.buildActivity(ExciseMapDetailActivity.class,
                new Intent().putExtra("type", 3).putExtra("exercise", exercise)).setup().get();
        // Zero distance shows as "0.0", with one decimal.
        assertEquals("0.0", text(map, R.id.distance));
        // Calories come from the fixture and need no track.
        assertEquals("210", text(map, R.id.caloies));
        // With no distance there is no pace, so "--" is shown.
        assertEquals("--", text(map, R.id.speed));
    }

    @Test
    public void googleRouteScreenShowsTheFigures() {
        ExerciseData exercise = SportFragmentTest.exercise("2024-03-01 08:30", 1, "x.png");
        ExciseGoogleMapDetailActivity map = Robolectric.buildActivity(ExciseGoogleMapDetailActivity.class,
                new Intent().putExtra("type", 1).putExtra("exercise", exercise)).setup().get();
        // Runs the work the screen posts to the main looper before its fields are read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("2024-03-01 08:30", text(map, R.id.date));
        assertEquals("5.2", text(map, R.id.distance));
        // Pace is shown as minutes, then seconds, with the ' and " marks.
        assertEquals("11'54\"", text(map, R.id.speed));
    }

    @Test
    public void googleRouteWithoutAnyFixShowsTheFigures() {
        ExerciseData exercise = SportFragmentTest.exercise("2024-03-01 08:30", 1, "x.png");
        // A track whose only point is 0,0; the figures must show even with no usable position.
        exercise.latLngs = "[{\"latitude\":0,\"longitude\":0}]";
        ExciseGoogleMapDetailActivity map = Robolectric.buildActivity(ExciseGoogleMapDetailActivity.class,
                new Intent().putExtra("type", 1).putExtra("exercise", exercise)).setup().get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("5.2", text(map, R.id.distance));
    }
}
