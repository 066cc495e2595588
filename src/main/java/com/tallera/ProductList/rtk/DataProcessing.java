/*
 * Decodes byte packets from a connected device and stores what they carry. processingData turns
 * each packet into a hex string and sends it, by its first byte, to a handler that reads
 * little-endian fields and writes them through SqlHelper, MySharedPf and EventBus. Handlers report
 * progress codes to the IDataCallback. Several kinds of data span many packets and build up in
 * fields: sleep detail in daySleep, ten-minute samples in tenDataList, GPS points in latsList with
 * exerciseData, and lap records in singleData. isNewVersion is set from the 2E packet and decides
 * which sleep-detail packet type is accepted, so that packet should arrive first. The callback and
 * listeners must be set before the matching packets arrive, because handlers call them directly.
 */
package com.tallera.ProductList.rtk;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.tallera.ProductNeed.Jinterface.IDataCallback;
import com.tallera.ProductNeed.Jinterface.IDataProcessing;
import com.tallera.ProductNeed.Jinterface.IRealDataListener;
import com.tallera.ProductNeed.Jinterface.ISleepListener;
import com.tallera.ProductNeed.db.SqlHelper;
import com.tallera.ProductNeed.entity.SleepModel;
import com.tallera.app.MyApplication;
import com.tallera.entry.ExerciseData;
import com.tallera.entry.Lats;
import com.tallera.entry.OneMinitueData;
import com.tallera.entry.SingleCircleData;
import com.tallera.entry.SleepActivity;
import com.tallera.entry.SportData;
import com.tallera.entry.TenData;
import com.tallera.eventbus.CommonSupportType;
import com.tallera.eventbus.SleepChange;
import com.tallera.tool.WriteStreamAppend;
import com.tallera.utils.DigitalTrans;
import com.tallera.utils.MySharedPf;
import com.tallera.utils.TimeUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Has one shared instance, from getInstance, so every field below keeps its value between packets
 * and between callers.
 */
public class DataProcessing implements IDataProcessing {


    /**
     * Set once a run of 39 packets reaches the current ten-minute slot. Slot 0 clears it, so each
     * run is saved at most once.
     */
    private boolean isSerialAlready;
    private IDataCallback mIDataCallBack;
    private ISleepListener mISleepListener;
    private IRealDataListener mIRealDataListener;
    private String bufferData = "";
    private static DataProcessing mDataProcessing;
    private final String TAG = DataProcessing.class.getSimpleName();
    /**
     * Decimal version number built by dealWith2E from two bytes.
     */
    int ver = 0;

    /**
     * Laps parsed from one final 56 packet. It is cleared after each save, so laps never carry
     * over to the next exercise.
     */
    private List<SingleCircleData> singleCircleDataList = new ArrayList<>();

    /**
     * Hex payload of the lap packets gathered so far. A type 01 packet resets it, other types
     * extend it, and type 08 parses it.
     */
    String singleData;
    /**
     * Start time of the current exercise, from the last accepted 56 header, in year-MM-dd HH:mm
     * form. It becomes the date of every lap and the key used to find the exercise.
     */
    String lastTime = "";
    boolean isNewExcise = false;
    boolean isGetVersion = false;
    /**
     * Recomputed on each 2E packet from the stored version and product code. It makes
     * processingData accept 54 packets while false and 59 packets while true, and it changes how
     * dealWithSleep merges its totals.
     */
    boolean isNewVersion = false;
    /**
     * Concatenated hex payload of the sleep-detail packets. It is reset on the first packet, which
     * is number 0 for 54 packets and number 1 for 59 packets.
     */
    String daySleep = "";
    /**
     * Date, from the header, of the last complete 59 sleep-detail set.
     */
    String sleepDate = "";
    /**
     * Exercise record that the GPS track in progress belongs to. The first 53 packet sets it, and
     * the last one saves it.
     */
    ExerciseData exerciseData;

    /**
     * Reports code 199 to the callback. dealWithSleep posts it 3 seconds after an all-zero sleep
     * packet, removing any pending copy first, so each new end marker restarts the wait.
     */
    Runnable syncFinish = new Runnable() {
        @Override
        public void run() {
            mIDataCallBack.onResult(null, true, 199);
        }
    };
    /**
     * Used only as a timer for syncFinish. dealWithExcise clears all its callbacks, so an exercise
     * packet cancels a pending 199 report.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Ten-minute samples from the current run of 39 packets, saved as one list when the run
     * reaches the current slot.
     */
    List<TenData> tenDataList = new ArrayList<>();
    /**
     * Points of the GPS track being assembled. It is cleared only when a new track starts.
     */
    List<Lats> latsList = new ArrayList<>();

    /**
     * Creates the instance on the first call. Later calls return that same object.
     */
    public static DataProcessing getInstance() {
        if (mDataProcessing == null) {
            mDataProcessing = new DataProcessing();
        }
        return mDataProcessing;
    }

    private DataProcessing() {
    }

    @Override
    public void processingData(byte[] srcData) {
        // The first two hex characters, the packet's first byte, pick the handler. A packet with
        // no matching code is ignored.
        String hexData = DigitalTrans.bytesToHex(srcData);
        String hexModel = hexData.substring(0, 2);
        // Codes made of letters are upper-cased before comparing, so hex output in either case
        // matches. The all-digit codes need no case change.
        if (hexModel.toUpperCase().equals("2E")) {
            dealWith2E(hexData);
        } else if (hexModel.equals("33")) {
            dealWith33(hexData);
        } else if (hexModel.equals("36")) {
            dealWith36(hexData);
            isGetVersion = false;
        } else if (hexModel.equals("38")) {
            isGetVersion = true;
            dealWithTenDataAuto(hexData);
        } else if (hexModel.equals("39")) {
            isGetVersion = true;
            dealWithTenDataByHandles(hexData);
        } else if (hexModel.toUpperCase().equals("1A")) {
            dealWithSleep(hexData);
        } else if (hexModel.toUpperCase().equals("54") && !isNewVersion) {
            dealWithDayDetailSleep(hexData);
        } else if (hexModel.toUpperCase().equals("59") && isNewVersion) {
            isGetVersion = false;
            dealWithSleepPic(hexData);
        } else if (hexModel.toUpperCase().equals("4D")) {
            dealWithExcise(hexData);
        } else if (hexModel.toUpperCase().equals("53")) {
            dealWithMap(hexData);
        } else if (hexModel.toUpperCase().equals("56")) {
            dealWithSingleCicle(hexData);
        }
    }

    public void setDataCallback(IDataCallback callback) {
        mIDataCallBack = callback;
    }

    public void setSleepListener(ISleepListener sleepListener) {
        mISleepListener = sleepListener;
    }

    public void setmIRealDataListener(IRealDataListener mIRealDataListener) {
        this.mIRealDataListener = mIRealDataListener;
    }

