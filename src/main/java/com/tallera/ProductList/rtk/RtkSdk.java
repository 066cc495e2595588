/*
 * Turns the generic SDK calls into this band's commands and routes its answers back up. initialize
 * builds a fresh BluetoothLeService and a WriteCommand over it. connect points DataProcessing's
 * callbacks at this object before opening the link. When the link is up it syncs the time, asks
 * for the version and then reports service ready; when the link is lost it forwards the status
 * code. The sleep sync is chained in onResult: the detail request, then the summaries request on
 * 21, then the exercises request on 4.
 */
package com.tallera.ProductList.rtk;

import android.content.Context;

import com.tallera.ProductList.BluetoothLeService;
import com.tallera.ProductNeed.Jinterface.IBleServiceInit;
import com.tallera.ProductNeed.Jinterface.ICommonSDKIntf;
import com.tallera.ProductNeed.Jinterface.IConnectionStateCallback;
import com.tallera.ProductNeed.Jinterface.IDataCallback;
import com.tallera.ProductNeed.Jinterface.IRealDataListener;
import com.tallera.ProductNeed.Jinterface.IRealDataSubject;
import com.tallera.app.MyApplication;
import com.tallera.core.BusProvider;
import com.tallera.utils.MySharedPf;

import java.util.Map;

/**
 * The SDK of this band model: commands through WriteCommand over BluetoothLeService, answers
 * through DataProcessing. A sync asks for each kind of record by its packet's opcode: 36 day
 * totals, 39 ten-minute records, 59 (54 on old firmware) sleep detail, 1A sleep summaries, 4D
 * exercises with their tracks and laps. DataProcessing's codes 21 (sleep detail done) and 4 (sleep
 * summaries done) move the sleep sync on here, 1 (ten-minute records done) goes on as 3, 109
 * (version read) stays here; the others go on to HardSdk.
 */
public class RtkSdk implements ICommonSDKIntf, IConnectionStateCallback, IDataCallback, IRealDataListener {
    private static RtkSdk instance;
    /**
     * Replaced on every initialize, and writeCommand is rebuilt over the new one each time.
     */
    private BluetoothLeService bluetoothLeService;
    private WriteCommand writeCommand;
    /**
     * These three listeners are set by the setters below. The callbacks call them with no null
     * test, so the setters must run before the band answers.
     */
    private IBleServiceInit bleServiceInit;
    private IDataCallback dataCallback;
    private IRealDataSubject realDataSubject;

    public static RtkSdk getInstance() {
        if (instance == null) {
            instance = new RtkSdk();
        }
        return instance;
    }

    @Override
    public boolean initialize(Context context) {
        // BluetoothLeService registers itself on the bus in its constructor. The old one is taken
        // off first so that a second initialize does not leave two services both answering
        // connection events.
        if (bluetoothLeService != null) {
            BusProvider.getBus().unregister(bluetoothLeService);
        }
        bluetoothLeService = new BluetoothLeService(context, this);
        writeCommand = new WriteCommand(bluetoothLeService);
        // The result of BandController's initialize is returned as this method's result.
        return bluetoothLeService.initialize();
    }

    @Override
    public void connect(String address) {
        // DataProcessing is a shared instance, so its callbacks are pointed back at this SDK on
        // every connect, before any notification can arrive.
        DataProcessing.getInstance().setDataCallback(this);
        DataProcessing.getInstance().setmIRealDataListener(this);
        bluetoothLeService.connect(address);
    }

    @Override
    public void disconnect() {
        bluetoothLeService.disconnect();
    }

    @Override
    public void OnConnetionStateResult(boolean flag, int commStatus) {
        // On a ready link the time sync and the version query are queued in that order, and then
        // HardSdk hears 20 through onBleServiceInitOK, not through onResult.
        if (flag) {
            bluetoothLeService.syncTime();
            bluetoothLeService.requestInfo();
            bleServiceInit.onBleServiceInitOK();
        } else {
            // On loss this carries BluetoothLeService's 19, which HardSdk uses to clear connected
            // and both timers.
            dataCallback.onResult(null, false, commStatus);
        }
    }

    @Override
    public void onResult(Object result, boolean statusFlag, int dataType) {
        // Example: after 59 is sent, DataProcessing reports 21, so 1A goes out. Its 4 then sends
        // 4D, and the exercise results fall through to default and reach HardSdk unchanged.
        switch (dataType) {
            case 1:
                // Ten-minute records done are renumbered to 3, the code HardSdk's callbacks know.
                dataCallback.onResult(result, statusFlag, 3);
                break;
            case 21:
                writeCommand.sendHexString("1A");
                break;
            case 4:
                writeCommand.sendHexString("4D");
                break;
            // The version reply is consumed here and reaches no screen.
            case 109:
                break;
            default:
                dataCallback.onResult(result, statusFlag, dataType);
        }
    }

    @Override
    public void onRealData(int step, float distance, int calorie, int heartRate, int blood, int dbp, int battery) {
        realDataSubject.onRealDataChanged(step, distance, calorie, heartRate, blood, dbp, battery);
    }

