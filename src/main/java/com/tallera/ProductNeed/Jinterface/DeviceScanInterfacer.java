/*
 * Single callback that receives each scanned device with its signal strength and raw scan record.
 */
package com.tallera.ProductNeed.Jinterface;

import android.bluetooth.BluetoothDevice;

public interface DeviceScanInterfacer {
    void LeScanCallback(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord);
}
