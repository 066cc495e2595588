/*
 * Runs the app's band code, from the search screen, LinkService and HardSdk through the sync to
 * the Device tab, against a StandInBand that keeps every command it is sent in band.commands.
 * setUp resets singletons and MyApplication's static flags so each test starts with no connection
 * and nothing bound. startLink stores a bound band in preferences and starts LinkService; idle
 * advances the main looper's virtual clock so connecting, syncing and time-outs run. Tests then
 * check the database, the screens and, through sent(), the order of commands.
 */
package com.tallera.blue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import com.tallera.ProductList.HardSdk;
import com.tallera.ProductList.rtk.DataProcessing;
import com.tallera.ProductNeed.db.DBOpenHelper;
import com.tallera.ProductNeed.db.SqlHelper;
import com.tallera.R;
import com.tallera.Singletons;
import com.tallera.activity.MyInfoActivity;
import com.tallera.activity.SearchActivity;
import com.tallera.activity.ZLMainActivity;
import com.tallera.activity.ZWBoot1Activity;
import com.tallera.ProductNeed.entity.SleepModel;
import com.tallera.app.MyApplication;
import com.tallera.entry.ExerciseData;
import com.tallera.entry.Lats;
import com.tallera.entry.SportData;
import com.tallera.fragment.DeviceFragment;
import com.tallera.fragment.MainFragment;
import com.google.gson.Gson;
import com.tallera.utils.DeviceSharedPf;
import com.tallera.utils.DigitalTrans;
import com.tallera.view.LineItemView;
import com.tallera.utils.MySharedPf;
import com.tallera.utils.TimeUtil;

import java.time.Duration;

import band.StandInBand;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The band's jobs, from the app's own classes to the stand-in band and back.
 */
@RunWith(RobolectricTestRunner.class)
public class BandTest {
    /**
     * The test's application, used for preferences, started services and the SDK.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built anew in setUp, so each test gets its own command log.
     */
    private StandInBand band;

    @Before
    public void setUp() throws Exception {
        // Fresh database helper, parser and SDK, so no records or connection state carry over.
        Singletons.reset(DBOpenHelper.class, "instance");
        Singletons.reset(DataProcessing.class, "mDataProcessing");
        Singletons.reset(HardSdk.class, "instance");
        // Subscribers of earlier tests (a LinkService, a screen) would answer this test's events too.
        Singletons.reset(EventBus.class, "defaultInstance");
        // Called after the reset so the new SDK instance gets the application.
        HardSdk.getInstance().init(app);
        // Static fields outlive a test, so each is set back to the same start.
        MyApplication.bandConnected = false;
        MyApplication.syncInProgress = true;
        MyApplication.lastDeviceAddress = null;
        MyApplication.isManOff = false;
        // inRange makes the band visible to scans.
        band = new StandInBand("Band", "C0:FF:EE:00:00:01", new StandInBand.Day()).inRange();
    }

    /**
     * idleFor runs everything due within that many virtual seconds; 30 s covers connecting and a
     * full sync.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void searchListsTheBandAndPickingItBindsAndConnects() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView list = search.findViewById(R.id.listView);
        // Exactly one device is found: this band.
        assertEquals(1, list.getCount());
        // Tapping row 0 binds that band.
        list.performItemClick(null, 0, 0);
        MySharedPf pf = MySharedPf.getInstance(app);
        assertEquals("Band", pf.getString("device_name"));
        assertEquals(band.address, pf.getString("device_address"));
        assertEquals(band.device, MyApplication.getInstance().bluetoothDevice);
        // Robolectric only records started services, so the test takes the intent and runs
        // LinkService itself.
        Intent link = shadowOf(app).getNextStartedService();
        Robolectric.buildService(LinkService.class, link).create().startCommand(0, 1);
        idle(30);
        assertTrue(HardSdk.getInstance().isDevConnected());
        // The day's 8000 steps were synced into the database.
        assertEquals(8000, SqlHelper.getInstance().querySport(MyApplication.visitorType, TimeUtil.today()).step);
    }

    /**
     * Writes the preferences a bound band leaves, then starts LinkService as the system would.
     */
    private LinkService startLink() {
        MySharedPf pf = MySharedPf.getInstance(app);
        pf.putString("device_name", band.name);
        pf.putString("device_address", band.address);
        // The band's SERVICE value as text, stored under "device_factory".
        pf.putString("device_factory", StandInBand.SERVICE.toString());
        return Robolectric.buildService(LinkService.class).create().startCommand(0, 1).get();
    }

