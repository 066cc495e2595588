/*
 * Sets up process-wide state when the app process starts. onCreate records the device locale,
 * starts Crashlytics through Fabric, installs MultiDex, stores itself as the static context and
 * instance, initialises HardSdk, registers OnePixelReceiver for screen events, and finally resets
 * the resource configuration to defaults. Many public static fields act as shared flags and
 * last-known device values for the rest of the app. The band controller is only available after a
 * bind that uses serviceConnection succeeds; until then getBandController returns null.
 */
package com.tallera.app;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.IBinder;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.tallera.ProductList.HardSdk;
import com.tallera.alive.OnePixelReceiver;
import com.tallera.core.BandController;
import com.tallera.core.ZLBandService;
import com.tallera.tool.LogBox;

import io.fabric.sdk.android.Fabric;

/**
 * Main application class
 *
 */
public class MyApplication extends MultiDexApplication {
    public static String appName = "Garminband";
    public static boolean fromNLService = false;
    public static boolean bandConnected = false;
    public static boolean inBackground;
    public static int playServicesStatus;
    // The global default app context
    private static Context appContext = null;
    public static boolean syncInProgress = true;
    public static String lastDeviceAddress = null;
    public static String lastDeviceName = null;
    public static String lastDeviceFactory = null;
    public static String locatedCountry = "";
    public static String connectedName = "unlink";
    public static String connectedAddress = "unlink";
    public static boolean bindingActive = false;
    // Set when the link was ended on purpose (Bluetooth off, service stopped): no reconnect then.
    public static boolean isManOff = false;
    public static String visitorType = "vistor";
    public static String localeTag = "";
    public BluetoothDevice bluetoothDevice;
    private final String className = MyApplication.class.getSimpleName();
    private BandController bandController;
    /**
     * On connect the binder is cast to ZLBandService.LocalBinder, so it only works for a binder
     * handed out by ZLBandService in this process; any other binder type throws
     * ClassCastException. Disconnect only logs, so bandController keeps its last value.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            LogBox.logLong(appName, "bindService onServiceConnected");
            bandController = ((ZLBandService.LocalBinder) service).getService().getBandController();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogBox.logLong(appName, "------>bindService onServiceDisconnected");
        }
    };

    /**
     * @return the centrally managed application context
     */
    public static Context getAppContext() {
        return appContext;
    }

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Builds a blank Configuration set to defaults and applies it to the app Resources, replacing
     * the current settings, locale included. onCreate calls this last, after localeTag has already
     * been read from the original configuration.
     */
    private void resetConfiguration() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    private void initHardSdk() {
        HardSdk.getInstance().init(this);
    }

    /**
     * Screen on/off broadcasts are only delivered to receivers registered at runtime, so this must
     * be done in code rather than in the manifest. The receiver is tied to the application context
     * and lives as long as the process.
     */
    private void registerScreenReceiver() {
        OnePixelReceiver receiver = new OnePixelReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(receiver, intentFilter);
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    /**
     * Returns null until onServiceConnected has run, so callers must handle null. Each null call
     * is logged.
     */
    public BandController getBandController() {
        if (bandController == null) {
            LogBox.logLong(MyApplication.appName, "mBandController==null");
        }
        return bandController;
    }

    @Override
    public void onCreate() {

        super.onCreate();

        System.out.println("Language: " + this.getResources().getConfiguration().locale.getLanguage() + " county:" + this.getResources().getConfiguration().locale.getCountry());
        // Example: language "en" and country "US" give "en_US"; an empty country gives "en_".
        localeTag = this.getResources().getConfiguration().locale.getLanguage() + "_" + this.getResources().getConfiguration().locale.getCountry();

        // 初始化 Fabric
        Fabric.with(this, new Crashlytics());

        MultiDex.install(this);

        // getAppContext and getInstance return null for any code that runs before this point.
        appContext = this;
        fromNLService = false;

        LogBox.logLong(appName, appName + "   onCreate");

        instance = this;
        initHardSdk();
        registerScreenReceiver();

        resetConfiguration();

    }
}
