/*
 * Checks the Device tab's rows and switches inside a bare FragmentActivity. The TestBand,
 * connected or not, is created before open() builds the fragment. The tests then click rows or
 * switches and confirm dialogs where asked. With no band, each band action must only show the
 * not-connected toast. With a band, the switches must be written to the band and saved, and reset
 * and unbind must go through their confirm dialogs.
 */
package com.tallera.fragment;

import static com.tallera.TestBand.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.tallera.ProductList.HardSdk;
import com.tallera.ProductNeed.db.DBOpenHelper;
import com.tallera.ProductNeed.db.SqlHelper;
import com.tallera.R;
import com.tallera.Singletons;
import com.tallera.TestBand;
import com.tallera.activity.ZWBoot1Activity;
import com.tallera.entry.SportData;
import com.tallera.manager.NoticeInfoManager;
import com.tallera.utils.DeviceSharedPf;
import com.tallera.utils.MySharedPf;
import com.tallera.view.LineItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/**
 * The Device tab's settings rows and toggles.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * host and root are set by open() and used by every helper below, so open() has to run before
     * row() or click lookups.
     */
    private FragmentActivity host;
    private View root;

    private void open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceFragment fragment = new DeviceFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        root = fragment.getView();
    }

    private void row(int id) {
        // A LineItemView row is clicked through its centre title view rather than the row itself.
        click(((LineItemView) root.findViewById(id)).getCenterTitle());
    }

    private void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button, the main looper is idled so the work queued by confirming
        // runs before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void everyBandActionSaysNotConnected() throws Exception {
        new TestBand(app, false);
        open();
        // These rows each talk to the band, so each one must give the not-connected toast;
        // resetting the toasts first makes sure the toast checked came from this row.
        for (int id : new int[]{R.id.itemViewClock, R.id.longSitRemindItemView, R.id.lightScreenTimeView, R.id.restoreItemView, R.id.upgradeItemView}) {
            ShadowToast.reset();
            row(id);
            assertEquals(app.getString(R.string.noconnect), ShadowToast.getTextOfLatestToast());
        }
        // These three switches are views clicked directly, not LineItemView rows, but they also
        // need a band.
        for (int id : new int[]{R.id.llUnit, R.id.llHeart, R.id.llLightScreen}) {
            ShadowToast.reset();
            click(root.findViewById(id));
            assertEquals(app.getString(R.string.noconnect), ShadowToast.getTextOfLatestToast());
        }
        // No click may start an activity when the band is absent.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void togglesAreStoredAndWritten() throws Exception {
        TestBand band = new TestBand(app, true);
        MySharedPf prefs = MySharedPf.getInstance(app);
        // Height and weight are stored in metric before the unit switch is clicked.
        prefs.setHeight("170");
        prefs.setWeight("60");
        open();
        for (int id : new int[]{R.id.llUnit, R.id.llHeart, R.id.llLightScreen, R.id.llPhone}) {
            click(root.findViewById(id));
        }
        // Four clicks give three writes, so the llPhone switch is expected to write nothing to the
        // band.
        assertEquals(Arrays.asList("4801", "350A", "3A01"), band.written());
        // Switching units converts the stored values: 170 cm becomes 5'7" and 60 kg becomes 132
        // lb.
        assertEquals("5'7\"", prefs.getHeight());
        assertEquals("132", prefs.getWeight());
        // Dropping the singleton makes getInstance load again from storage, so the check proves
        // phone remind was saved and not just held in memory.
        Singletons.reset(NoticeInfoManager.class, "instance");
        assertTrue(NoticeInfoManager.getInstance(app).isPhoneRemind());
    }

    @Test
    public void resetBandAndUnbind() throws Exception {
        TestBand band = new TestBand(app, true);
        // A stored device address lets the test see unbind clear it.
        MySharedPf.getInstance(app).setString("device_address", "C0:FF:EE:00:00:01");
        open();
        row(R.id.restoreItemView);
        confirm();
        // Confirming reset writes exactly one command, "B65A".
        assertEquals(Collections.singletonList("B65A"), band.written());
        row(R.id.unBindItemView);
        confirm();
        band.written();
        // After unbind the band is disconnected, the address is removed, and the search layout is
        // shown again.
        assertFalse(HardSdk.getInstance().isDevConnected());
        assertNull(MySharedPf.getInstance(app).getString("device_address"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.rlSearchLayout).getVisibility());
    }
}
