package com.tallera.ProductList;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Subscribe;
import com.tallera.ProductList.rtk.DataProcessing;
import com.tallera.ProductList.rtk.WriteCommand;
import com.tallera.ProductNeed.Jinterface.IConnectionStateCallback;
import com.tallera.core.BandController;
import com.tallera.core.BusProvider;

import java.util.LinkedList;

/**
 * The GATT link to the band. BandController connects, discovers the band's service, enables its
 * notifications and picks its write characteristic; this class queues the commands written to it,
 * hands every notification to the parser and reports the link: 20 once the service is ready, 19
 * when it is lost.
 */
public class BluetoothLeService extends BandController {
    // Commands go out one at a time, this far apart, so a write is done before the next starts.
    private static final int WRITE_GAP_MILLIS = 100;
    /**
     * Called back with (true, 20) once the service is ready and (false, 19) when the link is lost.
     */
    private final IConnectionStateCallback connectionStateCallback;
    /**
     * Holds only commands not yet sent; writeNext removes each one as it sends it.
     */
    private final LinkedList<byte[]> writeQueue = new LinkedList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Sends one command per run and, while more are waiting, runs again WRITE_GAP_MILLIS later.
     * When the queue is empty the chain stops until the next add.
     */
    private final Runnable writeNext = new Runnable() {
        @Override
        public void run() {
            sendBytes(writeQueue.poll());
            if (!writeQueue.isEmpty()) {
                handler.postDelayed(this, WRITE_GAP_MILLIS);
            }
        }
    };

    public BluetoothLeService(Context context, IConnectionStateCallback connectionStateCallback) {
        super(context);
        this.connectionStateCallback = connectionStateCallback;
        // Link events arrive over the Otto bus. RtkSdk.initialize unregisters a replaced instance
        // so only one reports.
        BusProvider.getBus().register(this);
    }

    public void writeRXCharacteristic(byte[] value) {
        writeQueue.add(value);
        // Only a command added to an empty queue starts the chain. Any later one waits for
        // writeNext to reach it.
        if (writeQueue.size() == 1) {
            handler.post(writeNext);
        }
    }

    @Subscribe
    public void onConnectionEvent(BusProvider.OnConnectionEvent event) {
        if (!event.connected) {
            // Commands still waiting are dropped, so none is carried into a later connection.
            writeQueue.clear();
        }
        connectionStateCallback.OnConnetionStateResult(event.connected, event.connected ? 20 : 19);
    }

    @Override
    public void onReceive(byte[] data) {
        // Every notification goes to the shared DataProcessing, which reports to whatever
        // callbacks it was last given.
        DataProcessing.getInstance().processingData(data);
    }

    @Override
    public void syncTime() {
        new WriteCommand(this).syncTime();
    }

    @Override
    public void requestInfo() {
        new WriteCommand(this).queryDeviceVersion();
    }
}