    /**
     * 处理实时运动数据
     *
     * @param data
     */
    private void dealWith33(String data) {
        // Step count is a 16-bit little-endian value. The bytes 01 02 give 1 + 2 * 256 = 513.
        int stepLow = DigitalTrans.hexToInt(data.substring(2, 4));
        int stepHigh = DigitalTrans.hexToInt(data.substring(4, 6));
        int step = stepHigh * 256 + stepLow;
        int distanceLow = DigitalTrans.hexToInt(data.substring(6, 8));
        int distanceHigh = DigitalTrans.hexToInt(data.substring(8, 10));
        // Distance arrives in units ten times smaller than the value that is stored and reported,
        // so it is multiplied by 10 at both places.
        int distance = distanceHigh * 256 + distanceLow;
        int calorieLow = DigitalTrans.hexToInt(data.substring(10, 12));
        int calorieMiddle = DigitalTrans.hexToInt(data.substring(12, 14));
        int calorieHigh = DigitalTrans.hexToInt(data.substring(14, 16));
        int calorieFourth = DigitalTrans.hexToInt(data.substring(16, 18));
        // 两段16位的卡路里相加
        int calorie = calorieLow + calorieMiddle * 256 + (calorieHigh + calorieFourth * 256);
        int battery = DigitalTrans.hexToInt(data.substring(18, 20));
        // Field order in the packet is battery, blood, heart, dbp, so dbp comes from the last byte
        // even though it is read before blood and heart.
        int dbp = DigitalTrans.hexToInt(data.substring(24, 26));
        int blood = DigitalTrans.hexToInt(data.substring(20, 22));
        int heart = DigitalTrans.hexToInt(data.substring(22, 24));

        // The listener gets the values as decoded, before anything is saved, in the order step,
        // distance, calorie, heart, blood, dbp, battery.
        mIRealDataListener.onRealData(step, distance * 10, calorie, heart, blood, dbp, battery);

        // 保存数据到数据库
        SportData sportData = SqlHelper.getInstance().querySport(MyApplication.visitorType, TimeUtil.today());
        // The record for today is updated in place. Fields not set here, such as the min and max
        // heart written by dealWith36, keep their stored values.
        sportData.setDate(TimeUtil.today());
        sportData.setAccount(MyApplication.visitorType);
        sportData.setStep(step);
        sportData.setCalories(calorie);
        sportData.setDistance(distance * 10);
        sportData.stepGoal = MySharedPf.getInstance(MyApplication.getAppContext()).getStepGoal();
        sportData.setStepGoal(MySharedPf.getInstance(MyApplication.getAppContext()).getStepGoal());
        // Heart values 0 and 255 count as no reading, so the last valid current heart is kept.
        if (heart != 0 && heart != 255) {
            sportData.setCurrentHeart(heart);
        }
        SqlHelper.getInstance().saveSport(sportData);

        // 保存每一分钟的心跳
        int hourInMinutes = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60;
        // Minute of the day, from 0 to 1439. It is compared with lastMoment to find when a new
        // minute starts.
        int currentTime = hourInMinutes + Calendar.getInstance().get(Calendar.MINUTE);
        // Valid readings build up in heartList until the minute changes.
        if (heart != 0 && heart != 255) {
            heartList.add(heart);
        }
        // When the minute changes, the average of the list is saved under the previous minute. The
        // reading just added is part of that average. For example, readings 70 and 72 at minute
        // 495 and then 74 at minute 496 save a heart of 72 at moment 495. On the first flush
        // lastMoment is still 0, so the current minute is used.
        if ((lastMoment != currentTime) && heartList.size() > 0) {
            OneMinitueData oneMinitue = new OneMinitueData();
            oneMinitue.account = MyApplication.visitorType;
            oneMinitue.date = TimeUtil.today();
            oneMinitue.moment = lastMoment == 0 ? currentTime : lastMoment;
            oneMinitue.heart = getHeartAvg(heartList);
            SqlHelper.getInstance().saveOneMinute(oneMinitue);
            lastMoment = currentTime;
            heartList.clear();
        }
    }

    /**
     * Minute of the day of the last saved average. It is 0 until the first one is saved.
     */
    int lastMoment = 0;
    /**
     * Valid heart readings gathered since the last saved average.
     */
    List<Integer> heartList = new ArrayList<>();

    /**
     * Handles a daily history record. Each packet updates the stored sport data for its own date,
     * and an all-zero date marks the end of the history.
     */
    private void dealWith36(String data) {
        // Max and min heart are bytes 15 and 16 and are read as single bytes.
        int maxHeart = DigitalTrans.hexToInt(data.substring(30, 32));
        int minHeart = DigitalTrans.hexToInt(data.substring(32, 34));
        int sumStepsLow = DigitalTrans.hexToInt(data.substring(2, 4));
        int sumStepsHigh = DigitalTrans.hexToInt(data.substring(4, 6));
        int sumSteps = sumStepsHigh * 256 + sumStepsLow;

        int caloriesLow = DigitalTrans.hexToInt(data.substring(10, 12));
        int caloriesmiddle = DigitalTrans.hexToInt(data.substring(12, 14));
        int caloriesmiddleHigh = DigitalTrans.hexToInt(data.substring(14, 16));
        int caloriesHigh = DigitalTrans.hexToInt(data.substring(16, 18));
        int calories = caloriesHigh * 256 + caloriesmiddleHigh + caloriesmiddle * 256 + caloriesLow;

        int distanceLow = DigitalTrans.hexToInt(data.substring(6, 8));
        int distanceHigh = DigitalTrans.hexToInt(data.substring(8, 10));
        int distance = distanceHigh * 256 + distanceLow;

        int month = DigitalTrans.hexToInt(data.substring(22, 24));
        int date = DigitalTrans.hexToInt(data.substring(24, 26));
        // The year is little-endian. The high byte's hex comes first in the joined string, so the
        // bytes 34 12 are read as 0x1234.
        int year = DigitalTrans.hexToInt(data.substring(20, 22) + data.substring(18, 20));
        String dateString = DigitalTrans.padTwoDigits(String.valueOf(year)) + "-" +
                DigitalTrans.padTwoDigits(month + "") + "-" + DigitalTrans.padTwoDigits(date + "");
        Log.i(TAG, "Sport time:" + dateString + " calo: " + calories);
        // A record whose year, month and day are all zero ends the history. It reports code 2 and
        // saves nothing.
        if (dateString.equals("00-00-00")) {
            Log.d(TAG, "dealWith36: next");
            mIDataCallBack.onResult(null, true, 2);
        } else {

            Calendar calendar = Calendar.getInstance();
            // Records dated in a future year are dropped.
            if (calendar.get(Calendar.YEAR) < year) {
                return;
            }
            // Years from 11 to 2009 are also dropped, while years 0 to 10 still pass.
            if (year > 10 && year < 2010) {
                return;
            }
            SportData sportData = SqlHelper.getInstance().querySport(MyApplication.visitorType, dateString);
            sportData.setAccount(MyApplication.visitorType);
            sportData.setDate(dateString);
            sportData.setDistance(distance * 10);
            sportData.setStep(sumSteps);
            sportData.setCalories(calories);
            // The step goal from preferences is used only when the stored record has none, so a
            // goal already saved for that day is kept.
            if (sportData.getStepGoal() == 0) {
                sportData.setStepGoal(MySharedPf.getInstance(MyApplication.getAppContext()).getStepGoal());
            }
            // The heart range is stored only when both values are nonzero and the max is not 255.
            // If there is no valid current heart, the midpoint is used: min 60 and max 120 give
            // 90.
            if (maxHeart != 0 && minHeart != 0 && maxHeart != 255) {
                sportData.minHeart = minHeart;
                sportData.maxHeart = maxHeart;
                if (sportData.currentHeart == 0 || sportData.currentHeart == 255) {
                    sportData.currentHeart = (sportData.minHeart + sportData.maxHeart) / 2;
                }
            }
            if(dateString.equals("00-00-00")){
                Log.d(TAG, "dealWith36: next");
                mIDataCallBack.onResult(null, true, 2);
            }else {
                SqlHelper.getInstance().saveSport(sportData);
            }

        }

    }

