/*
 * onCreate starts the scan and onDestroy stops it, and every result goes through scanCallback. The
 * callback adds each matching device to devices and its row to the adapter in the same order, so a
 * tapped list position indexes devices directly. bind then writes the choice to MySharedPf and
 * MyApplication, starts LinkService and closes the screen.
 */
package com.tallera.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tallera.ProductList.ModelConfig;
import com.tallera.R;
import com.tallera.app.MyApplication;
import com.tallera.blue.LinkService;
import com.tallera.utils.MySharedPf;

import java.util.ArrayList;
import java.util.List;

/**
 * Search for a band: a BLE scan lists each band that advertises the service of the band model
 * (ModelConfig). Picking one binds it: its name, address and factory (the service UUID) are stored
 * as LinkService reads them, MyApplication gets the device, and LinkService is started to connect.
 */
public class SearchActivity extends Activity {
    /**
     * Kept parallel to the adapter rows; the index of an entry equals its list position.
     */
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private BluetoothLeScanner scanner;
    /**
     * Set once per activity from the current band model; the scan filter and the stored factory
     * both come from it.
     */
    private final ParcelUuid service = new ParcelUuid(ModelConfig.getInstance().getBandModel().getServiceUuid());
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // A result without a scan record or without service UUIDs gives null here and is
            // skipped.
            List<ParcelUuid> uuids = result.getScanRecord() == null ? null : result.getScanRecord().getServiceUuids();
            // BluetoothDevice equality compares addresses, so a band that is reported again adds
            // no second row.
            if (uuids != null && uuids.contains(service) && !devices.contains(result.getDevice())) {
                devices.add(result.getDevice());
                adapter.add(result.getDevice().getName() + "\n" + result.getDevice().getAddress());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                bind(devices.get(position));
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getBluetoothLeScanner returns null while Bluetooth is off; scanning is then skipped and
        // the list stays empty.
        scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (scanner != null) {
            scanner.startScan(scanCallback);
        }
    }

    private void bind(BluetoothDevice device) {
        // The factory is the service UUID that the scan matched, in its standard string form.
        String factory = service.getUuid().toString();
        MySharedPf sharedPf = MySharedPf.getInstance(getApplicationContext());
        sharedPf.putString("device_name", device.getName());
        sharedPf.putString("device_address", device.getAddress());
        sharedPf.putString("device_factory", factory);
        // LinkService keeps the address in lastDeviceAddress and the name in lastDeviceName.
        MyApplication.lastDeviceAddress = device.getAddress();
        MyApplication.lastDeviceName = device.getName();
        MyApplication.lastDeviceFactory = factory;
        MyApplication.isManOff = false;
        MyApplication.getInstance().setBluetoothDevice(device);
        // Runs with the same factory as the values stored above, and before LinkService is
        // started.
        ModelConfig.getInstance().initBleOperateByUUID(getApplicationContext(), factory);
        startService(new Intent(getApplicationContext(), LinkService.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scanner != null) {
            // The same callback instance given to startScan identifies which scan to stop.
            scanner.stopScan(scanCallback);
        }
    }
}
