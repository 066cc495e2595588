/*
 * Tests MyInfoActivity and MyGoalActivity as a user drives them: values picked in their dialogs
 * land in MySharedPf, the avatar flow goes from camera or album to a crop intent and stores the
 * result, and goals reach the home steps card and the day's exercise rows. pick and tapPopup
 * repeat the user's taps and are static so other tests can call them too. setUp clears
 * FileProvider's static cache before every test, because the avatar flows depend on file URIs
 * built from it.
 */
package com.tallera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tallera.ProductNeed.db.DBOpenHelper;
import com.tallera.ProductNeed.db.SqlHelper;
import com.tallera.R;
import com.tallera.Singletons;
import com.tallera.entry.ExerciseData;
import com.tallera.utils.MySharedPf;
import com.tallera.utils.TimeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The test's application, used for its strings, permissions and content resolver.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read back after each pick to check what the screens stored.
     */
    private final MySharedPf pf = MySharedPf.getInstance(app);

    @Before
    public void setUp() {
        // FileProvider keeps the roots it first read, which lie in an earlier test's folder.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /**
     * Taps a row, turns the picker of the dialog it opens to the value as a user's scroll does,
     * and presses OK.
     */
    static void pick(Activity activity, int row, String value) {
        // The row's click opens the picker dialog that getLatestDialog returns below.
        activity.findViewById(row).performClick();
        // Lets ButterKnife's click debouncing take the next click.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(R.id.valueView);
        // The value is found by its displayed text, so "30" gives its position in the displayed
        // values; a value missing from the list gives -1.
        int index = Arrays.asList(picker.getDisplayedValues()).indexOf(value);
        // setValueInternal with true notifies the picker's value-change listener as a scroll does;
        // NumberPicker.setValue passes false and would leave the listener silent.
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, picker, "setValueInternal",
                ClassParameter.from(int.class, index), ClassParameter.from(boolean.class, true));
        // OK commits the picked value, which is what writes it to MySharedPf.
        dialog.findViewById(R.id.txtOk).performClick();
    }

    @Test
    public void myInfoStoresWhatIsEntered() {
        MyInfoActivity info = Robolectric.setupActivity(MyInfoActivity.class);
        ((EditText) info.findViewById(R.id.myinfo_name)).setText("Ann");
        // Age is stored as a birth year, so 30 is checked as the current year minus 30.
        pick(info, R.id.myinfo_age_rl, "30");
        pick(info, R.id.myinfo_sex_rl, app.getString(R.string.male));
        pick(info, R.id.myinfo_height_rl, "182");
        pick(info, R.id.myinfo_weight_rl, "77");
        assertEquals("Ann", pf.getNickName());
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 30, pf.getBirthYear());
        assertEquals(app.getString(R.string.male), pf.getSex());
        assertEquals("182", pf.getHeight());
        assertEquals("77", pf.getWeight());
        // The age row shows the number followed by the years suffix string.
        assertEquals("30" + app.getString(R.string.years), ((TextView) info.findViewById(R.id.myinfo_age_tv)).getText().toString());
    }

    /**
     * Avatar by camera: the photo goes to the crop, and the cropped file is kept as "headimage".
     */
    @Test
    public void cameraPhotoIsCroppedAndStoredAsHeadimage() throws Exception {
        // Granted up front so the permission checks pass without a request dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MyInfoActivity info = Robolectric.setupActivity(MyInfoActivity.class);
        info.findViewById(R.id.myinfo_face).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is read from the activity's private field, since its content is not in the
        // activity's view tree.
        PopupWindow popup = ReflectionHelpers.getField(info, "popupWindow");
        popup.getContentView().findViewById(R.id.takephoto).performClick();
        Intent camera = shadowOf(info).getNextStartedActivity();
        // An OK camera result with no data intent is enough for the activity to go on to the crop.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(info).getNextStartedActivity();
        // The crop is asked for a 250 px wide output.
        assertEquals(250, crop.getIntExtra("outputX", 0));
        // No crop app runs, so the test writes the 250 by 250 JPEG itself at the name the activity
        // reads the crop result from.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "PHOTO_FILE_NAME.jpg"))) {
            Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The crop's OK result makes the activity read that file and keep it under "headimage";
        // only its presence is checked.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        assertNotNull(pf.getString("headimage"));
    }

    /** Opens the avatar popup and taps one of its rows. */
    static void tapPopup(MyInfoActivity info, int row) {
        info.findViewById(R.id.myinfo_face).performClick();
        // Lets the popup show and the click debouncing reset before the row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = ReflectionHelpers.getField(info, "popupWindow");
        popup.getContentView().findViewById(row).performClick();
    }

    /**
     * A cancelled camera starts no crop; a photo taken while the screen was recreated is cropped.
     */
    @Test
    public void cameraResultIsCroppedOnlyWhenTakenAlsoOnARecreatedScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<MyInfoActivity> controller = Robolectric.buildActivity(MyInfoActivity.class).setup();
        tapPopup(controller.get(), R.id.takephoto);
        // A cancelled camera result, which must start nothing.
        shadowOf(controller.get()).receiveResult(shadowOf(controller.get()).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // Null means no crop intent followed the cancel.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // recreate destroys the activity and builds a new instance, so only state the activity
        // saves survives.
        MyInfoActivity info = controller.recreate().get();
        // Request code 1 is handled here as the camera's result: the crop that follows has the
        // camera path's 250 px width.
        info.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals(250, shadowOf(info).getNextStartedActivity().getIntExtra("outputX", 0));
    }

    /** Avatar from the album: the crop gets the picked picture's content URI. */
    @Test
    public void albumPictureGoesToTheCropAsPicked() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // A content URI that the shadow resolver answers with the cursor set up below.
        Uri picked = Uri.parse("content://pictures/7");
        RoboCursor row = new RoboCursor();
        // One row with the DATA column, so looking up the picked URI yields a file path.
        row.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        row.setResults(new Object[][]{{"/sdcard/DCIM/a.jpg"}});
        shadowOf(app.getContentResolver()).setCursor(picked, row);
        MyInfoActivity info = Robolectric.setupActivity(MyInfoActivity.class);
        tapPopup(info, R.id.selectfromAlbum);
        // The album result carries the picked URI as its data.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        // The crop gets the content URI itself, not the file path from the cursor row.
        assertEquals(picked, shadowOf(info).getNextStartedActivity().getData());
    }

    /**
     * A new step goal reaches the home steps card's target; a run goal in km reaches today's run
     * records as metres.
     */
    @Test
    public void goalsReachHomeTargetAndTodaysExercises() throws Exception {
        // Fresh DB helper, so the exercise query below sees only the run saved here.
        Singletons.reset(DBOpenHelper.class, "instance");
        ExerciseData run = new ExerciseData();
        // Account "vistor" matches the queryExercises call at the end.
        run.setAccount("vistor");
        // Dated today so it counts among today's run records.
        run.setDate(TimeUtil.getToday() + " 08:00");
        run.setType(1);
        SqlHelper.getInstance().saveExercise(run);
        // Main is built first so its steps card exists when the goal changes; both activities stay
        // alive together.
        ZLMainActivity main = Robolectric.setupActivity(ZLMainActivity.class);
        MyGoalActivity goal = Robolectric.setupActivity(MyGoalActivity.class);
        pick(goal, R.id.mygoal_step_goal_rl, "12500");
        // A run goal of 7 km.
        pick(goal, R.id.mygoal_run_goal_rl, "7");
        TextView target = main.findViewById(R.id.tv_steps_target);
        assertEquals(app.getString(R.string.target_) + 12500, target.getText().toString());
        // The 7 km goal is stored on today's run as 7 × 1000 = 7000 m.
        assertEquals(7000, SqlHelper.getInstance().queryExercises("vistor").get(0).getTarget());
    }
}