    /**
     * 十分钟手环同步回来
     */
    private void dealWithTenDataAuto(String data) {
        // Handles a ten-minute sample pushed by the device. Each packet is saved at once as its
        // own record. Unlike dealWith33, steps and slot are big-endian here, with the high byte
        // first.
        int heart = DigitalTrans.hexToInt(data.substring(2, 4));
        int stepHigh = DigitalTrans.hexToInt(data.substring(4, 6));
        int stepLow = DigitalTrans.hexToInt(data.substring(6, 8));
        int slotHigh = DigitalTrans.hexToInt(data.substring(8, 10));
        int slotLow = DigitalTrans.hexToInt(data.substring(10, 12));
        int dbp = DigitalTrans.hexToInt(data.substring(12, 14));
        int sbp = DigitalTrans.hexToInt(data.substring(14, 16));
        TenData tenData = new TenData();
        tenData.setDate(TimeUtil.today());
        tenData.setAccount(MyApplication.visitorType);
        // The slot index counts ten-minute blocks from midnight. The bytes 00 2A give slot 42,
        // which is moment 420, or 07:00.
        tenData.setMoment((slotHigh * 256 + slotLow) * 10);
        tenData.setSbp(sbp);
        tenData.setDbp(dbp);
        // A heart of 255 leaves the heart unset on the record, while 0 is stored as given.
        if (heart != 255) {
            tenData.setHeart(heart);
        }
        tenData.setStep(stepHigh * 256 + stepLow);
        SqlHelper.getInstance().saveTenData(tenData);
    }

    /**
     * Same layout as dealWithTenDataAuto, but the samples are gathered and saved as one list once
     * the run reaches the current time.
     */
    private void dealWithTenDataByHandles(String data) {
        int heart = DigitalTrans.hexToInt(data.substring(2, 4));
        int stepHigh = DigitalTrans.hexToInt(data.substring(4, 6));
        int stepLow = DigitalTrans.hexToInt(data.substring(6, 8));
        int slotHigh = DigitalTrans.hexToInt(data.substring(8, 10));
        int slotLow = DigitalTrans.hexToInt(data.substring(10, 12));
        int dbp = DigitalTrans.hexToInt(data.substring(12, 14));
        int sbp = DigitalTrans.hexToInt(data.substring(14, 16));
        Calendar ca = Calendar.getInstance();
        int nowMinute = ca.get(Calendar.MINUTE) + ca.get(Calendar.HOUR_OF_DAY) * 60;
        // Index of the current ten-minute slot. At 14:35 the minute is 875, so the slot is 87.
        int nowPosition = nowMinute / 10;
        TenData tenData = new TenData();
        tenData.setDate(TimeUtil.today());
        tenData.setAccount(MyApplication.visitorType);
        tenData.setMoment((slotHigh * 256 + slotLow) * 10);
        tenData.setSbp(sbp);
        tenData.setDbp(dbp);
        if (heart != 255) {
            tenData.setHeart(heart);
        }
        tenData.setStep(stepHigh * 256 + stepLow);

        // Daily min and max heart are kept in preferences under keys that start with today's date.
        // The defaults, 1000 and 0, make the first valid reading set both.
        int minHeart = MySharedPf.getInstance(MyApplication.getAppContext()).getInt(TimeUtil.today() + "_minHeart", 1000);
        int maxHeart = MySharedPf.getInstance(MyApplication.getAppContext()).getInt(TimeUtil.today() + "_maxHeart", 0);
        if (heart != 0 && heart != 255) {
            if (heart < minHeart) {
                MySharedPf.getInstance(MyApplication.getAppContext()).putInt(TimeUtil.today() + "_minHeart", heart);
            }
            if (heart > maxHeart) {
                MySharedPf.getInstance(MyApplication.getAppContext()).putInt(TimeUtil.today() + "_maxHeart", heart);
            }
        }
        // Slot 0 starts a new run. It empties the list and allows one more save.
        if (slotHigh * 256 + slotLow == 0) {
            isSerialAlready = false;
            tenDataList.clear();
        }
        tenDataList.add(tenData);
        // The first sample at or past the current slot saves the whole list and reports code 1.
        // For example, at 14:35 the samples for slots 0 to 87 are saved when slot 87 arrives.
        // Later samples are still added but not saved until the next slot 0.
        if (slotHigh * 256 + slotLow >= nowPosition && !isSerialAlready) {
            isSerialAlready = true;
            // 保存
            SqlHelper.getInstance().saveTenDataList(tenDataList);

            mIDataCallBack.onResult(null, true, 1);
        }
    }

    /**
     * Reads device information and stores it in preferences, so the other handlers and
     * isNewVersion can read it back.
     */
    private void dealWith2E(String data) {
        String productCode = data.substring(2, 6);
        String alarm = data.substring(34, 36);
        // The version is the low byte plus 100 times the high byte, written in decimal. The bytes
        // 44 01 give 68 + 100 = 168.
        String version = (DigitalTrans.hexToInt(data.substring(18, 20)) +
                DigitalTrans.hexToInt(data.substring(20, 22)) * 100) + "";
        ver = Integer.parseInt(version);
        String type = data.substring(6, 8);
        MySharedPf.getInstance(MyApplication.getAppContext()).setDeviceType(type);

        // These flags parse the two characters as a decimal number, so only the text 01 gives
        // true.
        boolean isSupportBlood = Integer.valueOf(data.substring(8, 10)) == 1 ? true : false;
        boolean isSupportGps = Integer.valueOf(data.substring(10, 12)) == 1 ? true : false;


        String low_1_2 = data.substring(12, 14);
        String binary = DigitalTrans.hexToBinary(low_1_2);
        Log.i(TAG, "dealWith2E binary: " + binary + " version: " + version);
        MySharedPf.getInstance(MyApplication.getAppContext()).setSupportBlood(isSupportBlood);
        MySharedPf.getInstance(MyApplication.getAppContext()).setSupportGps(isSupportGps);

        MySharedPf.getInstance(MyApplication.getAppContext()).setProductCode(productCode);
        MySharedPf.getInstance(MyApplication.getAppContext()).setExtraFlags(alarm);


        // The version and product code must be stored before isNewVersion() runs, because it reads
        // them back from preferences.
        MySharedPf.getInstance(MyApplication.getAppContext()).setVersion(version);
        isNewVersion = isNewVersion();
        // Code 109 is reported first. The CommonSupportType event is posted last, after all the
        // support flags have been written.
        mIDataCallBack.onResult(null, true, 109);
        Log.i(TAG, "dealWith2E: " + data + " isGetVersion =" + isGetVersion + " isNewVersion: " + isNewVersion);
        Log.i(TAG, "dealWith2E: " + data + " isSupportBlood =" + isSupportBlood + " isSupportGPS: " + isSupportGps);
        EventBus.getDefault().post(new CommonSupportType());
    }

    /**
     * 每日睡眠详细数据
     *
     * @param data
     */
    private void dealWithDayDetailSleep(String data) {
        // 总包数
        int bigPackLength = DigitalTrans.hexToInt(data.substring(2, 4));
        // 包序号
        int packNumber = DigitalTrans.hexToInt(data.substring(4, 6));
        // 总数据
        String value = data.substring(6, data.length());
        // Packet 0 starts a new detail set. Every other packet appends its payload after the
        // 3-byte prefix.
        if (packNumber == 0) {
            daySleep = "";
        }
        daySleep = daySleep + value;
        // Completion is decided by the packet number alone. Code 21 is reported once the number
        // reaches 10, and again for each later packet. dealWithSleep reads the gathered daySleep
        // afterwards.
        if (packNumber >= 10) {
            mIDataCallBack.onResult(null, true, 21);
            Log.i(TAG, "dealWithDayDetailSleep 详细: " + daySleep);
        }
        Log.i(TAG, "dealWithDayDetailSleep: " + packNumber);
    }

