/*
 * Runs UpdateModule's firmware check against a local HTTP server whose files the test writes into
 * a temporary folder, then drives DfuUpgradeActivity with DFU progress broadcasts. Before each
 * test, setUp starts the server and stores product P1, type 07 and version 100 in MySharedPf. Each
 * test then calls check, which puts the firmware and version.xml under P1/07 and waits for either
 * a started activity or a toast. The three cases are a newer version with the right MD5, a newer
 * version with a wrong MD5, and the same version.
 */
package com.tallera.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sun.net.httpserver.HttpServer;
import com.tallera.R;
import com.tallera.app.MyApplication;
import com.tallera.dfu.DfuUpgradeActivity;
import com.tallera.dfu.MyDfuService;
import com.tallera.eventbus.UpgradeStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

import host.FirmwareServer;
import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * The firmware upgrade from the Device tab's check to the DFU screen, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateModuleTest {
    /**
     * This is the root that FirmwareServer serves in setUp, and JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private final byte[] firmware = {1, 2, 3, 4};
    private HttpServer server;
    private Activity activity;
    private UpgradeStatus upgraded;

    @Before
    public void setUp() throws Exception {
        server = FirmwareServer.start(folder.getRoot(), app.getString(R.string.firmwareServer));
        MySharedPf prefs = MySharedPf.getInstance(app);
        prefs.setProductCode("P1");
        prefs.setDeviceType("07");
        prefs.setVersion("100");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private Intent check(String ver, String md5) throws Exception {
        File dir = new File(folder.getRoot(), "P1/07");
        dir.mkdirs();
        Files.write(new File(dir, "P1_07.txt").toPath(), firmware);
        Files.write(new File(dir, "version.xml").toPath(),
                ("<xml><ver>" + ver + "</ver><object>1</object><md5>" + md5 + "</md5></xml>").getBytes());
        assertTrue(UpdateModule.getInstance().checkUpdate(activity, false));
        // Polls at most 500 times at 20 ms, about 10 s, idling the main looper each round so
        // posted callbacks run; a toast ends the wait, because the refused and up-to-date paths
        // show one instead of starting an activity.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }

    private String md5() throws Exception {
        // Lowercase hex of the firmware's MD5 digest, padded with zeros to 32 digits so that
        // leading zero bytes of the digest are kept.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(firmware)));
    }

    @Subscribe
    public void onUpgrade(UpgradeStatus status) {
        upgraded = status;
    }

    @Test
    public void newerFirmwareIsFetchedCheckedAndFlashed() throws Exception {
        Intent dfu = check("101", md5());
        assertEquals(DfuUpgradeActivity.class.getName(), dfu.getComponent().getClassName());
        // The uri extra is a local file path, and its four bytes show that the whole firmware
        // arrived.
        assertTrue(Files.readAllBytes(new File(dfu.getStringExtra("uri")).toPath()).length == 4);

        // Uses the same address that the broadcasts below carry in EXTRA_DEVICE_ADDRESS.
        MyApplication.getInstance().setBluetoothDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("11:22:33:44:55:66"));
        ActivityController<DfuUpgradeActivity> controller = Robolectric.buildActivity(DfuUpgradeActivity.class, dfu).setup();
        assertEquals(MyDfuService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        EventBus.getDefault().register(this);
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
        broadcasts.sendBroadcast(new Intent(DfuBaseService.BROADCAST_PROGRESS)
                .putExtra(DfuBaseService.EXTRA_DATA, 42).putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, "11:22:33:44:55:66"));
        // LocalBroadcastManager delivers through a main-thread handler, so the looper must be
        // idled before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("42%", ((android.widget.TextView) controller.get().findViewById(R.id.txtProgress)).getText().toString());
        broadcasts.sendBroadcast(new Intent(DfuBaseService.BROADCAST_PROGRESS)
                .putExtra(DfuBaseService.EXTRA_DATA, DfuBaseService.PROGRESS_COMPLETED).putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, "11:22:33:44:55:66"));
        shadowOf(Looper.getMainLooper()).idle();
        // The test is registered only while the broadcasts are sent, so upgraded can be set only
        // by an event posted during that window.
        EventBus.getDefault().unregister(this);
        assertTrue(upgraded != null && controller.get().isFinishing());
    }

    @Test
    public void firmwareWithAnotherMd5IsRefused() throws Exception {
        assertNull(check("101", "0123456789abcdef0123456789abcdef"));
        assertEquals(app.getString(R.string.firmwareupgradefailed), ShadowToast.getTextOfLatestToast());
        // A digest mismatch must leave no firmware.zip in the files folder.
        assertFalse(new File(activity.getFilesDir(), "firmware.zip").exists());
    }

    @Test
    public void sameVersionIsTheLatest() throws Exception {
        // Version 100 equals the stored version, so no activity starts and the newest-version
        // toast shows.
        assertNull(check("100", md5()));
        assertEquals(app.getString(R.string.isNewestVersion), ShadowToast.getTextOfLatestToast());
    }
}
