package com.tallera;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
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
import java.util.UUID;

/**
 * For the Device tab's tests: fresh settings, and HardSdk connected to a band through Robolectric's
 * Bluetooth shadows, whose written commands are collected.
 */
public class TestBand {
    private static final String SERVICE = "14701820-620a-3973-7c78-9cfff0876abd";
    private static final String MAC = "11:22:33:44:55:66";
    private BluetoothGatt gatt;
    private byte[] seen;

    public TestBand(Context context, boolean connect) throws Exception {
        Singletons.reset(DeviceOtherInfoManager.class, "instance");
        Singletons.reset(NoticeInfoManager.class, "instance");
        Singletons.reset(HardSdk.class, "instance");
        MyApplication.debugEnabled = false;
        HardSdk.getInstance().init(context);
        if (!connect) return;
        HardSdk.getInstance().refreshBleServiceUUID(SERVICE, "band", MAC, context);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        gatt = gatts.get(gatts.size() - 1);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).notifyConnection(MAC);
        written();
    }

    /** Clicks the view, then lets the main looper run (ButterKnife ignores a click that follows another at once). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The commands written since the last call, in hex. */
    public List<String> written() {
        List<String> commands = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            byte[] bytes = gatt == null ? null : shadowOf(gatt).getLatestWrittenBytes();
            if (bytes != seen) commands.add(ByteBox.toHexString(bytes).replace(" ", "").toUpperCase());
            seen = bytes;
        }
        return commands;
    }
}