    /**
     * Handles a daily sleep summary. It merges the totals into the stored SleepModel and, for
     * today's record, also turns the gathered detail into stage arrays.
     */
    private void dealWithSleep(String data) {
        String month = data.substring(6, 8);
        String day = data.substring(8, 10);
        // The year is little-endian: bytes 1 and 2 are joined high byte first before parsing.
        String year = data.substring(4, 6) + data.substring(2, 4);
        int monthHex = DigitalTrans.hexToInt(month);
        int dayHex = DigitalTrans.hexToInt(day);
        int yearHex = DigitalTrans.hexToInt(year);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, yearHex);
        calendar.set(Calendar.MONTH, monthHex - 1);
        calendar.set(Calendar.DATE, dayHex);
        // nextTime is the day after the record's date. It is used when sleep starts late in the
        // evening.
        calendar.add(Calendar.DATE, 1);
        String nextTime = TimeUtil.formatDate(calendar.getTime());
        String time = DigitalTrans.padTwoDigits(yearHex + "") + "-" + DigitalTrans.padTwoDigits(monthHex + "") + "-" + DigitalTrans.padTwoDigits(dayHex + "");
        Calendar ca = Calendar.getInstance();
        int currentYear = ca.get(Calendar.YEAR);
        // These are the same year filters as dealWith36. They drop future years and years 11 to
        // 2009.
        if (currentYear < yearHex) {
            return;
        }
        if (yearHex > 10 && yearHex < 2010) {
            return;
        }

