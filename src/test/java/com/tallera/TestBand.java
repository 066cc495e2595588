package com.tallera;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.tallera.ProductList.HardSdk;
import com.tallera.app.MyApplication;
import com.tallera.manager.DeviceOtherInfoManager;
import com.tallera.manager.NoticeInfoManager;
import com.tallera.tool.ByteBox;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import band.StandInBand;
import org.greenrobot.eventbus.EventBus;

/**
 * For the Device tab's tests: fresh settings, and HardSdk connected (or not) to the stand-in band,
 * whose received commands are read back in hex.
 */
public class TestBand {
    private StandInBand band;

    public TestBand(Context context, boolean connect) throws Exception {
        // Fresh managers, so each test reads its settings again instead of keeping an earlier
        // test's.
        Singletons.reset(DeviceOtherInfoManager.class, "instance");
        Singletons.reset(NoticeInfoManager.class, "instance");
        Singletons.reset(HardSdk.class, "instance");
        // Subscribers of earlier tests (a LinkService, a screen) would answer this test's events too.
        Singletons.reset(EventBus.class, "defaultInstance");
        // A static flag survives the previous test and is cleared by hand.
        MyApplication.bandConnected = false;
        HardSdk.getInstance().init(context);
        // Without a connection, band stays null, so written() is only for a connected TestBand.
        if (!connect) return;
        band = new StandInBand("Band", "C0:FF:EE:00:00:01", new StandInBand.Day());
        HardSdk.getInstance().refreshBleServiceUUID(StandInBand.SERVICE.toString(), band.name, band.address, context);
        // Drains the commands sent while connecting, so a test's first written() holds only its
        // own.
        written();
    }

    /** Clicks the view, then lets the main looper run (ButterKnife ignores a click that follows another at once). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The commands the band received since the last call, in hex. */
    public List<String> written() {
        // Lets sends that are posted up to 3 s ahead reach the band first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        List<String> commands = new ArrayList<>();
        // Spaces removed to match strings like "0C0705".
        for (byte[] command : band.commands) commands.add(ByteBox.toHexString(command).replace(" ", ""));
        band.commands.clear();
        return commands;
    }
}
