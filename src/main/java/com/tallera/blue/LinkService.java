/*
 * Keeps one remembered Bluetooth LE wristband linked as a foreground service, forwards phone
 * notifications to it, reconnects when the link drops and runs a data sync after each connect.
 * Connection state is shared with the rest of the app through static MyApplication fields such as
 * bandConnected, isManOff, syncInProgress and the last and connected device name and address.
 * HardSdk does the radio work and reports back through onCommandResult. A lost link starts a
 * repeating 20-second LE scan and the LinkTime countdown, which calls reConnect on each tick; a
 * scan hit on the remembered address hands the device to HardSdk. A connect result saves the
 * device and, unless the start came from the notification listener, begins a step sync whose
 * result codes request sleep and heart-rate data in turn and end in finishSync, which pushes user
 * settings to the band.
 */
package com.tallera.blue;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.tallera.ProductList.HardSdk;
import com.tallera.ProductNeed.Jinterface.IHardSdkCallback;
import com.tallera.R;
import com.tallera.activity.ZLMainActivity;
import com.tallera.app.MyApplication;
import com.tallera.entry.Clock;
import com.tallera.eventbus.ReConnectMsg;
import com.tallera.eventbus.StartReConnectTimer;
import com.tallera.eventbus.StepChangeNotify;
import com.tallera.eventbus.SyncStatus;
import com.tallera.manager.DeviceOtherInfoManager;
import com.tallera.manager.NoticeInfoManager;
import com.tallera.service.NLService;
import com.tallera.utils.Config;
import com.tallera.utils.Conversion;
import com.tallera.utils.DeviceSharedPf;
import com.tallera.utils.MySharedPf;
import com.tallera.utils.TimeUtil;
import com.tallera.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LinkService extends Service implements IHardSdkCallback {
    final String TAG = LinkService.class.getSimpleName();
    boolean connecting = false;
    boolean syncing = false;
    /**
     * Last sync marker, read from DeviceSharedPf under "lastsyncSleepTime" plus the connected
     * address; onDeviceConnected loads it and startDeviceSync resets it.
     */
    String lastSyncTime = "";

    /**
     * Latest signal strength from a code-60 result; weakSignalCount counts consecutive readings at
     * or below -87 while the lost alarm is enabled, and any stronger reading resets it.
     */
    int rssi;
    //弱信号次数
    int weakSignalCount = 0;
    //重新连接时间
    private int linkTimeoutMillis = 360 * 1000;
    //重新连接计数器
    private int linkTickMillis = (int) (1.5 * 6 * 1000);

    /**
     * Set after the first onStartCommand so that a band which is already connected goes through
     * onDeviceConnected only once per service instance.
     */
    boolean serviceStarted = false;
    boolean incomingCall = false;
    boolean redPacketPending = false;
    /**
     * Display name sent with call and message alerts; it is resolved from the phone number, or for
     * the red-packet type taken from the content extra.
     */
    String contactName;

    NoticeInfoManager noticeInfoManager;
    DeviceOtherInfoManager deviceInfoManager;
    MySharedPf sharedPrefs;
    BluetoothAdapter bluetoothAdapter;
    /**
     * Set true only when a scan finds the remembered address, and set back to false on connect and
     * on disconnect.
     */
    boolean connected;
    /**
     * Created in onCreate; bluetoothStateReceiver and onDeviceDisconnected use it without a null
     * check, so they rely on onCreate having run first.
     */
    LinkTime linkTimer;

    private boolean reconnecting;

    /**
     * Turns app broadcasts into band alerts for typed messages, SMS and call states; it is
     * registered with Config.NOTICE_PERMISSION, so only senders holding that permission reach it.
     */
    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Nothing is forwarded while HardSdk has no instance.
            if (HardSdk.getInstance() == null) {
                return;
            }
            String action = intent.getAction();
            if (action.equals(Config.NOTICE_MSG_ACTION)) {
                // Each type string below selects its own numeric code for sendQQWeChatTypeCommand,
                // for example "msg" sends 3 and "other" sends 14; an entry with no content extra
                // is dropped.
                String type = intent.getStringExtra("type");
                Log.d(TAG, "onReceive: type:" + type);
                if (type.equals("msg")) {
                    String content = intent.getStringExtra("content");
                    if (content != null) {
                        HardSdk.getInstance().sendQQWeChatTypeCommand(3, content);
                    }
                } else if (type.equals("WeChat")) {
                    String content = intent.getStringExtra("content");
                    if (content != null) {
                        System.out.println("content:" + content);
                        HardSdk.getInstance().sendQQWeChatTypeCommand(1, content);
                    }
                } else if (type.equals("qq")) {
                    String content = intent.getStringExtra("content");
                    if (content != null) {
                        HardSdk.getInstance().sendQQWeChatTypeCommand(0, content);
                    }
                } else if (type.equals("facebook")) {
                    String content = intent.getStringExtra("content");
                    if (content != null) {
                        HardSdk.getInstance().sendQQWeChatTypeCommand(6, content);
                    }
                } else if (type.equals("whatsapp")) {
                    String content = intent.getStringExtra("content");
                    if (content != null) {
                        HardSdk.getInstance().sendQQWeChatTypeCommand(8, content);
                    }
                } else if (type.equals("twitter")) {
                    String content = intent.getStringExtra("content");
                    if (content != null) {
                        HardSdk.getInstance().sendQQWeChatTypeCommand(7, content);
                    }
                } else if (type.equals("linkedin")) {
                    String content = intent.getStringExtra("content");
                    if (content != null) {
                        HardSdk.getInstance().sendQQWeChatTypeCommand(10, content);
                    }
                } else if (type.equals("other")) {
                    String content = intent.getStringExtra("content");
                    if (content != null) {
                        HardSdk.getInstance().sendQQWeChatTypeCommand(14, content);
                    }
                } else if (type.equals("redpacket")) {
                    // This type goes through the call/SMS command with a fixed number, code 3, an
                    // empty name and the content extra as the message text.
                    String content = intent.getStringExtra("content");
                    if (content == null) return;

                    contactName = intent.getStringExtra("content");
                    redPacketPending = true;
                    incomingCall = false;
                    HardSdk.getInstance().sendCallOrSmsInToBLE("18888888888", 3, "", contactName);
                    // 红包单独处理，取消之前尚未发送的红包消息
                    handler.removeMessages(7);
                    // The delayed message carries the contact extra and waits 2 s on handler.
                    Message message = new Message();
                    message.what = 7;
                    message.obj = intent.getStringExtra("contact");
                    handler.sendMessageDelayed(message, 2000);
                }

            } else if (action.equals(Config.NOTICE_SMS_ACTION)) {

                String contact = intent.getStringExtra("contacts");

                // The red-packet flag is cleared before the null check, so even an SMS with no
                // contact extra clears it.
                redPacketPending = false;
                if (contact == null) return;
                // The number is looked up in contacts; a failed lookup is only logged and the SMS
                // is still sent.
                try {
                    contactName = Utils.getContactName(getApplicationContext(), contact);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                incomingCall = false;
                String content = intent.getStringExtra("content");
                if (content != null) {
                    HardSdk.getInstance().sendCallOrSmsInToBLE(contact, 3, contactName, content);
                }
            } else if (action.equals(Config.NOTICE_PHONE_ACTION)) {

                Log.i(TAG, "NOTICE_PHONE_ACTION: 来电话了");
                String state = intent.getStringExtra("state");
                String contact;
                // Ringing sends the caller with code 2 and no text and marks incomingCall; picking
                // up sends the off-hook command; any other state does nothing here.
                if (state.equals("CALL_STATE_RINGING")) {
                    contact = intent.getStringExtra("contacts");
                    redPacketPending = false;
                    if (contact == null) return;
                    try {
                        contactName = Utils.getContactName(getApplicationContext(), contact);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    System.out.println("contact: " + contactName);
                    incomingCall = true;
                    HardSdk.getInstance().sendCallOrSmsInToBLE(contact, 2, contactName, null);
                } else if (state.equals("CALL_STATE_OFFHOOK")) {
                    HardSdk.getInstance().sendOffHookCommand();
                }
            }

        }
    };

    /**
     * Read by finishSync and by the code-10 branch of eventHandler; only a code-199 result writes
     * it, setting it false.
     */
    boolean syncFailed = false;
    /**
     * Once posted, it runs every 30 s on handler and reschedules itself at the end whether or not
     * the check passed; startDeviceSync removes it, message 10 on eventHandler re-posts it, and
     * onDeviceDisconnected clears it together with all other handler work.
     */
    Runnable collectorCheck = new Runnable() {
        @Override
        public void run() {
            //未在同步且有推送被启用时，确保通知监听服务在运行
            if ((!MyApplication.syncInProgress) &&
                    MyApplication.bandConnected && MyApplication.inBackground &&
                    (noticeInfoManager.isWechatEnabled() ||
                            noticeInfoManager.isQqEnabled() ||
                            noticeInfoManager.isFacebookEnabled() ||
                            noticeInfoManager.isWhatsAppEnabled() ||
                            noticeInfoManager.isTwitterEnabled() ||
                            noticeInfoManager.isLinkedinEnabled())) {
                // Reached only when no sync runs, the band is connected, the app is in the
                // background and at least one forwarded message type is enabled.
                ensureCollectorRunning();
            }
            handler.postDelayed(this, 30000);
        }
    };
    /**
     * Runs scanTimeout and handles message 10, which toasts the sync outcome and restarts the 30 s
     * collector check; a failed sync returns before that restart, while a start from the
     * notification listener skips the toasts but still restarts it.
     */
    private Handler eventHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 10:
                    if (!MyApplication.fromNLService) {
                        if (syncFailed) {
                            Utils.showToast(LinkService.this.getApplicationContext(), getString(R.string.syncFailed));
                            return;
                        } else {
                            if (syncTimeout) {
                                Utils.showToast(LinkService.this.getApplicationContext(), getString(R.string.syncTimeOut));
                            } else {
                                Utils.showToast(LinkService.this.getApplicationContext(), getString(R.string.syncFinish));
                            }
                        }
                    }
                    handler.removeCallbacks(collectorCheck);
                    handler.postDelayed(collectorCheck, 30000);
                    break;
            }
        }
    };
    /**
     * Carries the delayed runnables (collector check, post-scan connect, delayed rescan) and the
     * red-packet message; onDeviceDisconnected empties it completely.
     */
    Handler handler = new Handler() {
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
        }
    };

    /**
     * Set by a code-200 result and reset whenever a sync begins; it picks the timeout toast over
     * the finished toast.
     */
    boolean syncTimeout = false;
    private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra reads as 0, which matches neither case below, so the intent
                    // is ignored.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_ON:
                            // Turning Bluetooth on clears the manual-off flag so scanTimeout and
                            // the scan callback act again; the rescan waits 1 s and only runs if
                            // the adapter is still enabled by then.
                            MyApplication.isManOff = false;
                            linkTimer.cancel();
                            if (MyApplication.lastDeviceAddress != null) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (bluetoothAdapter.isEnabled()) {
                                            startScan();
                                        }
                                    }
                                }, 1000);
                            }
                            EventBus.getDefault().post(new ReConnectMsg(true, false));
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            // isManOff is set before onDeviceDisconnected so that call takes its
                            // stop branch and halts scanning and the timer instead of starting a
                            // reconnect.
                            MyApplication.isManOff = true;
                            onDeviceDisconnected();
                            linkTimer.cancel();
                            EventBus.getDefault().post(new ReConnectMsg(false, true));

                    }

                    break;
            }
        }
    };

    /**
     * Called once from onCreate; onDestroy unregisters both receivers.
     */
    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Config.NOTICE_MSG_ACTION);
        filter.addAction(Config.NOTICE_SMS_ACTION);
        filter.addAction(Config.NOTICE_PHONE_ACTION);
        registerReceiver(notificationReceiver, filter, Config.NOTICE_PERMISSION, null);

        // 监听蓝牙开关事件
        registerReceiver(bluetoothStateReceiver, createBluetoothStateFilter());

    }

    // 注册蓝牙状态监听的intent
    private IntentFilter createBluetoothStateFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }

    /**
     * Looks through the running services for NLService in this app's own process id and, if none
     * matches, toggles the component; a null service list returns without toggling.
     */
    private void ensureCollectorRunning() {
        Log.i(TAG, "ensureCollectorRunning");

        ComponentName collectorComponent = new ComponentName(this, NLService.class);
        ActivityManager manager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        boolean collectorRunning = false;
        List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
        if (runningServices == null) {
            return;
        }
        for (ActivityManager.RunningServiceInfo service : runningServices) {
            if (service.service.equals(collectorComponent)) {
                if (service.pid == android.os.Process.myPid()) {
                    collectorRunning = true;
                }
            }
        }
        if (collectorRunning) {
            return;
        }
        Log.i(TAG, "ensureCollectorRunning........................");
        toggleCollectorComponent();
    }

    /**
     * Disables and then re-enables NLService through PackageManager; DONT_KILL_APP keeps this
     * process, and so this service, alive across the change.
     */
    private void toggleCollectorComponent() {
        // 重启服务
        ComponentName collectorComponent = new ComponentName(this, NLService.class);
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(collectorComponent, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        pm.setComponentEnabledSetting(collectorComponent, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

    }

    /**
     * Starts a sync requested over EventBus; unlike onDeviceConnected it always toasts, resets the
     * stored last sync marker to "2010" for the connected address and pauses the collector check.
     */
    private void startDeviceSync() {
        stopScan();

        Utils.showToast(getApplicationContext(), getString(R.string.startSync));

        EventBus.getDefault().post(new SyncStatus(true));
        syncTimeout = false;
        MyApplication.syncInProgress = true;
        syncing = false;
        DeviceSharedPf.getInstance(getApplicationContext()).putString("lastsyncSleepTime" + MyApplication.connectedAddress, "2010");
        lastSyncTime = "2010";
        Log.d(TAG, "syncBraceletDev: 接收到连接成功eventbus");
        HardSdk.getInstance().syncAllStepData();
        handler.removeCallbacks(collectorCheck);
    }

    /**
     * Called for a code-20 result and from the first onStartCommand when the band is already
     * connected; it saves the last device's name, address and factory to preferences and copies
     * them into the connected fields.
     */
    private void onDeviceConnected() {
        MyApplication.bandConnected = true;
        MyApplication.isManOff = false;
        connected = false;
        sharedPrefs.putString("device_name", MyApplication.lastDeviceName);
        sharedPrefs.putString("device_address", MyApplication.lastDeviceAddress);
        sharedPrefs.putString("device_factory", MyApplication.lastDeviceFactory);
        MyApplication.connectedAddress = MyApplication.lastDeviceAddress;
        MyApplication.connectedName = MyApplication.lastDeviceName;
        // The marker key includes connectedAddress, so the address has to be copied above before
        // this read.
        lastSyncTime = DeviceSharedPf.getInstance(this.getApplicationContext()).getString("lastsyncSleepTime" + MyApplication.connectedAddress, "2010");
        stopScan();
        linkTimer.cancel();
        connecting = false;
        // A start from the notification listener only restores the link; otherwise the step sync
        // begins and later result codes continue it.
        if (MyApplication.fromNLService) {
            MyApplication.syncInProgress = false;
        } else {
            MyApplication.syncInProgress = true;
            syncing = false;
            syncTimeout = false;
            HardSdk.getInstance().syncAllStepData();
            Log.d(TAG, "syncBraceletDev: 接收到连接成功,开始同步操作");
            EventBus.getDefault().post(new SyncStatus(true));
            stopScan();
        }

    }

    /**
     * Shared by code-19 and code-21 results and by Bluetooth turning off.
     */
    private void onDeviceDisconnected() {
        connected = false;
        EventBus.getDefault().post(new SyncStatus(false));
        MyApplication.bandConnected = false;
        Log.d(TAG, "disconnectOper: run MyApplication.isManualOff:" + MyApplication.isManOff);

        if (MyApplication.isManOff) {
            stopScan();
            linkTimer.cancel();
        } else {
            // While LinkTime is retrying, connecting is true, so the UI is not told a second time;
            // the scan and timer start either way.
            if (!connecting) {
                EventBus.getDefault().post(new ReConnectMsg(true, false));//通知主界面设备已经连接断开
                Log.d(TAG, "disconnectOper: 发送了EventBus.getDefault().post(new ReConnectMsg(true,false));");
            }
            connected = false;
            //开始扫描以重连
            startScan();
            linkTimer.start();
        }
        MyApplication.connectedName = "";
        MyApplication.connectedAddress = "";
        // Clearing all handler work drops the collector check, any pending post-scan connect and
        // any queued red-packet message, so none of them runs against a band that is gone.
        eventHandler.removeMessages(10);
        MyApplication.bandConnected = false;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Reached from code 199 or 200 while syncInProgress. It stamps the current time as the last
     * sync for the connected address, toasts the outcome and, on success or timeout, calls
     * sendDeviceSettings, which is where syncInProgress is cleared and SyncStatus(false) posted.
     */
    private void finishSync() {
        sharedPrefs.putBoolean("isFirstRunApp", false);
        DeviceSharedPf.getInstance(getApplicationContext()).putString("lastsyncSleepTime" + MyApplication.connectedAddress, TimeUtil.getCurrentTime());
        if (syncFailed) {
            Utils.showToast(LinkService.this.getApplicationContext(), getString(R.string.syncFailed));
        } else {
            if (syncTimeout) {
                Utils.showToast(LinkService.this.getApplicationContext(), getString(R.string.syncTimeOut));
            } else {
                Utils.showToast(LinkService.this.getApplicationContext(), getString(R.string.syncFinish));
            }
            sendDeviceSettings();
        }
    }

    /**
     * Pushes stored preferences to the band in a fixed order: palming, auto heart rate and unit
     * switches, then body data, the sedentary reminder and one alarm.
     */
    private void sendDeviceSettings() {

        //设置手掌亮屏开关
        HardSdk.getInstance().changePalming(deviceInfoManager.isPalming());

        HardSdk.getInstance().changeAutoHeartRate(deviceInfoManager.isAutoHeartRate());

        HardSdk.getInstance().changeMetric(deviceInfoManager.isInchUnit());

        //设置身高体重
        int height, weight, age;
        // Metric values are stored as whole numbers and parsed directly, while imperial values
        // pass through Utils.convertHeight and convertWeight first; either way a non-integer
        // string throws NumberFormatException.
        if (!sharedPrefs.isImperialUnit()) {
            weight = Integer.valueOf(sharedPrefs.getWeight());
            height = Integer.valueOf(sharedPrefs.getHeight());
        } else {
            String sHeight = sharedPrefs.getHeight();
            sHeight = Utils.convertHeight(sHeight);
            height = Integer.parseInt(sHeight);
            String sWeight = sharedPrefs.getWeight();
            sWeight = Utils.convertWeight(sWeight);
            weight = Integer.parseInt(sWeight);
        }
        // Age is a difference of calendar years only, so a birthday later in the current year is
        // not taken into account.
        age = Calendar.getInstance().get(Calendar.YEAR) - sharedPrefs.getBirthYear();//判断年纪
        String sex = sharedPrefs.getSex();
        HardSdk.getInstance().setHeightAndWeight(height, weight, age, sex);


        //设置久坐提醒.
        String sDatabeginTime = deviceInfoManager.getSedentaryStartTime();
        String sDataEndTime = deviceInfoManager.getSedentaryEndTime();
        // Start and end times are "HH:mm" strings, so "08:30" gives hour 8 and minute 30; a value
        // without a colon throws ArrayIndexOutOfBoundsException.
        int startHour = Integer.parseInt(sDatabeginTime.split(":")[0]);
        int startMinute = Integer.parseInt(sDatabeginTime.split(":")[1]);
        int endHour = Integer.parseInt(sDataEndTime.split(":")[0]);
        int endMinute = Integer.parseInt(sDataEndTime.split(":")[1]);
        HardSdk.getInstance().sendSedentaryRemindCommand(deviceInfoManager.isSedentaryEnabled() ? 1 : 0, deviceInfoManager.getSedentaryInterval(), startHour, startMinute, endHour, endMinute);
        //设置闹钟。
        String hour = "";
        String min = "";
        boolean on = false;
        // The alarm is stored as a serialized Clock under "deviceClock_"; when the conversion
        // yields null, no alarm command is sent.
        String clockString = DeviceSharedPf.getInstance(getApplicationContext()).getString("deviceClock_", null);
        Clock clock = (Clock) Conversion.stringToObject(clockString);
        if (clock != null) {
            on = clock.isEnable;
            String time = clock.getTime();
            hour = time.split(":")[0];
            min = time.split(":")[1];
            HardSdk.getInstance().setAlarmClcok(0, (byte) 0xFF, Integer.valueOf(hour), Integer.valueOf(min), on);
        }

        // The in-progress flag is cleared only after every setting command has been issued, so the
        // collector check keeps treating the sync as running until here.
        MyApplication.syncInProgress = false;
        EventBus.getDefault().post(new SyncStatus(false));
    }

    public LinkService() {

    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    /**
     * Restores the remembered band from preferences into MyApplication before anything scans,
     * builds LinkTime with 360000 ms in total and 9000 ms ticks, then registers for EventBus and
     * HardSdk callbacks; the foreground notification opens ZLMainActivity when tapped.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        sharedPrefs = MySharedPf.getInstance(getApplicationContext());
        MyApplication.lastDeviceName = sharedPrefs.getString("device_name");
        MyApplication.lastDeviceAddress = sharedPrefs.getString("device_address");
        MyApplication.lastDeviceFactory = sharedPrefs.getString("device_factory");
        deviceInfoManager = DeviceOtherInfoManager.getInstance(getApplicationContext());

        linkTimer = new LinkTime(linkTimeoutMillis, linkTickMillis);

        EventBus.getDefault().register(this);
        HardSdk.getInstance().setHardSdkCallback(this);

        //初始化服务。
        noticeInfoManager = NoticeInfoManager.getInstance(getApplicationContext());
        deviceInfoManager = DeviceOtherInfoManager.getInstance(getApplicationContext());

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();


        Notification.Builder builder = new Notification.Builder(this.getApplicationContext()); //获取一个Notification构造器
        Intent nfIntent = new Intent(this, ZLMainActivity.class); //点击后跳转的界面

        builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, 0)) // 设置PendingIntent
                .setContentTitle(getString(R.string.app_name)) // 设置下拉列表中的标题
                .setSmallIcon(R.mipmap.appicon) // 设置状态栏内的小图标
                .setContentText(getString(R.string.lookDetail)) // 设置上下文内容
                .setWhen(System.currentTimeMillis()); // 设置该通知发生的时间

        Notification notification = builder.build(); // 获取构建好的Notification

        //以前台服务方式运行，通知ID为100
        startForeground(100, notification);
        // Receivers are registered last, once the managers and linkTimer they use exist.
        registerReceivers();
    }

    /**
     * Marks the band as manually off before disconnecting, so a disconnect result arriving
     * afterwards stops scanning instead of starting a reconnect; it then tells the UI reconnection
     * has ended and unregisters everything registered in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        MyApplication.isManOff = true;//标记为手动断开
        HardSdk.getInstance().disconnect();
        linkTimer.cancel();
        EventBus.getDefault().post(new ReConnectMsg(false, true));
        Log.d(TAG, "onDestroy: 发送了EventBus.getDefault().post(new ReConnectMsg(false,true));");
        connecting = false;
        unregisterReceiver(notificationReceiver);
        EventBus.getDefault().unregister(this);
        unregisterReceiver(bluetoothStateReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: 启动linkService");

        if (MyApplication.lastDeviceAddress != null) {
            if (!MyApplication.bandConnected) {
                reconnecting = true;
                connecting = false;
                linkTimer.cancel();
                // Scanning needs a stored factory; a missing value or the literal string "null"
                // skips the scan.
                if (MyApplication.lastDeviceFactory != null && !MyApplication.lastDeviceFactory.equals("null"))
                    startScan();
            }
        }

        // A null intent leaves fromNLService at whatever value it last had.
        if (intent != null) {
            MyApplication.fromNLService = intent.getBooleanExtra("isFromNLService", false);
        }

        // serviceStarted limits this to the first start command of this instance.
        if (MyApplication.bandConnected && !serviceStarted) {
            Log.d(TAG, "onStartCommand: do connectOper();3");
            onDeviceConnected();
        }
        serviceStarted = true;
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Ignored when the band is connected or a LinkTime attempt is running; otherwise it stops the
     * timer, restarts scanning and tells the UI a reconnect is under way.
     */
    @Subscribe
    public void startReConnect(StartReConnectTimer start) {
        Log.d(TAG, "ReConnectMsg StartReConnect: 收到开启重连提示:" + start);
        if (linkTimer != null) {
            if (MyApplication.bandConnected || connecting) {
                return;
            }
            linkTimer.cancel();
            startScan();
            EventBus.getDefault().post(new ReConnectMsg(true, false));
        }
    }

    @Subscribe
    public void syncBraceletDev(StepChangeNotify.SyncData data) {
        startDeviceSync();
    }

    private String toastMessage;

    /**
     * Dispatches HardSdk results by code: 3 requests sleep data, 2 requests heart-rate data while
     * a sync runs, 20 is a connect, 19 and 21 are disconnects, 199 and 200 end a sync, and 60
     * carries a signal reading.
     */
    @Override
    public void onCommandResult(int what, boolean status, Object result) {
        switch (what) {
            case 3:
                HardSdk.getInstance().syncAllSleepData();
                break;
            case 2:
                if (MyApplication.syncInProgress) {
                    syncing = true;

                    HardSdk.getInstance().syncAllHeartRateData();

                }
                break;
            case 21:
                Log.d(TAG, "handleMessage: CONNECT_TIME_OUT_MSG");
                toastMessage = getString(R.string.braceletTimeOut);
            // Code 21 falls through with its own text already set; the check below replaces the
            // text only for code 19.
            case 19:
                //手环连接断开回调
                Log.d(TAG, "handleMessage: DISCONNECT_MSG isAttempLinking" + connecting);
                reconnecting = false;
                if (what == 19) toastMessage = getString(R.string.braceletbreak);
                // Toasts only when the drop did not happen during a LinkTime retry.
                if (!connecting) {
                    Toast.makeText(getApplicationContext(), toastMessage, Toast.LENGTH_SHORT).show();
                }
                // Three or more weak readings in a row before the drop send the "lost_alarm"
                // broadcast; the counter is then reset for the next link.
                if (weakSignalCount >= 3) {
                    if (weakSignalCount >= 3) {
                        //发送连接断开的广播，
                        Intent intent = new Intent("lost_alarm");
                        MyApplication.getAppContext().sendBroadcast(intent);
                    }
                }
                weakSignalCount = 0;
                onDeviceDisconnected();
                break;
            case 20:
                //手环连接成功回调
                connected = false;
                Log.d(TAG, "handleMessage: CONNECTED_MSG");
                if (!MyApplication.fromNLService) {
                    Utils.showToast(this.getApplicationContext(), getString(R.string.startSync));
                }

                onDeviceConnected();

                break;
            case 199:
                //同步完成
                if (MyApplication.syncInProgress) {
                    syncFailed = false;
                    finishSync();
                }
                break;
            case 200:
                //同步超时
                stopScan();
                if (MyApplication.syncInProgress) {
                    syncTimeout = true;
                    finishSync();
                }

                break;
            case 56:
                syncing = true;
                break;
            case 60:
                //信号强度回调
                if (result != null) {
                    rssi = (int) result;
                    System.out.println("rssi_value:" + rssi);
                    // With the lost alarm on, readings of -90, -88 and -87 bring the count to 3,
                    // while a reading of -80 between them would have reset it to 0.
                    if (deviceInfoManager.isLostAlarmEnabled() && rssi <= -87) {
                        weakSignalCount++;
                    } else {
                        weakSignalCount = 0;
                    }
                }
                break;
        }
    }

    @Override
    public void onStatusResult(int type, int status) {

    }

    /**
     * Only logs the step and distance; the other data callbacks here do nothing.
     */
    @Override
    public void onSportDataResult(int step, float distance, int calories, boolean finished) {
        Log.i(TAG, step + " distance: " + distance);
    }


    @Override
    public void onDailyDataResult(int step, int distance, int calorie, int heartRate, int battery) {

    }

    @Override
    public void onSleepDataResult(int todayMinutes, int awakeOrAsleep, int length, int[] date, int[] startIndex, int[] endIndex) {

    }

    /**
     * Retry timer: 360000 ms in total with 9000 ms ticks calls reConnect about every 9 s for six
     * minutes, roughly 40 attempts, with connecting held true; onFinish clears connecting and
     * tells the UI reconnection has stopped.
     */
    public class LinkTime extends CountDownTimer {

        public LinkTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            connecting = false;

            cancel();
            Log.d(TAG, "onFinish: 发送了EventBus.getDefault().post(new ReConnectMsg(false,true));");
            EventBus.getDefault().post(new ReConnectMsg(false, true));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.i(TAG, " LinkTime 尝试连接 启动");
            connecting = true;
            // No attempt is made while no band has been remembered.
            if (MyApplication.lastDeviceAddress != null) {
                if (HardSdk.getInstance() != null) {
                    Log.d(TAG, "onTick: 尝试重连接  " + this);
                    HardSdk.getInstance().reConnect();
                }
            }
        }

    }

    /**
     * Stopping first keeps a single active scan for this callback even when called repeatedly;
     * each call restarts the 20 s scanTimeout, which relaunches the scan, so scanning runs in 20 s
     * cycles until a match, a connect or a manual off.
     */
    private void startScan() {
        Log.i(TAG, "  开始搜索 doDiscovery.......");
        bluetoothAdapter.stopLeScan(leScanCallback);
        bluetoothAdapter.startLeScan(leScanCallback);
        eventHandler.removeCallbacks(scanTimeout);
        eventHandler.postDelayed(scanTimeout, 20000);
    }

    /**
     * Also cancels scanTimeout so that a stopped scan is not relaunched.
     */
    private void stopScan() {
        Log.i(TAG, " 停止搜索stopDiscovery......." + this);
        bluetoothAdapter.stopLeScan(leScanCallback);
        eventHandler.removeCallbacks(scanTimeout);
    }

    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            Log.i(TAG, " isManOff: " + MyApplication.isManOff + " device: " + device.getName() + " addr: " + device.getAddress() + " tmpaddr: " + MyApplication.lastDeviceAddress + " tr: " + MyApplication.connectedAddress);
            if (MyApplication.bandConnected) {
                return;
            }

            // Only the remembered address counts, and not after a manual off; a match stops
            // scanning and waits 3.5 s before asking HardSdk to connect, and onDeviceDisconnected
            // cancels that wait.
            if (device.getAddress().equals(MyApplication.lastDeviceAddress) && !MyApplication.isManOff) {
                connecting = true;
                connected = true;
                stopScan();
                eventHandler.removeCallbacks(scanTimeout);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "run: refreshBleServiceUUID run");
                        HardSdk.getInstance().refreshBleServiceUUID(MyApplication.lastDeviceFactory,
                                MyApplication.connectedName, device.getAddress(), getApplicationContext());
                    }
                }, 3500);
                //延迟操作

            }
        }
    };

    /**
     * Rescans only while still disconnected and not manually off; otherwise the 20 s cycle ends
     * until something calls startScan again.
     */
    Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            if (MyApplication.bandConnected) {
                return;
            }
            if (MyApplication.isManOff) {
                return;
            }
            startScan();
        }
    };

    String connLogPath = Environment.getExternalStorageDirectory() + "/RuitekeConn.txt";
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
}
