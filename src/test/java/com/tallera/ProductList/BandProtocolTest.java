/*
 * Robolectric tests that drive HardSdk against a StandInBand that is in range and connected
 * through its service. Before each test the singletons are rebuilt and the band's setup writes are
 * cleared. The tests check the bytes the SDK writes, how a packet split across notifications is
 * stored, and the result codes packets report.
 */
package com.tallera.ProductList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tallera.ProductList.rtk.DataProcessing;
import com.tallera.ProductNeed.Jinterface.IHardSdkCallback;
import com.tallera.ProductNeed.db.DBOpenHelper;
import com.tallera.ProductNeed.db.SqlHelper;
import com.tallera.R;
import com.tallera.Singletons;
import com.tallera.app.MyApplication;
import com.tallera.utils.DigitalTrans;
import com.tallera.utils.TimeUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import band.StandInBand;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The band's protocol as the app speaks it over the GATT link: command bytes, packets spread over
 * several notifications, packets it does not know.
 */
@RunWith(RobolectricTestRunner.class)
public class BandProtocolTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Integer> codes = new ArrayList<>();
    private StandInBand band;

    @Before
    public void setUp() throws Exception {
        // The database, DataProcessing and HardSdk singletons are reset so no state carries over
        // from another test.
        Singletons.reset(DBOpenHelper.class, "instance");
        Singletons.reset(DataProcessing.class, "mDataProcessing");
        Singletons.reset(HardSdk.class, "instance");
        HardSdk hardSdk = HardSdk.getInstance();
        hardSdk.init(app);
        // The proxy answers every callback method with null and keeps only onCommandResult's first
        // argument, so codes lists result codes in arrival order.
        hardSdk.setHardSdkCallback((IHardSdkCallback) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IHardSdkCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onCommandResult")) codes.add((Integer) args[0]);
                    return null;
                }));
        band = new StandInBand("Band", "C0:FF:EE:00:00:02", new StandInBand.Day()).inRange();
        hardSdk.refreshBleServiceUUID(StandInBand.SERVICE.toString(), band.name, band.address, app);
        // Runs the connection and the writes the SDK makes on connecting. Clearing commands
        // afterwards leaves each test only its own writes.
        idle();
        band.commands.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void eachCommandGoesOutWithItsBytes() {
        HardSdk sdk = HardSdk.getInstance();
        sdk.changeAutoHeartRate(false);
        sdk.setHeightAndWeight(175, 70, 30, app.getString(R.string.male));
        sdk.sendOffHookCommand();
        sdk.writeExciseTargetString("5701");
        idle();
        List<String> sent = new ArrayList<>();
        for (byte[] command : band.commands) {
            sent.add(DigitalTrans.bytesToHex(command));
        }
        // Four calls give seven writes, so at least one call sends several commands. The last
        // entry is writeExciseTargetString's hex string sent as bytes.
        assertEquals(Arrays.asList("35FF", "04AF", "0546", "2C1E", "2D00", "06FF", "5701"), sent);
    }

    @Test
    public void aPacketSpreadOverNotificationsIsReadWhenItsLastPartArrives() {
        // the night: today, 23:00, 2 phases (deep 90, light 30); 12 bytes in packets 1/2 and 2/2
        byte[] night = {(byte) 0xEA, 0x07, 0, 0, 23, 0, 2, 0, 90, 0x30, 30, 0x20};
        String today = TimeUtil.today();
        night[2] = (byte) Integer.parseInt(today.substring(5, 7));
        night[3] = (byte) Integer.parseInt(today.substring(8, 10));
        night[0] = (byte) Integer.parseInt(today.substring(0, 4));
        night[1] = (byte) (Integer.parseInt(today.substring(0, 4)) >> 8);
        // Each notification starts with 0x59, the pack count and this pack's number. After pack 1
        // of 2 the night has 0 minutes; after pack 2 the joined 12 bytes give 90 + 30 = 120.
        band.send(concat(new byte[]{0x59, 2, 1}, Arrays.copyOfRange(night, 0, 8)));
        assertEquals(0, SqlHelper.getInstance().querySleep(MyApplication.visitorType, today).totalTime);
        band.send(concat(new byte[]{0x59, 2, 2}, Arrays.copyOfRange(night, 8, 12)));
        assertEquals(120, SqlHelper.getInstance().querySleep(MyApplication.visitorType, today).totalTime);
    }

    @Test
    public void anUnknownPacketIsLeftAlone() {
        codes.clear();
        band.send(new byte[]{(byte) 0xEE, 1, 2, 3});
        band.send(new byte[17]);
        band.send(concat(new byte[]{0x36}, new byte[16]));
        idle();
        // Of the three packets, a single code 2 is reported; the 0xEE packet and the 17 zero bytes
        // add none.
        assertEquals(Arrays.asList(2), codes);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] both = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, both, a.length, b.length);
        return both;
    }
}
