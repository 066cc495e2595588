/*
 * Holds one instance that owns the current model's SDK, passes commands to it unchanged and fans
 * its results out to the registered callbacks. loadSdk builds the SDK from ModelConfig's model and
 * sets this object as its data, live-data and service-ready listener, so init must run before any
 * command. onResult keeps the connected flag and the two time-outs. A connect arms a 30 s timer
 * that 20 or 19 cancels. A step sync arms a 60 s timer that 199, 200 or 19 cancels. Results, live
 * data and sleep data are posted to the main looper and delivered to a copy of the callback list.
 */
package com.tallera.ProductList;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tallera.ProductNeed.Jinterface.IBleServiceInit;
import com.tallera.ProductNeed.Jinterface.ICommonSDKIntf;
import com.tallera.ProductNeed.Jinterface.IDataCallback;
import com.tallera.ProductNeed.Jinterface.IHardSdkCallback;
import com.tallera.ProductNeed.Jinterface.IRealDataSubject;
import com.tallera.ProductNeed.entity.BandModel;
import com.tallera.app.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point to the band for the screens and services. MyApplication calls init once at start.
 * Every call goes to the SDK of the band's model (ModelConfig); what comes back reaches every
 * registered callback on the main thread. onCommandResult codes: 19 disconnected, 20 connected and
 * ready, 21 connect time-out, 56 sync started, 2 day totals done, 3 ten-minute records done, 199
 * sync finished, 200 sync time-out.
 */
public class HardSdk implements IDataCallback, IRealDataSubject, IBleServiceInit {
    private static final String TAG = HardSdk.class.getSimpleName();
    /**
     * If neither 20 nor 19 arrives within 30 s of a connect, connectTimeout ends the attempt.
     */
    private static final int CONNECT_TIMEOUT_MILLIS = 30 * 1000;
    private static final int SYNC_TIMEOUT_MILLIS = 60 * 1000;
    private static HardSdk instance;
    private Context context;
    private ICommonSDKIntf sdk;
    private boolean connected;
    private final List<IHardSdkCallback> callbacks = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the main looper when the band has not answered a connect in time. It drops the link
     * attempt and reports 21 with a false flag, and onResult leaves connected as it was for 21.
     */
    private final Runnable connectTimeout = new Runnable() {
        @Override
        public void run() {
            sdk.disconnect();
            onResult(null, false, 21);
        }
    };
    /**
     * Only reports 200. onResult then clears this runnable, and the SDK's sync is not told to
     * stop.
     */
    private final Runnable syncTimeout = new Runnable() {
        @Override
        public void run() {
            onResult(null, false, 200);
        }
    };