        int deepSleepLow = DigitalTrans.hexToInt(data.substring(18, 20));
        int deepSleepHigh = DigitalTrans.hexToInt(data.substring(20, 22));
        int deepSleep = deepSleepLow + deepSleepHigh * 256;
        int lightSleepLow = DigitalTrans.hexToInt(data.substring(22, 24));
        int lightSleepHigh = DigitalTrans.hexToInt(data.substring(24, 26));
        int lightSleep = lightSleepLow + lightSleepHigh * 256;
        int soberLow = DigitalTrans.hexToInt(data.substring(26, 28));
        int soberHigh = DigitalTrans.hexToInt(data.substring(28, 30));
        int soberSleep = soberLow + soberHigh * 256;
        int soberNumLow = DigitalTrans.hexToInt(data.substring(30, 32));
        int soberNumHigh = DigitalTrans.hexToInt(data.substring(32, 34));
        int soberNum = soberNumLow + soberNumHigh * 256;
        SleepModel sleepModel = SqlHelper.getInstance().querySleep(MyApplication.visitorType, time);
        sleepModel.account = MyApplication.visitorType;
        // Start of sleep as minutes since midnight, from an hour byte and a minute byte. 22:30
        // gives 1350.
        int startTime = DigitalTrans.hexToInt(data.substring(34, 36)) * 60 + DigitalTrans.hexToInt(data.substring(36, 38));
        // Wraps at midnight. For example, start 1380 (23:00) plus 480 min gives 420, which is
        // 07:00.
        int endTime = (startTime + deepSleep + lightSleep + soberSleep) % ONEDAY_MIN;
        sleepModel.date = time;
        // On new firmware, a model that already has totals, filled by parseSleepData from 59
        // packets, keeps them and only gets its date set. Otherwise every summary field is
        // overwritten here.
        if (isNewVersion && sleepModel.totalTime > 0) {
            sleepModel.date = time;
        } else {
            // 18点以后入睡的记到第二天
            if (startTime > 1080) {
                sleepModel.date = nextTime;
            }
            sleepModel.deepTime = deepSleep;
            sleepModel.lightTime = lightSleep;
            sleepModel.soberTime = soberSleep;
            sleepModel.soberNum = soberNum;
            sleepModel.totalTime = deepSleep + soberSleep + lightSleep;
            sleepModel.endSleep = TimeUtil.formatTime(endTime);
            sleepModel.startSleep = TimeUtil.formatTime(startTime);
        }
        Log.i(TAG, "sleep 日期 每天一笔: " + time + "  睡眠总时长：" + sleepModel.totalTime +
                " 开始时间: " + sleepModel.startSleep +
                " 起床时间:" + sleepModel.endSleep + " 清醒时间：" + soberSleep +
                " 深睡：" + deepSleep + " 浅睡：" + lightSleep);
        // An all-zero date ends the sleep history. It posts SleepChange, reports code 4, and
        // restarts the 3-second wait before syncFinish reports 199. Year 0 passes the filters
        // above, so this branch is reachable.
        if (time.equals("00-00-00")) {
            EventBus.getDefault().post(new SleepChange());
            mIDataCallBack.onResult(null, true, 4);
            handler.removeCallbacks(syncFinish);
            handler.postDelayed(syncFinish, 3000);
        } else {
            // Detail is processed only if detail chunks were gathered, the model is dated today
            // and it has time. Otherwise the summary alone is saved.
            if (daySleep.length() > 0 && sleepModel.date.equals(TimeUtil.today()) && sleepModel.totalTime > 0) {
                SqlHelper.getInstance().saveSleep(MyApplication.visitorType, sleepModel);
                // New firmware already saved its detail in dealWithSleepPic, so the buffer is only
                // cleared.
                if (isNewVersion) {
                    daySleep = "";
                } else {
                    // Old firmware detail is turned into a bit string, cut to the sleep window by
                    // getValidBinarySleep, and then turned into stage runs.
                    String valid = daySleep;
                    String binary = DigitalTrans.hexToBinary(valid);
                    valid = getValidBinarySleep(binary, startTime, sleepModel.totalTime);
                    convertBinarySleep(sleepModel.date, valid, startTime, sleepModel.totalTime, sleepModel.deepTime, sleepModel.getLightTime(), sleepModel.getSoberTime());
                }
            } else {
                SqlHelper.getInstance().saveSleep(MyApplication.visitorType, sleepModel);
            }
        }

    }

    /**
     * 新的睡眠详细
     *
     * @param data
     */
    private void dealWithSleepPic(String data) {
        // 总包数
        String bigPackLength = data.substring(2, 4);
        // 包序号
        String packNumber = data.substring(4, 6);
        // 总数据
        String value = data.substring(6, data.length());
        // A total packet count of 0 means there is no detail. It reports code 21 and keeps
        // nothing.
        if (DigitalTrans.hexToInt(bigPackLength) == 0) {
            mIDataCallBack.onResult(null, true, 21);
            return;
        }
        // Numbering starts at 1 here, unlike the 54 format, so packet 1 resets the buffer.
        if (DigitalTrans.hexToInt(packNumber) == 1) {
            daySleep = "";
        }
        daySleep = daySleep + value;
        // Work starts only on the last packet, and only if the 8-byte header (16 hex characters)
        // is present.
        if (DigitalTrans.hexToInt(packNumber) == DigitalTrans.hexToInt(bigPackLength) && daySleep.length() >= 16) {
            String header = daySleep.substring(0, 16);
            // 提取睡眠头字节的数据
            String month = header.substring(4, 6);
            String day = header.substring(6, 8);
            // The header starts with a little-endian year, then month and day, the same layout
            // parseSleepData reads.
            String year = header.substring(2, 4) + header.substring(0, 2);
            int monthHex = DigitalTrans.hexToInt(month);
            int dayHex = DigitalTrans.hexToInt(day);
            int yearHex = DigitalTrans.hexToInt(year);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, yearHex);
            calendar.set(Calendar.MONTH, monthHex - 1);
            calendar.set(Calendar.DATE, dayHex);
            sleepDate = TimeUtil.formatDate(calendar.getTime());
            Calendar ca = Calendar.getInstance();
            int currentYear = ca.get(Calendar.YEAR);
            if (currentYear < yearHex) {
                return;
            }
            if (yearHex > 10 && yearHex < 2010) {
                return;
            }
            // A past date is stored and parsed only the first time it is seen. Today's date is
            // stored and parsed every time, so its latest detail replaces the earlier one.
            if (SqlHelper.getInstance().querySleepActivity(MyApplication.visitorType, sleepDate) == null && !sleepDate.equals(TimeUtil.today())) {
                // 不在数据库里面
                toConvert(sleepDate, daySleep);
            } else if (sleepDate.equals(TimeUtil.today())) {
                // 如果是今天的最新数据，覆盖重来
                toConvert(sleepDate, daySleep);
            }
        }
    }

    /**
     * Minutes in a day. Every time of day here is taken modulo this value, so times that pass
     * midnight wrap to the next morning.
     */
    private static final int ONEDAY_MIN = 1440;

    /**
     * Saves the raw hex as a SleepActivity before parsing. The raw detail is stored even if
     * parseSleepData returns early on its year filters.
     */
    private void toConvert(String date, String sleepString) {
        SleepActivity activity = new SleepActivity();
        activity.date = date;
        activity.sleepData = sleepString;
        activity.account = MyApplication.visitorType;
        SqlHelper.getInstance().saveSleepActivity(activity);
        parseSleepData(sleepString);
    }


    /**
     * Merges runs of equal stage values into one segment each and writes the segment arrays with
     * the given totals into the day's stored SleepModel.
     */
    static void correctSleepArray(String day, List<Integer> valueArray, List<Integer> countArray, List<Integer> timeArray, int per, int totalTime, int deepTime, int lightTime, int soberTime) {
        List<Integer> timeCorrectList = new ArrayList<>();
        List<Integer> valueCorrectList = new ArrayList<>();
        List<Integer> longCorrectList = new ArrayList<>();
        for (int i = 0; i < valueArray.size(); i++) {
            int lastValue = valueArray.get(i);
            int count = 0;
            // Counts how many of the following entries repeat the current value. i then jumps past
            // them, so each run yields one segment.
            for (int j = i + 1; j < valueArray.size(); j++) {
                if (lastValue == valueArray.get(j)) {
                    count++;
                } else {
                    break;
                }
            }
            valueCorrectList.add(lastValue);
            // For example, values [1,1,0,0,0,1] with per 1 become values [1,0,1] and durations
            // [2,3,1]. The time of each segment is the time of its last entry.
            longCorrectList.add((count + 1) * per);
            timeCorrectList.add((timeArray.get(i) + count * per) % ONEDAY_MIN);
            i = i + count;
        }


        System.out.println("------------------------------");
        int[] duraionTimeArray = new int[valueCorrectList.size()];
        int[] sleepStatusArray = new int[valueCorrectList.size()];
        int[] timePointArray = new int[valueCorrectList.size()];
        System.out.println(valueCorrectList.size());
        for (int i = 0; i < valueCorrectList.size(); i++) {
            sleepStatusArray[i] = valueCorrectList.get(i);
            duraionTimeArray[i] = longCorrectList.get(i);
            timePointArray[i] = timeCorrectList.get(i);
        }
        // The model is written only when totalTime is positive, so an empty summary leaves the
        // stored arrays as they were.
        if (totalTime > 0) {
            SleepModel sleepModel = SqlHelper.getInstance().querySleep(MyApplication.visitorType, day);
            sleepModel.account = MyApplication.visitorType;
            sleepModel.duraionTimeArray = duraionTimeArray;
            sleepModel.sleepStatusArray = sleepStatusArray;
            sleepModel.timePointArray = timePointArray;
            sleepModel.deepTime = deepTime;
            sleepModel.lightTime = lightTime;
            sleepModel.totalTime = totalTime;
            sleepModel.soberTime = soberTime;
            sleepModel.date = day;
            SqlHelper.getInstance().saveSleep(MyApplication.visitorType, sleepModel);
        }
    }

    /**
     * Integer mean of the readings, with any fraction dropped: [70, 71] gives 70. An empty list
     * gives 0 instead of dividing by zero.
     */
    public int getHeartAvg(List<Integer> heartList) {
        int avg = 0;
        int all = 0;
        int count = 0;
        Iterator iterator = heartList.iterator();
        while (iterator.hasNext()) {
            int value = (int) iterator.next();
            count++;
            all += value;
        }
        if (count != 0)
            avg = all / count;
        return avg;
    }

    /**
     * Works out where the sleep window starts in the bit string, counting from the current time of
     * day, and returns totalTime bits from there.
     */
    String getValidBinarySleep(String binary, int startTime, int totalTime) {
        Calendar calendar = Calendar.getInstance();
        int minNow = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        // For example, at minNow 480 with startTime 1380, minBefore is −1016. nowAt is then 2396,
        // which folds to 956.
        int minBefore = minNow - 1496;
        int nowAt = startTime - minBefore;
        // These loops fold nowAt into the range 0 to 1440 by whole days.
        while (nowAt < 0) {
            nowAt += ONEDAY_MIN;
        }
        while (nowAt > ONEDAY_MIN) {
            nowAt -= ONEDAY_MIN;

        }
        int endAt = nowAt + totalTime;
        // The end is limited to length − 1, and substring excludes it.
        if (endAt >= binary.length()) {
            endAt = binary.length() - 1;
        }
        return binary.substring(nowAt, endAt);

    }

    /**
     * Treats each character as one minute (breakCount is 1). It builds a stage value and a time of
     * day for each, then passes them to correctSleepArray.
     */
    void convertBinarySleep(String day, String binary, int startTime, int totalTime, int deepTime, int lightTime, int soberTime) {
        List<Integer> valueArray = new ArrayList<>();
        List<Integer> countArray = new ArrayList<>();
        List<Integer> timeArray = new ArrayList<>();
        int breakCount = 1;
        for (int i = 0; i < binary.length(); i++) {
            int nowValue = DigitalTrans.binaryCharToInt(binary.substring(i, i + 1));
            countArray.add(breakCount);
            // Each entry's time is the minute at the end of its bit, wrapped past midnight. With
            // startTime 1439, bit 0 gets time 0.
            timeArray.add((i * breakCount + startTime + breakCount) % ONEDAY_MIN);

            // The bits are inverted: 0 becomes stage value 1 and 1 becomes stage value 0.
            if (nowValue == 0) {
                valueArray.add(1);
            } else if (nowValue == 1) {
                valueArray.add(0);
            }
        }
        correctSleepArray(day, valueArray, countArray, timeArray, breakCount, totalTime, deepTime, lightTime, soberTime);
    }

    /**
     * Parses a full 59 detail set: an 8-byte header, then one 2-byte entry per segment. It writes
     * the stage arrays, the totals and the start and end times into the SleepModel for the
     * header's date.
     */
    void parseSleepData(String sleepData) {
        // 提取睡眠头字节的数据
        String header = sleepData.substring(0, 16);
        String month = header.substring(4, 6);
        String day = header.substring(6, 8);
        String year = header.substring(2, 4) + header.substring(0, 2);
        int monthHex = DigitalTrans.hexToInt(month);
        int dayHex = DigitalTrans.hexToInt(day);
        int yearHex = DigitalTrans.hexToInt(year);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, yearHex);
        calendar.set(Calendar.MONTH, monthHex - 1);
        calendar.set(Calendar.DATE, dayHex);
        String time = TimeUtil.formatDate(calendar.getTime());
        Calendar ca = Calendar.getInstance();
        int currentYear = ca.get(Calendar.YEAR);
        if (currentYear < yearHex) {
            return;
        }
        if (yearHex > 10 && yearHex < 2010) {
            return;
        }
        // Header byte 6 is the number of segments that follow. The start hour and minute are bytes
        // 4 and 5.
        int pointNumer = DigitalTrans.hexToInt(header.substring(12, 14));
        int startTime = DigitalTrans.hexToInt(header.substring(8, 10)) * 60 + DigitalTrans.hexToInt(header.substring(10, 12));
        // Each segment takes 4 hex characters after the 16-character header.
        String value = sleepData.substring(16, pointNumer * 4 + 16);
        List<Integer> timePoint = new ArrayList<>();
        List<Integer> sleepType = new ArrayList<>();
        List<Integer> sleepTime = new ArrayList<>();
        int deepTime = 0;
        int soberTime = 0;
        int lightTime = 0;
        int point = startTime;
        for (int i = 0; i < pointNumer; i++) {
            String hexString = value.substring(i * 4, i * 4 + 4);
            hexString = DigitalTrans.toBinary16(hexString);

            // After toBinary16, the first character gives the stage and the next three give the
            // segment length in minutes.
            int sleepStat = DigitalTrans.hexToInt(hexString.substring(0, 1));
            int timeValue = DigitalTrans.hexToInt(hexString.substring(1, 4));

            // Time points add up from the start and wrap past midnight. A start of 1380 with
            // lengths 30 and 60 gives points 1410 and 30.
            point = (point + timeValue) % ONEDAY_MIN;
            timePoint.add(point);

            // Stage 3 maps to type 0 and adds to deepTime, stage 2 maps to type 1 and adds to
            // lightTime, and any other stage maps to type 2 and adds to soberTime.
            if (sleepStat == 3) {
                sleepType.add(0);
                deepTime += timeValue;
            } else if (sleepStat == 2) {
                sleepType.add(1);
                lightTime += timeValue;
            } else {
                sleepType.add(2);
                soberTime += timeValue;
            }

            sleepTime.add(timeValue);
        }

        int[] duraionTimeArray = new int[sleepTime.size()];
        int[] sleepStatusArray = new int[sleepTime.size()];
        int[] timePointArray = new int[sleepTime.size()];
        System.out.println(sleepTime.size());
        for (int i = 0; i < sleepTime.size(); i++) {
            sleepStatusArray[i] = sleepType.get(i);
            duraionTimeArray[i] = sleepTime.get(i);
            timePointArray[i] = timePoint.get(i);
        }
        SleepModel sleepModel = SqlHelper.getInstance().querySleep(MyApplication.visitorType, time);
        sleepModel.account = MyApplication.visitorType;
        sleepModel.duraionTimeArray = duraionTimeArray;
        sleepModel.sleepStatusArray = sleepStatusArray;
        sleepModel.timePointArray = timePointArray;
        sleepModel.deepTime = deepTime;
        sleepModel.lightTime = lightTime;
        // The total is rebuilt from the segment lengths, so it always equals the sum of the three
        // stage times.
        sleepModel.totalTime = deepTime + lightTime + soberTime;
        sleepModel.soberTime = soberTime;
        sleepModel.date = time;
        // The wake time is the last segment's end point. Both times are set only when there is at
        // least one segment, but the model is saved either way.
        if (sleepModel.getTimePointArray() != null && sleepModel.getTimePointArray().length > 0) {
            sleepModel.endSleep = TimeUtil.formatTime(sleepModel.getTimePointArray()[sleepModel.getSleepStatusArray().length - 1]);
            sleepModel.startSleep = TimeUtil.formatTime(startTime);
            Log.i(TAG, " sleep 日期 图表详细数据:" + sleepModel.date +
                    " start Date: " + sleepModel.startSleep +
                    " 起床时间:" + sleepModel.endSleep +
                    " 清醒时间：" + soberTime + " 深睡：" + deepTime + " 浅睡：" + lightTime);
        }
        SqlHelper.getInstance().saveSleep(MyApplication.visitorType, sleepModel);
    }


    /**
     * Handles one exercise record. It updates or creates the exercise stored under that start time
     * and reports code 199 when it gets a record with all values at zero.
     */
    private void dealWithExcise(String data) {
        // Clears every pending handler task, including a queued syncFinish, because this method
        // reports 199 itself.
        handler.removeCallbacksAndMessages(null);
        int stepLow = DigitalTrans.hexToInt(data.substring(2, 4));
        int stepHigh = DigitalTrans.hexToInt(data.substring(4, 6));
        int step = stepHigh * 256 + stepLow;

        int distanceLow = DigitalTrans.hexToInt(data.substring(6, 8));
        int distanceHigh = DigitalTrans.hexToInt(data.substring(8, 10));
        // Distance is stored ten times the two-byte value, as in dealWith33.
        int distance = (distanceHigh * 256 + distanceLow) * 10;

        int calorie_low = DigitalTrans.hexToInt(data.substring(10, 12));
        int calorie_high = DigitalTrans.hexToInt(data.substring(12, 14));
        int calorie = calorie_high * 256 + calorie_low;

        int lap = DigitalTrans.hexToInt(data.substring(14, 16));

        int type = DigitalTrans.hexToInt(data.substring(16, 18));
        int year = DigitalTrans.hexToInt(data.substring(20, 22) + data.substring(18, 20));
        // A record with zero steps, calories and distance ends the list, and nothing is saved for
        // it.
        if ((step == 0 && calorie == 0 && distance == 0) || data.startsWith("00-00-00")) {
            mIDataCallBack.onResult(null, true, 199);
        } else {
            Calendar calendar = Calendar.getInstance();
            if (calendar.get(Calendar.YEAR) < year) {
                return;
            }
            if (year > 10 && year < 2010) {
                return;
            }
            int month = DigitalTrans.hexToInt(data.substring(22, 24));
            int date = DigitalTrans.hexToInt(data.substring(24, 26));

            int hour = DigitalTrans.hexToInt(data.substring(26, 28));
            int minute = DigitalTrans.hexToInt(data.substring(28, 30));

            int baseRun = DigitalTrans.hexToInt(data.substring(30, 32));
            int grades = DigitalTrans.hexToInt(data.substring(32, 34));
            String dateString = DigitalTrans.padTwoDigits(String.valueOf(year)) + "-" +
                    DigitalTrans.padTwoDigits(month + "") + "-"
                    + DigitalTrans.padTwoDigits(date + "") + " " + DigitalTrans.padTwoDigits(String.valueOf(hour)) + ":" + DigitalTrans.padTwoDigits(String.valueOf(minute));
            Log.i(TAG, " dealWithExcise date:" + dateString);
            // Writes a timestamped line to the log file in fileName for each accepted record.
            WriteStreamAppend.append(fileName, (getTime() + " 锻炼时间:  " + dateString + "\n"));
            // Duration in seconds from hour, minute and second bytes. The bytes 01 1E 05 give 3600
            // + 1800 + 5 = 5405.
            int duration = DigitalTrans.hexToInt(data.substring(34, 36)) * 3600 + DigitalTrans.hexToInt(data.substring(36, 38)) * 60 + DigitalTrans.hexToInt(data.substring(38, 40));
            // The lookup is by start time, so syncing the same exercise again updates it instead
            // of adding a second one.
            ExerciseData runData = SqlHelper.getInstance().queryExercise(MyApplication.visitorType, dateString);
            if (runData == null) {
                runData = new ExerciseData();
                runData.setAccount(MyApplication.visitorType);
                runData.setDate(dateString);
            }
            runData.setDuration(duration);
            runData.setType(type);
            runData.setCircles(lap);
            runData.setStep(step);
            runData.setCalories(calorie);
            runData.setDistance(distance);
            // Types 1 and 3 multiply their stored goal by 1000. Types outside 0 to 4 leave the
            // target as it was.
            switch (type) {
                case 0:
                    runData.setTarget(MySharedPf.getInstance(MyApplication.getAppContext()).getWalkGoal());
                    break;
                case 1:
                    runData.setTarget(1000 * MySharedPf.getInstance(MyApplication.getAppContext()).getRunGoal());
                    break;
                case 2:
                    runData.setTarget(MySharedPf.getInstance(MyApplication.getAppContext()).getClimbGoal());
                    break;
                case 3:

                    runData.setTarget(1000 * MySharedPf.getInstance(MyApplication.getAppContext()).getCyclingGoal());
                    break;
                case 4:
                    runData.setTarget(MySharedPf.getInstance(MyApplication.getAppContext()).getSwimGoal());
                    break;
            }
            SqlHelper.getInstance().saveExercise(runData);
        }


    }

    /**
     * Raw 53 packets of the current track joined together. A separator line is appended when a
     * track runs past one 255-packet batch.
     */
    String initStr = "";

    /**
     * Timestamp down to the second, used to name writeSd's files.
     */
    String getFileNameTime() {
        long current = System.currentTimeMillis();
        Date d = new Date(current);
        return dateFileFormat.format(d);
    }

    /**
     * Writes one new file under trackInfo on external storage for each call. It returns true only
     * if the write and both closes succeed. Two calls in the same second write to the same file
     * name, and FileWriter replaces that file.
     */
    synchronized boolean writeSd(String data, String time, String label) {

        boolean written = false;
        FileWriter fw = null;
        BufferedWriter bw = null;
        File sampleDir = new File(Environment.getExternalStorageDirectory(), "trackInfo");
        if (!sampleDir.exists()) {
            sampleDir.mkdirs();
        }
        try {
            File txtFile =
                    new File(sampleDir, getFileNameTime() + ".txt");


            fw = new FileWriter(txtFile);
            bw = new BufferedWriter(fw, 1024);
            bw.write(label + " " + data + " \n" + time);
            if (bw != null) {
                bw.flush();
                bw.close();
            }
            if (fw != null) {
                fw.close();
            }
            written = true;
        } catch (IOException e) {
            System.out.println("写入文件出错");
            e.printStackTrace();
        }
        return written;
    }

    /**
     * True between tracks. It is false after a full 255-packet batch that did not end with zeros,
     * so that batch's successor continues the same track instead of starting a new one.
     */
    boolean isMapFinish = true;

    // 处理小段的经纬度数据
    private void dealWithMap(String data) {
        // Packets carry a total count (size) and a 1-based index, and a track ends when index
        // equals size.
        int size = DigitalTrans.hexToInt(data.substring(4, 6));
        int index = DigitalTrans.hexToInt(data.substring(6, 8));
        int modelId = DigitalTrans.hexToInt(data.substring(2, 4));
        // Only the first packet of a new track has the date header, one coordinate at bytes 12 to
        // 19, and the exercise lookup.
        if (index == 1 && isMapFinish) {
            latsList.clear();
            initStr = data;
            int year = DigitalTrans.hexToInt(data.substring(10, 12) + data.substring(8, 10));
            int month = DigitalTrans.hexToInt(data.substring(12, 14));
            int day = DigitalTrans.hexToInt(data.substring(14, 16));
            int hour = DigitalTrans.hexToInt(data.substring(16, 18));
            int minute = DigitalTrans.hexToInt(data.substring(18, 20));
            String latHex = data.substring(24, 32);
            String lonHex = data.substring(32, 40);
            // Each coordinate is four little-endian bytes divided by one million. The bytes 40 42
            // 0F 00 give 1000000, which is 1.0.
            int latValue = DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(latHex.substring(0, 2))) +
                    DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(latHex.substring(2, 4))) * 256 +
                    DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(latHex.substring(4, 6))) * 256 * 256 +
                    DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(latHex.substring(6, 8))) * 256 * 256 * 256;
            int lonValue = DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(lonHex.substring(0, 2))) +
                    DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(lonHex.substring(2, 4))) * 256 +
                    DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(lonHex.substring(4, 6))) * 256 * 256 +
                    DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(lonHex.substring(6, 8))) * 256 * 256 * 256;
            float lat = latValue / 1000000f;
            float lon = lonValue / 1000000f;
            String time = DigitalTrans.padTwoDigits(String.valueOf(year)) + "-" +
                    DigitalTrans.padTwoDigits(month + "") + "-"
                    + DigitalTrans.padTwoDigits(day + "") + " " + DigitalTrans.padTwoDigits(String.valueOf(hour)) + ":" + DigitalTrans.padTwoDigits(String.valueOf(minute));
            Log.i(TAG, "date:dealWithMap " + data);
            exerciseData = SqlHelper.getInstance().queryExercise(MyApplication.visitorType, time);
            if (exerciseData == null) {
                exerciseData = new ExerciseData();
                exerciseData.setAccount(MyApplication.visitorType);
                exerciseData.setDate(time);
            }
            Log.d(TAG, "lat: " + lat + " long: " + lon);
            // A point whose longitude bytes are all zero is skipped. Lats takes longitude first.
            if (!lonHex.equals("00000000")) {
                Lats lats = new Lats(lon, lat);
                latsList.add(lats);
            }
        } else {
            initStr = "\n" + initStr + data;
            // A later packet holds two coordinates, at bytes 4 to 11 and 12 to 19. A continuing
            // batch's index-1 packet only has the second.
            if (index != 1) {
                String latHex = data.substring(8, 16);
                String lonHex = data.substring(16, 24);
                int latValue = DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(latHex.substring(0, 2))) + DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(latHex.substring(2, 4))) * 256 + DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(latHex.substring(4, 6))) * 256 * 256 + DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(latHex.substring(6, 8))) * 256 * 256 * 256;
                int lonValue = DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(lonHex.substring(0, 2))) + DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(lonHex.substring(2, 4))) * 256 + DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(lonHex.substring(4, 6))) * 256 * 256 + DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(lonHex.substring(6, 8))) * 256 * 256 * 256;
                float lat = latValue / 1000000f;
                float lon = lonValue / 1000000f;
                Log.i(TAG, "lat: " + lat + " long: " + lon);
                if (!lonHex.equals("00000000")) {
                    Lats lats = new Lats(lon, lat);
                    latsList.add(lats);

                }
            }
            String latHex = data.substring(24, 32);
            String lonHex = data.substring(32, 40);
            int latValue = DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(latHex.substring(0, 2))) + DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(latHex.substring(2, 4))) * 256 + DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(latHex.substring(4, 6))) * 256 * 256 + DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(latHex.substring(6, 8))) * 256 * 256 * 256;
            int lonValue = DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(lonHex.substring(0, 2))) + DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(lonHex.substring(2, 4))) * 256 + DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(lonHex.substring(4, 6))) * 256 * 256 + DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(lonHex.substring(6, 8))) * 256 * 256 * 256;
            float lat = latValue / 1000000f;
            float lon = lonValue / 1000000f;

            if (!lonHex.equals("00000000")) {
                Lats lats = new Lats(lon, lat);
                latsList.add(lats);
            }
        }

        if (index == size) {
            // The last packet of a full 255-packet batch that does not end in zeros leaves the
            // track open for the next batch.
            if (size == 255 && !data.endsWith("00000000")) {
                initStr = initStr + "-------------------------------------------";
                isMapFinish = false;
            } else {
                isMapFinish = true;
                // The points, the image path and the EventBus post are set only when the exercise
                // has no screenshot path yet. A re-synced track is saved without replacing its
                // points.
                if(TextUtils.isEmpty(exerciseData.getScreenShortPath())){
                    Gson gson = new Gson();
                    String json = gson.toJson(latsList);
                    exerciseData.setLatLngs(json);
                    exerciseData.setScreenShortPath(Environment.getExternalStorageDirectory() + "/wristband/" + exerciseData.getDate() + ".png");
                    EventBus.getDefault().post(exerciseData);
                }

                SqlHelper.getInstance().saveExercise(exerciseData);


            }
        }
    }

    /**
     * Millisecond timestamps for the lines in the log file.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
    SimpleDateFormat dateFileFormat = new SimpleDateFormat(
            "yyyy-MM-dd_HH_mm_ss", Locale.getDefault());
    /**
     * Log file on external storage. dealWithExcise appends to it.
     */
    String fileName = Environment.getExternalStorageDirectory() + "/WristbandConn.txt";

    String getTime() {
        long current = System.currentTimeMillis();
        Date d = new Date(current);
        return dateFormat.format(d);
    }

    /**
     * 处理单小圈的数据
     *
     * @param data
     */
    private void dealWithSingleCicle(String data) {
        // Lap data comes in a header packet (type 01), middle packets and a final packet (type
        // 08). The type is byte 3, and every packet's payload after byte 4 is appended to
        // singleData.
        Log.i(TAG, "dealWithSingleCicle:" + data);
        String packetindex = data.substring(2, 4);
        String packetType = data.substring(6, 8);
        if (packetType.equals("01")) {
            // The buffer is emptied before the year filter. A header that is rejected leaves it
            // empty and leaves lastTime unchanged.
            singleData = "";
            int year = DigitalTrans.hexToInt(data.substring(10, 12) + data.substring(8, 10));
            Calendar calendar = Calendar.getInstance();
            if (calendar.get(Calendar.YEAR) < year) {
                return;
            }
            if (year > 10 && year < 2010) {
                return;
            }
            int month = DigitalTrans.hexToInt(data.substring(12, 14));
            int date = DigitalTrans.hexToInt(data.substring(14, 16));

            int hour = DigitalTrans.hexToInt(data.substring(16, 18));
            int minute = DigitalTrans.hexToInt(data.substring(18, 20));
            int waitingTime = DigitalTrans.hexToInt(data.substring(20, 22));

            String dateString = DigitalTrans.padTwoDigits(String.valueOf(year)) + "-" +
                    DigitalTrans.padTwoDigits(month + "") + "-"
                    + DigitalTrans.padTwoDigits(date + "") + " " + DigitalTrans.padTwoDigits(String.valueOf(hour)) + ":" + DigitalTrans.padTwoDigits(String.valueOf(minute));
            if (lastTime.equals(dateString)) {
                isNewExcise = false;
            } else {
                isNewExcise = true;
            }
            lastTime = dateString;
            Log.d(TAG, " dealWithSingleCicle date: " + dateString + " prefix: " + data.substring(0, 24));
            // Lap records in the header start after byte 12.
            singleData = data.substring(24, data.length());

        } else if (packetType.equals("08")) {
            singleData = singleData + data.substring(8, data.length());
            Log.d(TAG, "singleLen: " + singleData.length() + " singleData date: " + singleData);
            // The final packet completes five lap records of 24 bytes each. singleData must hold
            // at least 240 hex characters.
            for (int i = 0; i < 5; i++) {
                String single = singleData.substring(0 + i * 48, 0 + (i + 1) * 48);


                SingleCircleData singleCircleData = new SingleCircleData();
                int time_hour = DigitalTrans.hexToInt(single.substring(0, 2));
                int time_minute = DigitalTrans.hexToInt(single.substring(2, 4));
                int time_second = DigitalTrans.hexToInt(single.substring(4, 6));
                // Lap duration in seconds, from hour, minute and second bytes.
                int time = time_hour * 3600 + time_minute * 60 + time_second;
                int lap = DigitalTrans.hexToInt(single.substring(6, 8));

                int stepLow = DigitalTrans.hexToInt(single.substring(8, 10));
                int stepHigh = DigitalTrans.hexToInt(single.substring(10, 12));


                int distanceLow = DigitalTrans.hexToInt(single.substring(12, 14));
                int distanceHigh = DigitalTrans.hexToInt(single.substring(14, 16));


                int calorieLow = DigitalTrans.hexToInt(single.substring(16, 18));
                int calorieHigh = DigitalTrans.hexToInt(single.substring(18, 20));

                int avgHeart = DigitalTrans.hexToInt(single.substring(20, 22));
                int maxHeart = DigitalTrans.hexToInt(single.substring(22, 24));

                String latHex = single.substring(24, 32);
                String lonHex = single.substring(32, 40);
                // The coordinates use the same four-byte little-endian, divided-by-a-million
                // format as dealWithMap.
                int latValue = DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(latHex.substring(0, 2))) + DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(latHex.substring(2, 4))) * 256 + DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(latHex.substring(4, 6))) * 256 * 256 + DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(latHex.substring(6, 8))) * 256 * 256 * 256;
                int lonValue = DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(lonHex.substring(0, 2))) + DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(lonHex.substring(2, 4))) * 256 + DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(lonHex.substring(4, 6))) * 256 * 256 + DigitalTrans.byteToInt((byte) DigitalTrans.hexToInt(lonHex.substring(6, 8))) * 256 * 256 * 256;


                int upDistanceLow = DigitalTrans.hexToInt(single.substring(40, 42));
                int upDistanceHigh = DigitalTrans.hexToInt(single.substring(42, 44));
                int downDistanceLow = DigitalTrans.hexToInt(single.substring(44, 46));
                int downDistanceHigh = DigitalTrans.hexToInt(single.substring(46, 48));

                singleCircleData.date = lastTime;
                singleCircleData.duration = time;
                singleCircleData.number = lap;
                singleCircleData.step = stepHigh * 256 + stepLow;
                singleCircleData.distance = distanceHigh * 256 + distanceLow;
                singleCircleData.calories = calorieHigh * 256 + calorieLow;
                singleCircleData.avgHeart = avgHeart;
                singleCircleData.maxHeart = maxHeart;
                singleCircleData.latitude = latValue / 1000000f;
                singleCircleData.longitude = lonValue / 1000000f;
                // Climb and descent distances are stored ten times their two-byte value, like
                // other distances here.
                singleCircleData.upDistance = (upDistanceHigh * 256 + upDistanceLow) * 10;
                singleCircleData.downDistance = (downDistanceHigh * 256 + downDistanceLow) * 10;
                singleCircleData.account = MyApplication.visitorType;
                // Lap entries numbered 0 are not kept. Only numbered laps are counted and saved.
                if (singleCircleData.number > 0) {
                    singleCircleDataList.add(singleCircleData);
                }
            }

            if (singleCircleDataList.size() > 0) {
                ExerciseData exerciseData = SqlHelper.getInstance().queryExercise(MyApplication.visitorType, lastTime);
                if (exerciseData != null) {
                    // The exercise's lap count is set to the number of laps kept from this packet.
                    exerciseData.setCircles(singleCircleDataList.size());
                    SqlHelper.getInstance().saveExercise(exerciseData);
                }
                // A copy is saved, because singleCircleDataList is cleared right after for the
                // next exercise.
                List<SingleCircleData> saveList = new ArrayList<>();
                saveList.addAll(singleCircleDataList);

                SqlHelper.getInstance().saveCircles(saveList);
                Gson gson = new Gson();
                Log.i(TAG, "lastTime: " + lastTime + "  dealWithSingleCicle" + gson.toJson(saveList));

            }
            singleCircleDataList.clear();
        } else {
            singleData = singleData + data.substring(8, data.length());
        }


    }

    /**
     * 校验是否为新版本
     *
     * @return
     */
    boolean isNewVersion() {
        // Decides from the stored version and the first two characters of the product code. If
        // either value is empty, the result is false.
        boolean isNew = false;
        String versionStr = MySharedPf.getInstance(MyApplication.getAppContext()).getVersion();
        String productCode = MySharedPf.getInstance(MyApplication.getAppContext()).getProductCode();
        if (TextUtils.isEmpty(versionStr) || TextUtils.isEmpty(productCode)) {
            return isNew;
        }
        int version = Integer.valueOf(versionStr);
        String pre = productCode.substring(0, 2);
        // Prefix 17 needs a version of at least 162, and prefix 16 needs at least 368. For
        // example, version 168 with a code starting 17 gives true. Any other prefix gives false.
        if ((version >= 162 && pre.equals("17")) || (pre.equals("16") && version >= 368)) {
            isNew = true;
        }
        return isNew;
    }
}
