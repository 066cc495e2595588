/*
 * Manages one Bluetooth LE link to a band. connect resolves an address to a device and opens a
 * GATT client, and that client's callback drives everything after it. Once the link is up, service
 * discovery starts. In the one fixed service that discovery finds, each characteristic may get
 * notifications enabled, be read, or be kept as the write target. Values from reads and from
 * notifications reach the subclass through onReceive, and outgoing bytes leave through sendBytes.
 * Link changes are broadcast as OnConnectionEvent on the shared bus and copied into the connected
 * flag and MyApplication.bandConnected.
 */
package com.tallera.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.tallera.app.MyApplication;
import com.tallera.tool.ByteBox;
import com.tallera.tool.LogBox;
import com.tallera.tool.PreferenceBox;

import java.util.Iterator;
import java.util.List;

public abstract class BandController extends BaseController {
    private final String tag = "BandController";
    private Context context;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt bluetoothGatt;
    private BluetoothDevice device;
    private String address;
    private BluetoothGattCharacteristic writeCharacteristic;
    private boolean connected;
    /**
     * The callback is given no Handler, so it runs on a Bluetooth binder thread rather than the
     * main thread; events it posts reach subscribers on the main thread through MainBus.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            LogBox.logLong(MyApplication.appName,"onConnectionStateChange"+"  "+ status + "-->" + newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connected=true;
                // The discovery result comes back through onServicesDiscovered. No connection
                // event is posted here, so listeners first hear of the link after discovery.
                bluetoothGatt.discoverServices();
                // The address is stored under the key lastaddr only after a successful connection,
                // so a failed attempt leaves the stored address unchanged.
                PreferenceBox.put("lastaddr",address);
                MyApplication.bandConnected = true;
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                connected=false;
                BusProvider.getBus().post(new BusProvider.OnConnectionEvent(connected));
                MyApplication.bandConnected = false;
                // Releases this GATT client; a later connect opens a fresh one.
                gatt.close();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            LogBox.logLong(MyApplication.appName,"onServicesDiscovered");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                handleServices(gatt.getServices());
                // The link counts as up once the write characteristic is known.
                BusProvider.getBus().post(new BusProvider.OnConnectionEvent(connected));
            } else {
                // On failure no connection event is posted, so listeners are not told about the
                // link.
                LogBox.logError(tag, "onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            LogBox.logLong(MyApplication.appName,"onCharacteristicRead");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onReceive(characteristic.getValue());
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            LogBox.logLong(MyApplication.appName,"onCharacteristicChanged");
            // Reads and notifications both feed the same onReceive, so the subclass cannot tell
            // them apart.
            onReceive(characteristic.getValue());
        }
    };
    /**
     * The Bluetooth adapter is looked up at once. If that fails, the adapter stays null, and
     * connect, sendBytes and the GATT helpers all refuse to act.
     */
    public BandController(Context context) {
        super();
        this.context=context;
        this.initialize();
    }
    private void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            LogBox.logWarn(tag,"BluetoothAdapter not initialized");
            return;
        }
        bluetoothGatt.readCharacteristic(characteristic);
    }
    private void enableNotification(BluetoothGattCharacteristic characteristic,boolean enabled) {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            LogBox.logWarn(tag,"BluetoothAdapter not initialized");
            return;
        }
        // Descriptors are written only if the local notification switch succeeds. Each descriptor
        // then receives ENABLE_NOTIFICATION_VALUE; a characteristic with no descriptors stays
        // enabled only on the local side.
        if (bluetoothGatt.setCharacteristicNotification(characteristic, enabled)) {
            List<BluetoothGattDescriptor> list=characteristic.getDescriptors();
            if (list == null || list.size() <= 0) return;
            for (BluetoothGattDescriptor bluetoothGattDescriptor : list) {
                bluetoothGattDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                bluetoothGatt.writeDescriptor(bluetoothGattDescriptor);
            }
        }
    }
    private void handleServices(List<BluetoothGattService> list) {
        if (list == null) return;
        Iterator iterator=list.iterator();
        while (iterator.hasNext()){
            BluetoothGattService service=(BluetoothGattService)iterator.next();
            // The service UUID is matched case-insensitively by upper-casing both sides, and
            // services with any other UUID are ignored.
            if (service.getUuid().toString().toUpperCase().equals("14701820-620a-3973-7c78-9cfff0876abd".toUpperCase())){
                Iterator characteristicIterator=service.getCharacteristics().iterator();
                while (characteristicIterator.hasNext()){
                    BluetoothGattCharacteristic characteristic=(BluetoothGattCharacteristic)characteristicIterator.next();
                    // A characteristic can take more than one branch; for example, one with both
                    // READ and NOTIFY gets notifications enabled and a read issued. If several are
                    // writable, the last one scanned becomes the write target.
                    int properties=characteristic.getProperties();
                    if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0){
                        enableNotification(characteristic,true);
                    }
                    if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) > 0){
                        readCharacteristic(characteristic);
                    }
                    if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0){
                        setWriteCharacteristic(characteristic);
                    }
                }
            }
        }
    }
    private void setWriteCharacteristic(BluetoothGattCharacteristic characteristic){
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            LogBox.logWarn(tag,"BluetoothAdapter not initialized");
            return;
        }
        writeCharacteristic=characteristic;
    }
    /**
     * Sending needs non-empty input, an adapter, a GATT client, a live connection and a known
     * write characteristic. If any of these is missing, the method logs and returns without
     * sending.
     */
    public void sendBytes(byte[] bytes){
        if (bytes==null||bytes.length==0) {
            LogBox.logLong(tag,"发送字节为空,不允许发送");
            return;
        }
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            LogBox.logLong(tag,"BluetoothAdapter not initialized");
            return;
        }
        if (!connected || writeCharacteristic == null) {
            LogBox.logLong(tag,"蓝牙未连接,不允许发送");
            return;
        }
        LogBox.logLong(tag,"将要发送的字节:"+ByteBox.toHexString(bytes));
        writeCharacteristic.setValue(bytes);
        bluetoothGatt.writeCharacteristic(writeCharacteristic);
    }


    /**
     * Returns false when the Bluetooth service or adapter is unavailable. A manager already found
     * is reused, but the adapter is fetched again on each call.
     */
    public boolean initialize() {
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                LogBox.logError(tag,"Unable to initialize BluetoothManager.");
                return false;
            }
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            LogBox.logError(tag,"Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }
    /**
     * Returns true once a GATT connection has been requested, not once it is up; the outcome
     * arrives later in onConnectionStateChange.
     */
    public boolean connect(String address){
        if (bluetoothAdapter == null || address==null){
            // Failures still post an OnConnectionEvent carrying the current flag, so listeners
            // waiting on connect get an answer.
            BusProvider.getBus().post(new BusProvider.OnConnectionEvent(connected));
            return false;
        }

        BluetoothDevice mBluetoothDevice = bluetoothAdapter.getRemoteDevice(address);
        if (mBluetoothDevice == null) {
            LogBox.logError(tag,"Device not found.  Unable to connect");
            BusProvider.getBus().post(new BusProvider.OnConnectionEvent(connected));
            return false;
        }
        device=mBluetoothDevice;
        this.address=address;
        LogBox.logLong("BandController","connect to "+this.address);
        // The old client is closed first, so at most one GATT client stays open. connectGatt with
        // autoConnect false makes a direct connection attempt.
        if (bluetoothGatt != null) bluetoothGatt.close();
        bluetoothGatt = mBluetoothDevice.connectGatt(context, false, gattCallback);
        return true;
    }
    public void disconnect(){
        // This only requests the disconnect; the state change and the close happen in
        // onConnectionStateChange.
        if (bluetoothGatt != null) bluetoothGatt.disconnect();
    }
    public BluetoothDevice getDevice(){
        // Returns null while not connected, even if a device was chosen earlier.
        return isConnected()?device:null;
    }
    public boolean isConnected(){
        return connected;
    }

    public String getConnectedAddress(){
        // Returns an empty string when not connected; otherwise, the address of the device from
        // the last connect.
        return isConnected()?getDevice().getAddress():"";
    }
}
