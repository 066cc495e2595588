/*
 * Hosts five tab fragments switched by a RadioGroup. It also learns the phone's country from a
 * low-power AMap location and requests runtime permissions. At midnight it posts UpdateUI from a
 * minute-tick receiver. LinkService is started once Bluetooth is on and a band factory is stored.
 * EventBus events for sync status, support type and exercise data are turned into Handler
 * messages, which show or hide the sport and calendar tabs or open a map screen for a workout.
 * initView registers the EventBus subscription, the receiver and location updates, and
 * releaseResources undoes all three.
 */
package com.tallera.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.android.gms.common.GoogleApiAvailability;
import com.tallera.ProductList.ModelConfig;
import com.tallera.R;
import com.tallera.app.MyApplication;
import com.tallera.blue.LinkService;
import com.tallera.entry.ExerciseData;
import com.tallera.eventbus.CommonSupportType;
import com.tallera.eventbus.SyncStatus;
import com.tallera.eventbus.UpdateUI;
import com.tallera.fragment.CalendarFragment;
import com.tallera.fragment.DeviceFragment;
import com.tallera.fragment.MainFragment;
import com.tallera.fragment.MineFragment;
import com.tallera.fragment.SportFragment;
import com.tallera.utils.MySharedPf;
import com.tallera.view.LoadDataDialog;
import com.tallera.view.MapShotDialog;
import com.tallera.view.TipsDialog;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

