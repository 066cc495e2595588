/*
 * Runs LinkService under Robolectric with a connected TestBand and checks the command strings
 * written to the band. Each test builds the TestBand first, then sets switches through
 * NoticeInfoManager, DeviceOtherInfoManager or MySharedPf, then creates LinkService, and only then
 * fires an event: a posted notification, a ringing broadcast or a sync result. band.written()
 * returns the writes in the order they were sent, so most assertions depend on that order.
 */
package com.tallera.blue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import com.tallera.ProductList.HardSdk;
import com.tallera.TestBand;
import com.tallera.app.MyApplication;
import com.tallera.entry.Clock;
import com.tallera.manager.DeviceOtherInfoManager;
import com.tallera.manager.NoticeInfoManager;
import com.tallera.service.CallSmsReceiver;
import com.tallera.service.NLService;
import com.tallera.utils.Conversion;
import com.tallera.utils.DeviceSharedPf;
import com.tallera.utils.MySharedPf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * What LinkService forwards to the band: app messages, calls, and the settings after each sync.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeAndSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a notification as the system would hand it to a listener, titled "Ann" with text
     * "hi". It uses the given package both as the posting package and as the op package, with id 1
     * and this process's user.
     */
    private static StatusBarNotification posted(String packageName) {
        Notification notification = new Notification.Builder(RuntimeEnvironment.getApplication(), "c")
                .setContentTitle("Ann").setContentText("hi").build();
        return new StatusBarNotification(packageName, packageName, 1, null, 0, 0, notification,
                Process.myUserHandle(), null, 0);
    }

    @Test
    public void appMessagesOfSwitchedOnAppsReachTheBand() throws Exception {
        TestBand band = new TestBand(app, true);
        NoticeInfoManager.getInstance(app).setWechatEnabled(true);
        // LinkService is created before any event fires, so the notifications and calls below have
        // a service to pass them to the band.
        Robolectric.buildService(LinkService.class).create();
        NLService listener = Robolectric.buildService(NLService.class).create().get();
        // This package's app is not switched on, so the band must see no write at all.
        listener.onNotificationPosted(posted("com.tencent.mobileqq"));
        assertEquals(Collections.emptyList(), band.written());
        listener.onNotificationPosted(posted("com.tencent.mm"));
        List<String> written = band.written();
        // Only the leading "43" of the first write is checked; the bytes after it are not pinned.
        assertTrue(written.toString(), !written.isEmpty() && written.get(0).startsWith("43"));
    }

    @Test
    public void incomingCallsReachTheBandWhilePhoneRemindIsOn() throws Exception {
        TestBand band = new TestBand(app, true);
        Robolectric.buildService(LinkService.class).create();
        Intent ringing = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "10086");
        // Phone remind has not been turned on yet, so this ring must not reach the band.
        new CallSmsReceiver().onReceive(app, ringing);
        assertEquals(Collections.emptyList(), band.written());
        NoticeInfoManager.getInstance(app).setPhoneRemind(true);
        new CallSmsReceiver().onReceive(app, ringing);
        List<String> written = band.written();
        // With phone remind on, the same ring writes "06AA" first, then a write starting "43".
        assertEquals("06AA", written.get(0));
        assertTrue(written.toString(), written.size() > 1 && written.get(1).startsWith("43"));
    }

    @Test
    public void settingsAreResentAfterEachSync() throws Exception {
        TestBand band = new TestBand(app, true);
        DeviceOtherInfoManager settings = DeviceOtherInfoManager.getInstance(app);
        settings.setPalming(true);
        settings.setAutoHeartRate(true);
        settings.setInchUnit(true);
        settings.setSedentaryEnabled(true);
        settings.setSedentaryInterval(45);
        settings.setSedentaryStartTime("21:30");
        settings.setSedentaryEndTime("07:05");
        MySharedPf prefs = MySharedPf.getInstance(app);
        prefs.setInchUnit(true);
        prefs.setHeight("5'7\"");
        prefs.setWeight("132");
        // Setting the birth year to the current year minus 30 keeps the age at 30 whatever year
        // the test runs.
        prefs.setBirthYear(Calendar.getInstance().get(Calendar.YEAR) - 30);
        Clock clock = new Clock();
        clock.isEnable = true;
        clock.setTime("7:5");
        // The alarm clock is stored serialised under "deviceClock_", the same way the app keeps
        // it, so the post-sync resend can read it back.
        DeviceSharedPf.getInstance(app).putString("deviceClock_", Conversion.objectToString(clock));
        Robolectric.buildService(LinkService.class).create();
        // The flag is set before the result arrives, so the result counts as the end of a sync and
        // triggers the settings resend.
        MyApplication.syncInProgress = true;
        HardSdk.getInstance().onResult(null, true, 199);
        // The whole list is compared, so both the set of commands and their order are fixed;
        // adding, dropping or reordering one resend breaks the test.
        assertEquals(Arrays.asList("3A01", "350A", "4801", "04AA", "053C", "2C1E", "2D01", "1E01151E0705", "0C0705"),
                band.written());
    }
}