    /**
     * Every command ends in a space, so patterns can anchor on whole commands between spaces.
     */
    private String sent() {
        StringBuilder sent = new StringBuilder();
        for (byte[] command : band.commands) {
            sent.append(DigitalTrans.bytesToHex(command)).append(' ');
        }
        return sent.toString();
    }

    @Test
    public void syncOnConnectStoresTheDaysRecordsThenSendsTheSettings() {
        // MainFragment is hosted so its cards get the sync's results.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainFragment main = new MainFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, main).commitNow();
        startLink();
        idle(30);
        // the Home heart card shows the last heart rate the band reported
        View heartCard = main.getChildFragmentManager().getFragments().get(2).getView();
        assertEquals("95", ((TextView) heartCard.findViewById(R.id.tv_steps_number)).getText().toString());
        String today = TimeUtil.today();
        String account = MyApplication.visitorType;
        SqlHelper sql = SqlHelper.getInstance();
        assertEquals(8000, sql.querySport(account, today).step);
        // the parser's "sleep detail done" (21) is not the link's connect time-out
        assertTrue(MyApplication.bandConnected);
        // The moment of a record from the band's day; querying from it to itself returns that one
        // record.
        int latest = band.day.tens[1][0];
        assertEquals(95, sql.queryTenDataByMoment(account, today, latest, latest).get(0).heart);
        SleepModel night = sql.querySleep(account, today);
        assertEquals(460, night.totalTime);
        // Six sleep status entries are stored for the night.
        assertEquals(6, night.getSleepStatusArray().length);
        ExerciseData run = sql.queryExercises(account).get(0);
        // The stored run's track holds four points.
        assertEquals(4, new Gson().fromJson(run.getLatLngs(), Lats[].class).length);
        // Two circles are stored under that run's date.
        assertEquals(2, sql.queryCircles(account, run.getDate()).size());
        // steps, then heart rate, then sleep detail, summary and exercises; the settings after
        assertTrue(sent(), sent().matches(".* 36 39 59 1A 4D 3A00 .*04A0 .*"));
        // once synced, the profile screen hands the user's height and weight to the band
        band.commands.clear();
        Robolectric.buildActivity(MyInfoActivity.class).setup();
        idle(1);
        // Those two commands go first.
        assertTrue(sent(), sent().startsWith("04A0 0532 "));
    }

    @Test
    public void linkConnectsToTheBoundBandAtStartAndAgainWhenItIsLost() {
        startLink();
        idle(30);
        assertTrue(HardSdk.getInstance().isDevConnected());
        // The band drops the link; the next 30 s must bring it back.
        band.drop();
        idle(30);
        assertTrue(HardSdk.getInstance().isDevConnected());
        // each connection starts with the version query
        assertEquals(2, sent().split(" 17 ").length - 1);
    }

    @Test
    public void bluetoothTurnedOnWithNoBandBoundStartsNoLink() {
        // The text "null" under "device_factory" stands for no band bound.
        MySharedPf.getInstance(app).putString("device_factory", "null");
        // Bluetooth off makes main ask for it to be enabled.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        ZLMainActivity main = Robolectric.buildActivity(ZLMainActivity.class).setup().get();
        Intent enable = shadowOf(main).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        // Drops services started while main was set up, so only what the result starts is seen.
        shadowOf(app).clearStartedServices();
        // The user accepts turning Bluetooth on.
        shadowOf(main).receiveResult(enable, android.app.Activity.RESULT_OK, null);
        idle(2);
        // Null: no service was started.
        assertNull(shadowOf(app).getNextStartedService());
    }