public class ZLMainActivity extends ZLBaseFragmentActivity2 {
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private BroadcastReceiver timeTickReceiver;
    @BindView(R.id.btn_calendar)RadioButton btn_calendar;
    @BindView(R.id.btn_mine)RadioButton btn_mine;
    @BindView(R.id.btn_main)RadioButton btn_main;
    @BindView(R.id.btn_device)RadioButton btn_device;
    @BindView(R.id.btn_sport)RadioButton btn_sport;
    @BindView(R.id.rg_menu)RadioGroup rg_menu;
    Intent serviceIntent;
    MySharedPf sharedPf ;
    SportFragment sportFragment ;
    CalendarFragment calendarFragment ;
    private String deviceAddress;
    private String deviceName;
    private String deviceFactory;
    /**
     * Matched in onActivityResult to recognise the answer to the enable-Bluetooth request made in
     * initData.
     */
    private final int enableBtRequestCode = 1;
    /**
     * Maps each tab button to an index into fragments and containerIds as filled in initData: main
     * 0, sport 1, calendar 2, device 3, mine 4; the two lists must keep that order.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId){
                case R.id.btn_main:
                    switchTab(0);
                    break;
                case R.id.btn_sport:
                    switchTab(1);
                    break;
                case R.id.btn_calendar:
                    switchTab(2);
                    break;
                case R.id.btn_device:
                    switchTab(3);
                    break;
                case R.id.btn_mine:
                    switchTab(4);
                    break;
            }
        }
    };

    /**
     * Overrides dispatchMessage and calls super first, then handles code 11 (posted by onShot with
     * an ExerciseData) and code 2 (posted by onReadSupport); this routes EventBus events through
     * this Handler.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 11){
                final ExerciseData exerciseData = (ExerciseData) msg.obj;
                // Uses MapShotDialog when playServicesStatus is non-zero (the Play services check did
                // not return 0), when no country is known yet, or when the country is "中国"; only
                // otherwise GoogleMapActivity.
                if (MyApplication.playServicesStatus != 0 || TextUtils.isEmpty(MyApplication.locatedCountry) || MyApplication.locatedCountry.equals("中国")) {
                    // The loading dialog is made non-cancelable so Back cannot dismiss it, and it
                    // is handed to MapShotDialog through setLoadingDialog before both are shown.
                    final LoadDataDialog loadDataDialog = new LoadDataDialog(
                            ZLMainActivity.this, "save");
                    loadDataDialog.setCancelable(false);
                    MapShotDialog mapShotDialog = new MapShotDialog(ZLMainActivity.this,
                            exerciseData.getDate(), exerciseData.getLatLngs());
                    mapShotDialog.setLoadingDialog(loadDataDialog);
                    mapShotDialog.show();
                    loadDataDialog.show();
                } else {
                    Intent intent = new Intent(ZLMainActivity.this, GoogleMapActivity.class);
                    intent.putExtra("fileName", exerciseData.getDate());
                    // The extra key is spelled "latLants"; GoogleMapActivity must read the same
                    // key to get the points.
                    intent.putExtra("latLants", exerciseData.getLatLngs());
                    startActivity(intent);
                }
            }else if (msg.what == 2){

                // Same visibility rule as in initData and backgroundSyncStatus: the sport and
                // calendar tabs appear only when the stored profile says sport is supported.
                if (sharedPf.isSportSupported()) {
                    btn_sport.setVisibility(View.VISIBLE);
                    btn_calendar.setVisibility(View.VISIBLE);
                } else {
                    btn_sport.setVisibility(View.GONE);
                    btn_calendar.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * ACTION_TIME_TICK is delivered once a minute and only to receivers registered at run time,
     * which is why this is not declared statically.
     */
    private void registerTimeTickReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        timeTickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Calendar c = Calendar.getInstance();
                // Hour and minute are joined without padding, so 10:05 gives "105" and 0:05 gives
                // "05" (5); only 0:00 gives "00", which parses to 0, so UpdateUI is posted once a
                // day at midnight.
                String hourMinute = "" + c.get(Calendar.HOUR_OF_DAY)
                        + c.get(Calendar.MINUTE);
                int hourMinuteValue = Integer.valueOf(hourMinute);
                if (hourMinuteValue == 0) {
                    EventBus.getDefault().post(new UpdateUI());
                }
            }
        };
        // The receiver kept in timeTickReceiver is the one unregistered in releaseResources.
        registerReceiver(timeTickReceiver, filter);
    }

    /**
     * Keeps locating every 2000 ms in battery-saving mode until the listener receives a non-empty
     * country or stopLocation runs.
     */
    private void startLocation() {
        locationClient = new AMapLocationClient(this);
        // 初始化定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位监听
        locationClient.setLocationListener(new AMapLocationListenr());
        // 设置定位模式为低功耗模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(2000);
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);

        Log.d(TAG, "onPermissionsDenied: run");
    }

    /**
     * Stores the located country in MyApplication.locatedCountry and stops locating once a non-empty
     * country arrives.
     */
    class AMapLocationListenr implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null location is ignored; otherwise the country is overwritten on every callback,
            // even with an empty value, and locating stops only once it is non-empty.
            if (amapLocation != null) {
            MyApplication.locatedCountry = amapLocation.getCountry();
            if (!TextUtils.isEmpty(MyApplication.locatedCountry)) {
                stopLocation();
                Log.i(TAG," 定位经纬度成功: " + MyApplication.locatedCountry + " 代码：" + amapLocation.getAdCode());
            }
            }
        }

    }


    @Override
    protected void initData(Bundle savedInstanceState) {

        // A value of 0 is ConnectionResult.SUCCESS; the handler's code-11 branch opens
        // GoogleMapActivity only in that case.
        MyApplication.playServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
        System.out.println("isSUpp:" + MyApplication.playServicesStatus);


        // fragments is cleared before refilling, so indices 0 to 4 always line up with the tab
        // listener and with containerIds.
        fragments.clear();
        fragments.add(new MainFragment());
        sportFragment = new SportFragment();
        calendarFragment = new CalendarFragment();
        fragments.add(sportFragment);
        fragments.add(calendarFragment);
        fragments.add(new DeviceFragment());
        fragments.add(new MineFragment());
        containerIds.add(R.id.fl_main);
        containerIds.add(R.id.fl_sport);
        containerIds.add(R.id.fl_calendar);
        containerIds.add(R.id.fl_device);
        containerIds.add(R.id.fl_mine);
        // Shows the main tab first.
        switchTab(0);
         sharedPf = MySharedPf.getInstance(this.getApplicationContext());
        deviceName = sharedPf.getString("device_name");
        deviceAddress = sharedPf.getString("device_address");
        deviceFactory = sharedPf.getString("device_factory");
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // When Bluetooth is off the user is asked to enable it, and the LinkService start moves to
        // onActivityResult.
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, enableBtRequestCode);
        } else {
            // The stored factory may be null or the string "null"; either means no band is bound
            // and no service is started.
            if (deviceFactory != null && !deviceFactory.equals("null")) {
                // LinkService is started 1500 ms later on this activity's handler.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        serviceIntent = new Intent(getApplicationContext(), LinkService.class);
                        startService(serviceIntent);
                    }
                }, 1500);
            }
        }
        if (sharedPf.isSportSupported()) {
            btn_sport.setVisibility(View.VISIBLE);
            btn_calendar.setVisibility(View.VISIBLE);
        } else {
            btn_sport.setVisibility(View.GONE);
            btn_calendar.setVisibility(View.GONE);
        }
        // The tips dialog appears at every start while the "bmdtip" preference is false, which is
        // also the default when it is absent.
        if (!MySharedPf.getInstance(getApplicationContext()).getBoolean("bmdtip",false)){
            new TipsDialog(this).show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        Log.d(TAG, "onPermissionsGranted: run");
    }

    @Subscribe
    public void backgroundSyncStatus(SyncStatus syncStatus) {
        // Reacts only to the end of a sync, and only while the band is connected.
        if (!syncStatus.syncing) {
            Log.d(TAG, "backgroundSyncStatus: 同步完之后 + syncStatus:" + syncStatus.syncing);
            if (MyApplication.bandConnected) {

                if (sharedPf.isSportSupported()) {
                    btn_sport.setVisibility(View.VISIBLE);
                    btn_calendar.setVisibility(View.VISIBLE);
                } else {
                    btn_sport.setVisibility(View.GONE);
                    btn_calendar.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void initView() {
        setContentLayout(R.layout.zl_act_main);
        // Subscribes this activity to the EventBus events handled below; releaseResources
        // unsubscribes it.
        EventBus.getDefault().register(this);
        rg_menu.setOnCheckedChangeListener(checkedChangeListener);

        startLocation();

        String[] permissions = {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_SMS,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            Log.d(TAG, "phoneRemind: run");
            // Uses request code 101; the results arrive at onPermissionsGranted and
            // onPermissionsDenied, which here only log.
            EasyPermissions.requestPermissions(this, getString(R.string.needPermission), 101, permissions);
        } else {
            Log.d(TAG, "phoneRemind: else");
        }
        // Registering here pairs with the unregisterReceiver call in releaseResources.
        registerTimeTickReceiver();
    }

    @Override
    protected void releaseResources() {
        EventBus.getDefault().unregister(this);
        unregisterReceiver(timeTickReceiver);
        stopLocation();
    }

    /**
     * Stops and destroys the client, then nulls it, so a second call, for example from
     * releaseResources after the listener already stopped locating, does nothing.
     */
    public void stopLocation() {
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the user refuses to enable Bluetooth, the method returns without starting the service
        // and without calling super.
        if (requestCode == enableBtRequestCode && resultCode == RESULT_CANCELED) {
            return;
        } else if (requestCode == enableBtRequestCode && resultCode == RESULT_OK) {
            // As in initData, the string "null" means no band is bound.
            if (deviceFactory != null && !deviceFactory.equals("null")) {
                // On this path the BLE operations are set up from the factory before the service
                // starts; the path in initData with Bluetooth already on skips this call.
                ModelConfig.getInstance().initBleOperateByUUID(getApplicationContext(), deviceFactory);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        serviceIntent = new Intent(getApplicationContext(), LinkService.class);
                        startService(serviceIntent);
                    }
                }, 1500);
            }
            Log.d(TAG, "onActivityResult: ");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing, and returning true
        // consumes the key; every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
        } else {
            return super.onKeyUp(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // inBackground is set on pause and cleared in onResume, so it tracks whether this screen
        // is in the foreground.
        MyApplication.inBackground = true;

    }

    @Subscribe
    public void onReadSupport(CommonSupportType commonStatus) {
        // Only the event's arrival matters; message 2 makes the handler recheck sport support on
        // its thread.
        handler.sendEmptyMessage(2);
    }
    @Override
    protected void onResume() {
        super.onResume();
        sharedPf.getString("device_address");
        MyApplication.inBackground = false;
    }

    @Subscribe
    public void onShot(ExerciseData exerciseData) {
        // Wraps the workout in message 11 so the handler opens the map screen for it.
        Message message = new Message();
        message.obj = exerciseData ;
        message.what = 11 ;
        handler.sendMessage(message);
    }

}
