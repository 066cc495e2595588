/*
 * Contract for a band SDK: Bluetooth setup and connection by address, listener registration,
 * profile and settings commands, capability checks, data sync, heart-rate tests and firmware
 * update. initialize reports whether Bluetooth is usable. The listeners set through
 * setOnServiceInitListener, setIDataCallBack and setRealDataSubject receive whatever the
 * implementation reports.
 */
package com.tallera.ProductNeed.Jinterface;

import android.content.Context;

import java.util.Map;

public interface ICommonSDKIntf {/**
     * 初始化 蓝牙（返回蓝牙是否可用）
     * @return 返回bluetooth是否可用
     */
    boolean initialize(Context context);

    /**
     * 连接不同设备
     * @param address 蓝牙地址
     */
    void connect(String address);

    void disconnect();

    void setOnServiceInitListener(IBleServiceInit ibleServiceInit);

    /**
     * Registers the callback that gets each result as an object, with a status flag and an integer
     * data type.
     */
    void setIDataCallBack(IDataCallback iDataCallback);

    /**
     * 设置信息，用于计算卡路里等
     * @param height 身高  厘米
     * @param weight 体重  公斤
     * @param age 年龄
     * @param sex 性别“男”或者“女”
     */
    void setHeightAndWeight(int height,int weight,int age,String sex);

    /**
     * 是否支持心率
     * @param mac 设备mac地址
     *
     * @return 支持返回true,不支持返回false
     */
    boolean isSupportHeartRate(String mac);

    void syncBraceletDataToDb();

    /**
     * 是否支持血压
     */
    boolean isSupportBloodPressure(String mac);

    boolean isSupportUnLostRemind(String mac);

    /**
     * These two capability checks take no MAC address, unlike the per-device checks above them.
     */
    boolean isSupportOffPower();

    boolean isSupportResetBand();

    /**
     * 同步手环配置，例如公英制等
     */
    void readBraceletConfig();

    void queryDeviceVesion();

    void refreshBleServiceUUID();

    /**
     * callOrSms chooses whether this is a call or an SMS notification.
     */
    void sendCallOrSmsInToBLE(String phone, int callOrSms, String name, String msg);

    void sendQQWeChatTypeCommand(int type, String content);

    void sendSedentaryRemindCommand(int isOpen, int time, int startHour, int startMinute, int endHour, int endMinute);

    void stopVibration();

    void sendOffHookCommand();

    void setUnLostRemind(boolean isOpen);

    void findBand(int type);

    void setAlarmClcok(int index, byte dateType, int hour, int minute, boolean isOpen);

    void getSportTenData();

    int getAlarmNum();

    void changeAutoHeartRate(boolean isOpen);

    void changeMetric(boolean imperial);

    void syncAllSleepData();

    void syncAllStepData();
    void syncAllHeartRateData();



    /**
     * 开启心率测试
     */
    void startRateTest();

    Map<Integer, Integer> queryOneHourStep(String params);

    void noticeRealTimeData();

    void resetBracelet();

    void changePalming(boolean isOpen);

    void readRssi();

    void openFuncRemind(int funcFlag, boolean isOpen);

    /**
     * Registers the subject that receives real-time activity, sleep and battery changes.
     */
    void setRealDataSubject(IRealDataSubject iRealDataSubject);

    void checkVersionAvailable();


    /**
     * 停止心率测试
     */
    void stopRateTest();

    void writeCommand(String cmd);

    boolean isThirdSdk();

    void setScreenOnTime(int screenTime);

    void setTarget(int target, int i);

    void startUpdateBLE();
    void cancelUpdateBle();
}
