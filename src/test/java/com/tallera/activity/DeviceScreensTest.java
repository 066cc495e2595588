package com.tallera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.tallera.TestBand.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.provider.Settings;

import com.tallera.ProductList.HardSdk;
import com.tallera.R;
import com.tallera.Singletons;
import com.tallera.TestBand;
import com.tallera.entry.Clock;
import com.tallera.manager.DeviceOtherInfoManager;
import com.tallera.manager.NoticeInfoManager;
import com.tallera.service.NLService;
import com.tallera.utils.Conversion;
import com.tallera.utils.DeviceSharedPf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/**
 * The Device tab's own screens: alarm, sedentary reminder, screen-on time.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void alarmIsStoredAndWritten() throws Exception {
        TestBand band = new TestBand(app, true);
        Clock clock = new Clock();
        clock.isEnable = true;
        // The stored alarm starts enabled at 7:5, so the first switch click turns it off.
        clock.setTime("7:5");
        DeviceSharedPf.getInstance(app).putString("deviceClock_", Conversion.objectToString(clock));
        ClockActivity activity = Robolectric.buildActivity(ClockActivity.class).setup().get();
        click(activity.findViewById(R.id.ivSwitch));
        click(activity.findViewById(R.id.txtFinish));
        // A disabled alarm is sent as 0CFFFF instead of its time, and the stored Clock is
        // rewritten with isEnable false.
        assertEquals(Collections.singletonList("0CFFFF"), band.written());
        assertFalse(((Clock) Conversion.stringToObject(DeviceSharedPf.getInstance(app).getString("deviceClock_", null))).isEnable);
        // A new screen reads the disabled alarm; one click turns it back on, and finishing sends
        // hour 07 and minute 05 from the 7:5 set above, then closes the screen.
        activity = Robolectric.buildActivity(ClockActivity.class).setup().get();
        click(activity.findViewById(R.id.ivSwitch));
        click(activity.findViewById(R.id.txtFinish));
        assertEquals(Collections.singletonList("0C0705"), band.written());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sedentaryReminderIsStoredAndWritten() throws Exception {
        TestBand band = new TestBand(app, true);
        LongsitActivity activity = Robolectric.buildActivity(LongsitActivity.class).setup().get();
        click(activity.findViewById(R.id.ivSwitch));
        click(activity.findViewById(R.id.rlInterval));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 2 of the interval list gives 120 minutes, as the stored interval checked below
        // confirms.
        shadowOf(dialog).clickOnItem(2);
        click(activity.findViewById(R.id.rlEndTime));
        activity.timePicker.getContentView().findViewById(R.id.txtOk).performClick();
        click(activity.findViewById(R.id.txtFinish));
        // Laid out as in the interval test: 1E, interval code 03 for 120 minutes, then start 09:00
        // and end 0x12 = 18:00.
        assertEquals(Collections.singletonList("1E0309001200"), band.written());
        DeviceOtherInfoManager settings = DeviceOtherInfoManager.getInstance(app);
        settings.loadSettings();
        assertTrue(settings.isSedentaryEnabled() && settings.getSedentaryInterval() == 120);
    }

    @Test
    public void intervalsAreSentAsTheirCodes() throws Exception {
        TestBand band = new TestBand(app, true);
        // Each call sends start 8:30 and end 21:00, which appear as 08 1E 15 00 after the interval
        // code; 30 minutes gets the same code 01 as 45, and mode 0 sends code 00 whatever the
        // interval.
        for (int minutes : new int[]{45, 60, 120, 180, 240, 30}) {
            HardSdk.getInstance().sendSedentaryRemindCommand(1, minutes, 8, 30, 21, 0);
        }
        HardSdk.getInstance().sendSedentaryRemindCommand(0, 60, 8, 30, 21, 0);
        assertEquals(Arrays.asList("1E01081E1500", "1E02081E1500", "1E03081E1500", "1E04081E1500",
                "1E05081E1500", "1E01081E1500", "1E00081E1500"), band.written());
    }

    @Test
    public void screenTimeIsStoredAndWritten() throws Exception {
        TestBand band = new TestBand(app, true);
        ScreenTimeActivity activity = Robolectric.buildActivity(ScreenTimeActivity.class).setup().get();
        click(activity.findViewById(R.id.rl15));
        click(activity.findViewById(R.id.txtFinish));
        // 0x0F is the 15 picked with rl15.
        assertEquals(Collections.singletonList("0B0F"), band.written());
        DeviceOtherInfoManager.getInstance(app).loadSettings();
        assertEquals(15, DeviceOtherInfoManager.getInstance(app).getScreenOnTime());
    }

    @Test
    public void pushSwitchesAreStoredOnceListenerAccessIsGranted() throws Exception {
        // No band is linked: these switches are only checked as stored settings.
        new TestBand(app, false);
        NoticePushActivity activity = Robolectric.buildActivity(NoticePushActivity.class).setup().get();
        // Without listener access, clicking the switch opens the system's notification listener
        // settings.
        click(activity.findViewById(R.id.wechat_remind));
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        // Grants access by listing NLService in the secure setting, so the next two clicks store
        // their switches.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NLService.class).flattenToString());
        click(activity.findViewById(R.id.wechat_remind));
        click(activity.findViewById(R.id.sms_remind));
        // Dropping the manager makes getInstance read the switches again from storage.
        Singletons.reset(NoticeInfoManager.class, "instance");
        assertTrue(NoticeInfoManager.getInstance(app).isWechatEnabled() && NoticeInfoManager.getInstance(app).isSmsEnabled());
    }

    @Test
    public void otherSwitchIsStoredWhileListenerAccessIsAskedFor() throws Exception {
        new TestBand(app, false);
        // No listener access; an empty value also drops what NotificationManagerCompat keeps of an earlier test.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        NoticePushActivity activity = Robolectric.buildActivity(NoticePushActivity.class).setup().get();
        // Unlike the WeChat switch, Other is expected to be stored even though the listener
        // settings are opened to ask for access.
        click(activity.findViewById(R.id.other_remind));
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        Singletons.reset(NoticeInfoManager.class, "instance");
        assertTrue(NoticeInfoManager.getInstance(app).isOtherEnabled());
    }

    @Test
    public void screensSayNotConnected() throws Exception {
        // Without connect the band is never linked, so txtFinish must show the noconnect toast and
        // leave the screen open.
        new TestBand(app, false);
        ScreenTimeActivity activity = Robolectric.buildActivity(ScreenTimeActivity.class).setup().get();
        click(activity.findViewById(R.id.txtFinish));
        assertEquals(app.getString(R.string.noconnect), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
