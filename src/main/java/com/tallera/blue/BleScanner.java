/*
 * Runs a Bluetooth LE scan on the activity's adapter that ends itself after ten seconds, and asks
 * the user to turn Bluetooth on when LE is supported but the adapter is off. Scan results go to
 * the caller's callback, while the listener hears only of the timed stop. The scanning flag and
 * the handler's pending stop are the state that start and stop calls keep in step.
 */
package com.tallera.blue;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.tallera.listenner.DataListener;
import com.tallera.self.FinalBox;

public class BleScanner {

    private BluetoothAdapter.LeScanCallback scanCallback;
    private boolean scanning;
    private Activity activity;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private DataListener dataListener;
    /**
     * Built with no looper argument, so the delayed stop runs on the thread that created this
     * scanner.
     */
    private final Handler handler = new Handler();

    public BleScanner(final Activity activity, BluetoothAdapter.LeScanCallback scanCallback, final DataListener dataListener) {
        this.scanCallback = scanCallback;
        this.dataListener = dataListener;
        this.activity = activity;

        this.bluetoothManager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        this.bluetoothAdapter = bluetoothManager.getAdapter();
    }

    public void setScanning(boolean enable) {
        if (enable) {
            // A second start while scanning does nothing, so no extra timeout is queued and the
            // first one still ends the scan.
            if (!this.scanning) {
                // Stop the scan after ten seconds and tell the listener with message 10.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BleScanner.this.scanning = false;
                        BleScanner.this.bluetoothAdapter.stopLeScan(BleScanner.this.scanCallback);
                        if (dataListener != null) {
                            Message message = Message.obtain();
                            message.what = 10;
                            dataListener.onMessage(message);
                        }
                    }
                }, 10000L);
                this.scanning = true;
                // The scan is filtered to the service UUIDs in FinalBox.uuids.
                this.bluetoothAdapter.startLeScan(FinalBox.uuids, this.scanCallback);
                return;
            }
            return;
        }
        // The pending timed stop is cancelled first so it cannot fire later and send message 10
        // after a manual stop.
        handler.removeCallbacksAndMessages(null);
        this.scanning = false;
        this.bluetoothAdapter.stopLeScan(this.scanCallback);
    }

    public boolean requestEnableBluetooth() {
        // Returns false without asking when the hardware lacks Bluetooth LE or the adapter is
        // already on; true means the enable prompt was launched with request code 10.
        if (!this.activity.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le") || this.bluetoothAdapter.isEnabled()) {
            return false;
        }
        this.activity.startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 10);
        return true;
    }
}
