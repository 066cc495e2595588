/*
 * Pairs an Android BluetoothDevice with a separately stored name and connected flag. Each is set
 * through its own setter, and nothing here keeps them in step with the device itself.
 */
package com.tallera.ProductNeed.entity;

import android.bluetooth.BluetoothDevice;

public class MyBleDevice {
    private BluetoothDevice device;
    private String name;
    private boolean connected;


    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public String getName() {
        return name;
    }

    public boolean isConnected() {
        return connected;
    }
}
