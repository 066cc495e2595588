/*
 * Checks that a route snapshot is saved as a PNG named after the exercise date and then shown in
 * the Sport tab's list, and that a snapshot dialog whose map loads late reports failure. The first
 * test stores an exercise pointing at the PNG path, hosts SportFragment, runs GoogleMapActivity
 * with the same date and track, and advances the main looper so the shot, toast and finish happen.
 * It then lays out the list and checks where the thumbnail bitmap came from. The second test
 * drives MapShotDialog's handler on a virtual clock.
 */
package com.tallera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.ListView;

import com.tallera.ProductNeed.db.DBOpenHelper;
import com.tallera.ProductNeed.db.SqlHelper;
import com.tallera.R;
import com.tallera.Singletons;
import com.tallera.fragment.SportFragment;
import com.tallera.fragment.SportFragmentTest;
import com.tallera.view.MapShotDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MapThumbnailTest {
    /**
     * DATE is both the exercise date and the PNG file stem, so the saved file and the list row
     * meet on the same key.
     */
    static final String DATE = "2024-03-01 08:30";

    @Test
    public void googleRouteIsSavedUnderTheExerciseDateAndShownOnTheSportTab() throws Exception {
        // Resets the DBOpenHelper singleton so this test's row is written through a newly built
        // helper.
        Singletons.reset(DBOpenHelper.class, "instance");
        // The exercise points at this file before it exists; the map screen is what creates it.
        String png = Environment.getExternalStorageDirectory() + "/wristband/" + DATE + ".png";
        SqlHelper.getInstance().saveExercise(SportFragmentTest.exercise(DATE, 1, png));
        FragmentActivity main = Robolectric.setupActivity(FragmentActivity.class);
        // The fragment is added after the row is saved, so the row is already stored when the tab
        // is built.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SportFragment()).commitNow();

        Intent intent = new Intent(main, GoogleMapActivity.class);
        intent.putExtra("fileName", DATE);
        // The same track as the stored exercise, under the key "latLants" that the activity reads.
        intent.putExtra("latLants", SportFragmentTest.exercise(DATE, 1, png).latLngs);
        GoogleMapActivity map = Robolectric.buildActivity(GoogleMapActivity.class, intent).setup().get();
        // Runs 5 s of delayed main-looper work so the screenshot, the save, the toast and the
        // finish all take place.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(new File(png).exists());
        assertTrue(map.isFinishing());
        assertEquals(main.getString(R.string.generationMapSuccess), ShadowToast.getTextOfLatestToast());

        ListView list = main.findViewById(R.id.listview);
        // A ListView has no child rows until it is measured and laid out; 1080 by 4000 leaves room
        // for the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        ImageView thumb = list.getChildAt(0).findViewById(R.id.ivMap);
        // Robolectric's shadow bitmap records the file it was decoded from, which ties the
        // thumbnail to the PNG just saved.
        assertEquals(png, shadowOf(((BitmapDrawable) thumb.getDrawable()).getBitmap()).getCreatedFromPath());
    }

    /** The map loads only at 8 s, so its screenshot, due 2.5 s later, is dropped when the 10 s time-out fails the shot. */
    @Test
    public void amapRouteWithoutTrackTimesOutWithItsMessage() {
        FragmentActivity main = Robolectric.setupActivity(FragmentActivity.class);
        MapShotDialog dialog = new MapShotDialog(main, DATE, null);
        dialog.show();
        // Clock at 8 s: the map has loaded.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        Handler handler = ReflectionHelpers.getField(dialog, "handler");
        // Queues the screenshot as message 2, due at 8 + 2.5 = 10.5 s.
        handler.sendEmptyMessageDelayed(2, 2500);
        // 2.1 s more brings the clock to 10.1 s, past the 10 s time-out but before the screenshot
        // at 10.5 s.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.generationMapFailed), ShadowToast.getTextOfLatestToast());
        // The time-out removed the pending screenshot, so it can no longer run after the failure.
        assertFalse(handler.hasMessages(2));
    }
}