    /**
     * Hosts a DeviceFragment in a plain activity and returns it once committed.
     */
    private DeviceFragment deviceTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceFragment tab = new DeviceFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    @Test
    public void deviceTabShowsTheBatteryAndItsSyncRowSyncsAgain() {
        startLink();
        // The tab is added after the link starts, so it must pick up the connected band.
        DeviceFragment tab = deviceTab();
        idle(30);
        // The band reports 80% battery.
        assertEquals("80%", ((TextView) tab.getView().findViewById(R.id.txtBattery)).getText().toString());
        ((LineItemView) tab.getView().findViewById(R.id.syncItemView)).getCenterTitle().performClick();
        idle(30);
        // The sync opening appears twice: once on connect, once from the row.
        assertTrue(sent(), sent().matches(".* 36 39 59 1A 4D .* 36 39 59 1A 4D .*"));
    }

    @Test
    public void resetPhoneDataLeavesNoBandBehindAndBindingAgainWorks() throws Exception {
        // The running service is kept so a later start can be sent to it.
        LinkService link = startLink();
        // Old records, height and device settings, which the reset must all clear.
        SportData old = new SportData();
        old.account = MyApplication.visitorType;
        old.date = "2024-03-01";
        SqlHelper.getInstance().saveSport(old);
        MySharedPf.getInstance(app).setHeight("180");
        DeviceSharedPf.getInstance(app).putString("deviceClock_", "x");
        DeviceFragment tab = deviceTab();
        idle(30);
        ((LineItemView) tab.getView().findViewById(R.id.restoreItemPhoneView)).getCenterTitle().performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The app folder is deleted on a background thread; its end opens the setup.
        Intent next = null;
        // Polls up to 500 × 20 ms = 10 s of real time, running the looper each round, until an
        // activity start appears.
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(20);
            idle(1);
            next = shadowOf(tab.getActivity()).getNextStartedActivity();
        }
        // The reset opens the first setup screen.
        assertEquals(ZWBoot1Activity.class.getName(), next.getComponent().getClassName());
        // 60 s lets any reconnect attempt run, which must not bring the band back.
        idle(60);
        // the link stays down and nothing of the old band or data comes back
        assertFalse(HardSdk.getInstance().isDevConnected());
        MySharedPf pf = MySharedPf.getInstance(app);
        assertNull(pf.getString("device_address"));
        assertTrue(pf.isFirstBoot());
        // Height is back to "160", not the "180" set above.
        assertEquals("160", pf.getHeight());
        assertNull(DeviceSharedPf.getInstance(app).getString("deviceClock_", null));
        assertTrue(SqlHelper.getInstance().querySports(MyApplication.visitorType, "2024-01-01", "2024-12-31").isEmpty());
        // binding from the search still works, through the running link
        shadowOf(app).clearStartedServices();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((ListView) search.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        // Start id 2 sends the intent to the same service instance, as a second start of a running
        // service does.
        link.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
        idle(30);
        assertTrue(HardSdk.getInstance().isDevConnected());
        assertEquals(band.address, pf.getString("device_address"));
    }

    @Test
    public void unbindDisconnectsAndForgetsTheBand() {
        startLink();
        DeviceFragment tab = deviceTab();
        idle(30);
        ((LineItemView) tab.getView().findViewById(R.id.unBindItemView)).getCenterTitle().performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the disconnect run.
        idle(30);
        assertFalse(HardSdk.getInstance().isDevConnected());
        assertNull(MySharedPf.getInstance(app).getString("device_address"));
        // The search layout shows again, as on a tab with no band bound.
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.rlSearchLayout).getVisibility());
    }
}