    /**
     * Created on the first call and kept for the process.
     */
    public static HardSdk getInstance() {
        if (instance == null) {
            instance = new HardSdk();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        loadSdk();
    }

    /**
     * If the model's factory throws, the error is logged and sdk keeps its previous value, because
     * the assignment never happens. The listeners and initialize run only on success.
     */
    private void loadSdk() {
        try {
            sdk = ModelConfig.getInstance().getBandModel().createSdkInstance();
        } catch (Exception e) {
            Log.e(TAG, "loadSdk: " + e);
            return;
        }
        // The three listeners are set before initialize, so the new SDK's results have somewhere
        // to go from its start.
        sdk.setIDataCallBack(this);
        sdk.setRealDataSubject(this);
        sdk.setOnServiceInitListener(this);
        sdk.initialize(context);
    }

    public void setHardSdkCallback(IHardSdkCallback callback) {
        // Adding a callback that is already in the list does nothing, so it is not called twice
        // for one result.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeHardSdkCallback(IHardSdkCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Chooses the model by factory (the band's service UUID) and connects to the band at mac.
     */
    public void refreshBleServiceUUID(String factory, String name, String mac, Context context) {
        // The model is read before and after the UUID lookup and compared by reference, so the SDK
        // is rebuilt only when the lookup picked another model. A factory that matches no model
        // leaves the model, and so the SDK, as they were.
        BandModel model = ModelConfig.getInstance().getBandModel();
        ModelConfig.getInstance().initBleOperateByUUID(context, factory);
        if (model != ModelConfig.getInstance().getBandModel()) {
            loadSdk();
        }
        connect(mac);
    }

    public void reConnect() {
        // Connects to the address stored in MyApplication.
        connect(MyApplication.lastDeviceAddress);
    }

    private void connect(String mac) {
        // While connected, a second connect does nothing and arms no timer.
        if (connected) {
            return;
        }
        // Removing first leaves a single pending time-out, counted from the latest connect.
        handler.removeCallbacks(connectTimeout);
        handler.postDelayed(connectTimeout, CONNECT_TIMEOUT_MILLIS);
        sdk.connect(mac);
    }

    public void disconnect() {
        // The pending connect time-out is dropped so that a deliberate disconnect is not later
        // reported as 21.
        handler.removeCallbacks(connectTimeout);
        sdk.disconnect();
    }

    public boolean isDevConnected() {
        return connected;
    }

    public void syncAllStepData() {
        // Each call restarts the 60 s window. 56 goes out before the command, so screens learn of
        // the sync before any of its results.
        handler.removeCallbacks(syncTimeout);
        handler.postDelayed(syncTimeout, SYNC_TIMEOUT_MILLIS);
        onResult(null, true, 56);
        sdk.syncAllStepData();
    }

    public void syncAllHeartRateData() {
        sdk.syncAllHeartRateData();
    }

    public void syncAllSleepData() {
        sdk.syncAllSleepData();
    }

    public void resetBracelet() {
        sdk.resetBracelet();
    }

    public void changeMetric(boolean imperial) {
        sdk.changeMetric(imperial);
    }

    public void changeAutoHeartRate(boolean isOpen) {
        sdk.changeAutoHeartRate(isOpen);
    }

    public void changePalming(boolean isOpen) {
        sdk.changePalming(isOpen);
    }

    public void setScreenOnTime(int screenTime) {
        sdk.setScreenOnTime(screenTime);
    }

    public void setAlarmClcok(int index, byte dateType, int hour, int minute, boolean isOpen) {
        sdk.setAlarmClcok(index, dateType, hour, minute, isOpen);
    }

    public void sendSedentaryRemindCommand(int isOpen, int time, int startHour, int startMinute, int endHour, int endMinute) {
        sdk.sendSedentaryRemindCommand(isOpen, time, startHour, startMinute, endHour, endMinute);
    }

    public void setHeightAndWeight(int height, int weight, int age, String sex) {
        sdk.setHeightAndWeight(height, weight, age, sex);
    }

    public void sendCallOrSmsInToBLE(String phone, int callOrSms, String name, String msg) {
        sdk.sendCallOrSmsInToBLE(phone, callOrSms, name, msg);
    }

    public void sendQQWeChatTypeCommand(int type, String content) {
        sdk.sendQQWeChatTypeCommand(type, content);
    }

    public void sendOffHookCommand() {
        sdk.sendOffHookCommand();
    }

    public void setTarget(int target, int i) {
        sdk.setTarget(target, i);
    }

    public void writeExciseTargetString(String cmd) {
        sdk.writeCommand(cmd);
    }

    @Override
    public void onBleServiceInitOK() {
        onResult(null, true, 20);
    }

    /**
     * Everything the SDK reports, and the time-outs, go out from here as onCommandResult.
     */
    @Override
    public void onResult(final Object result, final boolean statusFlag, final int dataType) {
        // Only 20 and 19 change connected, and either one ends the connect wait.
        if (dataType == 20 || dataType == 19) {
            connected = dataType == 20;
            handler.removeCallbacks(connectTimeout);
        }
        // A finished sync (199), its time-out (200) or a lost link (19) ends the sync wait.
        if (dataType == 199 || dataType == 200 || dataType == 19) {
            handler.removeCallbacks(syncTimeout);
        }
        handler.post(() -> {
            // Iterates a copy, so a callback may add or remove callbacks while it is being called
            // without breaking the loop.
            for (IHardSdkCallback callback : new ArrayList<>(callbacks)) {
                callback.onCommandResult(dataType, statusFlag, result);
            }
        });
    }

    /**
     * Live data from the band: steps, distance, calories, heart rate and, last, the battery level.
     */
    @Override
    public void onRealDataChanged(int step, float distance, int calorie, int heartRate, int blood, int dbp, int battery) {
        handler.post(() -> {
            for (IHardSdkCallback callback : new ArrayList<>(callbacks)) {
                // Distance is truncated to an int, so 2.9 becomes 2. blood and dbp are not passed
                // on.
                callback.onDailyDataResult(step, (int) distance, calorie, heartRate, battery);
            }
        });
    }

    @Override
    public void sleepChanged(int todayMinutes, int awakeOrAsleep, int length, int[] date, int[] startIndex, int[] endIndex) {
        handler.post(() -> {
            for (IHardSdkCallback callback : new ArrayList<>(callbacks)) {
                callback.onSleepDataResult(todayMinutes, awakeOrAsleep, length, date, startIndex, endIndex);
            }
        });
    }
}