    @Override
    public void setOnServiceInitListener(IBleServiceInit ibleServiceInit) {
        bleServiceInit = ibleServiceInit;
    }

    @Override
    public void setIDataCallBack(IDataCallback iDataCallback) {
        dataCallback = iDataCallback;
    }

    @Override
    public void setRealDataSubject(IRealDataSubject iRealDataSubject) {
        realDataSubject = iRealDataSubject;
    }

    @Override
    public void setHeightAndWeight(int height, int weight, int age, String sex) {
        writeCommand.setHeight(height);
        writeCommand.setWeight(weight);
        writeCommand.setAge(age);
        writeCommand.setSex(sex);
    }

    @Override
    public void syncAllStepData() {
        writeCommand.sendHexString("36");
    }

    @Override
    public void syncAllHeartRateData() {
        writeCommand.sendHexString("39");
    }

    @Override
    public void syncAllSleepData() {
        // The sleep detail opcode follows DataProcessing's isNewVersion flag at the moment of the
        // call.
        writeCommand.sendHexString(DataProcessing.getInstance().isNewVersion ? "59" : "54");
    }

    @Override
    public void queryDeviceVesion() {
        writeCommand.queryDeviceVersion();
    }

    @Override
    public void sendCallOrSmsInToBLE(String phone, int callOrSms, String name, String msg) {
        // 2 selects an incoming call, which carries no message text. Any other value is sent as an
        // SMS with msg.
        if (callOrSms == 2) {
            writeCommand.sendCallInfo(phone, name);
        } else {
            writeCommand.sendSmsInfo(phone, name, msg);
        }
    }

    @Override
    public void sendQQWeChatTypeCommand(int type, String content) {
        writeCommand.sendQQWeChatTypeCommand(type, content);
    }

    @Override
    public void sendSedentaryRemindCommand(int isOpen, int time, int startHour, int startMinute, int endHour, int endMinutes) {
        writeCommand.sendSedentaryRemindCommand(isOpen, time, startHour, startMinute, endHour, endMinutes);
    }

    @Override
    public void sendOffHookCommand() {
        writeCommand.sendOffHookCommand();
    }

    @Override
    public void setAlarmClcok(int index, byte dateType, int hour, int minute, boolean isOpen) {
        writeCommand.setAlarmClock(index, dateType, hour, minute, isOpen);
    }

    @Override
    public void changeAutoHeartRate(boolean isOpen) {
        writeCommand.setAutoHeartRate(isOpen);
    }

    @Override
    public void changeMetric(boolean imperial) {
        writeCommand.setMetric(imperial);
    }

    @Override
    public void startRateTest() {
        // 2 starts the band's heart-rate test and 3 stops it.
        writeCommand.sendRateTestCommand(2);
    }

    @Override
    public void stopRateTest() {
        writeCommand.sendRateTestCommand(3);
    }

    @Override
    public void resetBracelet() {
        writeCommand.resetBracelet();
    }

    @Override
    public void changePalming(boolean isOpen) {
        writeCommand.changePalming(isOpen);
    }

    @Override
    public void writeCommand(String cmd) {
        writeCommand.sendHexString(cmd);
    }

    @Override
    public void setScreenOnTime(int screenTime) {
        writeCommand.setScreenOnTime(screenTime);
    }

    @Override
    public boolean isSupportBloodPressure(String mac) {
        // The mac is ignored, and the answer is the stored preference.
        return MySharedPf.getInstance(MyApplication.getAppContext()).isSupportBlood();
    }

    // This band has no command in this tree for the members below.

    @Override
    public void setTarget(int target, int i) {
    }

    /**
     * Heart rate and reset are reported as supported; the lost-band reminder and power-off are
     * not.
     */
    @Override
    public boolean isSupportHeartRate(String mac) {
        return true;
    }

    @Override
    public void syncBraceletDataToDb() {
    }

    @Override
    public boolean isSupportUnLostRemind(String mac) {
        return false;
    }

    @Override
    public boolean isSupportOffPower() {
        return false;
    }

    @Override
    public boolean isSupportResetBand() {
        return true;
    }

    @Override
    public void readBraceletConfig() {
    }

    @Override
    public void refreshBleServiceUUID() {
    }

    @Override
    public void stopVibration() {
    }

    @Override
    public void setUnLostRemind(boolean isOpen) {
    }

    @Override
    public void findBand(int type) {
    }

    @Override
    public void getSportTenData() {
    }

    /**
     * One alarm slot is reported.
     */
    @Override
    public int getAlarmNum() {
        return 1;
    }

    @Override
    public Map<Integer, Integer> queryOneHourStep(String params) {
        return null;
    }

    @Override
    public void noticeRealTimeData() {
    }

    @Override
    public void readRssi() {
    }

    @Override
    public void openFuncRemind(int funcFlag, boolean isOpen) {
    }

    @Override
    public void checkVersionAvailable() {
    }

    @Override
    public boolean isThirdSdk() {
        return false;
    }

    @Override
    public void startUpdateBLE() {
    }

    @Override
    public void cancelUpdateBle() {
    }
}
