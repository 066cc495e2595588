package com.tallera.blue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.tallera.ProductList.HardSdk;
import com.tallera.ProductList.rtk.DataProcessing;
import com.tallera.ProductNeed.db.DBOpenHelper;
import com.tallera.ProductNeed.db.SqlHelper;
import com.tallera.R;
import com.tallera.Singletons;
import com.tallera.activity.SearchActivity;
import com.tallera.app.MyApplication;
import com.tallera.utils.MySharedPf;
import com.tallera.utils.TimeUtil;

import java.time.Duration;

import band.StandInBand;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The band's jobs, from the app's own classes to the stand-in band and back.
 */
@RunWith(RobolectricTestRunner.class)
public class BandTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInBand band;

    @Before
    public void setUp() throws Exception {
        Singletons.reset(DBOpenHelper.class, "instance");
        Singletons.reset(DataProcessing.class, "mDataProcessing");
        Singletons.reset(HardSdk.class, "instance");
        HardSdk.getInstance().init(app);
        MyApplication.debugEnabled = false;
        MyApplication.serviceEnabled = true;
        MyApplication.lastDeviceName = null;
        band = new StandInBand("Band", "C0:FF:EE:00:00:01", new StandInBand.Day()).inRange();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void searchListsTheBandAndPickingItBindsAndConnects() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView list = search.findViewById(R.id.listView);
        assertEquals(1, list.getCount());
        list.performItemClick(null, 0, 0);
        MySharedPf pf = MySharedPf.getInstance(app);
        assertEquals("Band", pf.getString("device_name"));
        assertEquals(band.address, pf.getString("device_address"));
        assertEquals(band.device, MyApplication.getInstance().bluetoothDevice);
        Intent link = shadowOf(app).getNextStartedService();
        Robolectric.buildService(LinkService.class, link).create().startCommand(0, 1);
        idle(30);
        assertTrue(HardSdk.getInstance().isDevConnected());
        assertEquals(8000, SqlHelper.getInstance().querySport(MyApplication.visitorType, TimeUtil.today()).step);
    }
}
