/*
 * Collects scanned Bluetooth devices by address and turns them into display entries, with the
 * device held by the application's band controller placed at the front.
 */
package com.tallera.blue;

import android.bluetooth.BluetoothDevice;

import com.tallera.app.MyApplication;
import com.tallera.entry.DeviceEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceStore {
    /**
     * Keyed by hardware address, so repeated scan results for one device keep a single entry.
     */
    private final Map<String, BluetoothDevice> devices = new HashMap<>();

    public void clearDevices() {
        this.devices.clear();
    }

    public void addDevice(BluetoothDevice bluetoothDevice) {
        // The first device object seen for an address is kept and later ones are dropped.
        if (!this.devices.containsKey(bluetoothDevice.getAddress())) {
            this.devices.put(bluetoothDevice.getAddress(), bluetoothDevice);
        }
    }

    public List<DeviceEntry> getDeviceEntries() {
        // Entries follow HashMap iteration, so scanned devices come in no set order.
        List<DeviceEntry> entries = new ArrayList<>();
        for (BluetoothDevice bluetoothDevice : this.devices.values()) {
            entries.add(new DeviceEntry(bluetoothDevice.getName(), bluetoothDevice.getAddress()));
        }
        // The currently connected device, if any, goes first.
        BluetoothDevice connectedDevice = MyApplication.getInstance().getBandController().getDevice();
        if (connectedDevice != null) {
            entries.add(0, new DeviceEntry(connectedDevice.getName(), connectedDevice.getAddress()));
        }
        return entries;
    }

}
