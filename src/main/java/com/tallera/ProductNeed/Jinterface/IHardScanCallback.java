/*
 * Receives each scan hit as device, signal strength, name and raw scan record.
 */
package com.tallera.ProductNeed.Jinterface;

import android.bluetooth.BluetoothDevice;

public interface IHardScanCallback {
    void onScanResult(BluetoothDevice device, int rssi, String name,byte[] scanRecord);
}
