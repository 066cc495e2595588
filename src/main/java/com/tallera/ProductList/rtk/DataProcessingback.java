/*
 * Turns each byte packet from a connected device into a hex string and routes it, by its first
 * byte, to a handler that decodes fixed field offsets. The handlers store results through
 * SqlHelper and MySharedPf, post EventBus events, and report progress codes through IDataCallback
 * or live values through IRealDataListener. The one shared instance keeps partial multi-packet
 * records in fields such as daySleep, latsList, singleData and tenDataList, so those records
 * depend on packets arriving in order. A version packet sets isNewVersion, which decides whether
 * sleep detail comes from 0x54 or 0x59 packets and how daily sleep summaries are saved. The
 * callback and real-data listener must be set before packets that report through them arrive.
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
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds parsing state between packets, so every caller must reach it through getInstance rather
 * than create copies.
 */
public class DataProcessingback implements IDataProcessing {

    private static DataProcessingback mDataProcessing;

    /**
     * Creates the instance on the first call and then returns that same object. The private
     * constructor leaves this as the only way in, so all parsing state is shared.
     */
    public static DataProcessingback getInstance() {

        if (mDataProcessing == null) {
            mDataProcessing = new DataProcessingback();
        }
        return mDataProcessing;
    }

    private IDataCallback mIDataCallBack;
    private ISleepListener mISleepListener;
    private IRealDataListener mIRealDataListener;
    private String bufferData = "";
    private final String TAG = DataProcessingback.class.getSimpleName();
    /**
     * Firmware version number decoded from the last 0x2E packet.
     */
    int ver = 0;
    /**
     * Lap records collected while a 0x56 sequence is parsed; emptied after each final packet.
     */
    private List<SingleCircleData> singleCircleDataList = new ArrayList<>();
    /**
     * Exercise row being built by the 0x53 track handler; kept across packets so the final packet
     * can save the points gathered since packet 1.
     */
    ExerciseData exerciseData;
    /**
     * True once the current manual ten-minute batch has been saved, so that batch is saved only
     * once.
     */
    private boolean isSerialAlready;
    /**
     * Date key from the last first packet of a 0x56 sequence; later packets of that sequence and
     * their lap records use it.
     */
    String lastTime = "";
    /**
     * Hex payload of a 0x56 sequence, joined packet by packet until packet "08".
     */
    String singleData;
    /**
     * Set by dealWithSingleCicle: true when the first packet carries a date different from the
     * previous sequence.
     */
    boolean isNewExcise = false;
    /**
     * Set true by 0x38 and 0x39 packets and false by 0x36 and 0x59 packets.
     */
    boolean isGetVersion = false;
    /**
     * Cached result of isNewVersion(), refreshed only when a 0x2E packet is handled.
     */
    boolean isNewVersion = false;

    private DataProcessingback() {
    }

    /**
     * Routes on the first two hex characters, which come from the first byte. Uppercase is
     * compared only where the prefix holds letters, since digits have no case. A prefix that
     * matches nothing is ignored.
     */
    @Override
    public void processingData(byte[] data) {
        String dataStr = DigitalTrans.bytesToHex(data);
        String prefix = dataStr.substring(0, 2);
        if (prefix.toUpperCase().equals("2E")) {//Version
            dealWith2E(dataStr);
        } else if (prefix.equals("33")) {//Real data
            dealWith33(dataStr);
        } else if (prefix.equals("36")) {//history data
            dealWith36(dataStr);
            // Cleared after the history handler returns, so the flag reads false from then until
            // the next 0x38 or 0x39 packet.
            isGetVersion = false;
        } else if (prefix.equals("38")) {
            isGetVersion = true;
            dealWithTenDataAuto(dataStr);
        } else if (prefix.equals("39")) {
            isGetVersion = true;
            dealWithTenDataByHandles(dataStr);
        } else if (prefix.toUpperCase().equals("1A")) {
            dealWithSleep(dataStr);
        } else if (prefix.toUpperCase().equals("54") && !isNewVersion) {
            dealWithDayDetailSleep(dataStr);
        } else if (prefix.toUpperCase().equals("59") && isNewVersion) {
            isGetVersion = false;
            dealWithSleepPic(dataStr);
        } else if (prefix.toUpperCase().equals("4D")) {
            dealWithExcise(dataStr);

        } else if (prefix.toUpperCase().equals("53")) {
            dealWithMap(dataStr);
        } else if (prefix.toUpperCase().equals("56")) {
            dealWithSingleCicle(dataStr);

        }
    }
    /**
     * dateFormat serves getTime; dateFileFormat serves getFileNameTime and avoids colons so its
     * output can be used in file names.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
    SimpleDateFormat dateFileFormat = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss", Locale.getDefault());
    /**
     * Posted with a delay by dealWithSleep after the last sleep record, and reports code 199. The
     * handler queue lets a later marker push the report back.
     */
    Runnable syncFinish = new Runnable() {
        @Override
        public void run() {
            mIDataCallBack.onResult(null, true, 199);
        }
    };
    /**
     * Built without a Looper argument, so it binds to the Looper of the thread that first calls
     * getInstance, and that thread needs one. It is used only to queue runnables; messages get the
     * default handling.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public void setDataCallback(IDataCallback dataCallback) {
        this.mIDataCallBack = dataCallback;
    }

    public void setSleepListener(ISleepListener sleepListener) {
        this.mISleepListener = sleepListener;
    }

    public void setmIRealDataListener(IRealDataListener mIRealDataListener) {
        this.mIRealDataListener = mIRealDataListener;
    }

    /**
     * Hex payload built from 0x54 or 0x59 packets. dealWithSleep later checks its length on the
     * old-firmware path to decide whether minute data exists for today.
     */
    String daySleep = "";
    String sleepDate = "";

    /**
     * 睡眠图表数据
     */
    private void dealWithSleepPic(String temp) {
        // Packet layout is byte 1 total packets, byte 2 packet number, then payload. Numbering
        // starts at 1 here. A total of 0 means no sleep chart data: code 21 is reported and
        // nothing is kept.
        int totalPacket = DigitalTrans.parseHex(temp.substring(2, 4));
        int packetID = DigitalTrans.parseHex(temp.substring(4, 6));
        String payload = temp.substring(6, temp.length());

        if (totalPacket == 0) {
            mIDataCallBack.onResult(null, true, 21);
            return;
        }
        // Packet 1 clears the buffer so a new night never joins leftover payload from an earlier
        // sequence.
        if (packetID == 1) {
            daySleep = "";
        }
        daySleep += payload;
        // Parses only once the last packet has arrived and the buffer holds at least the 8-byte
        // header (16 hex chars) that the lines below read.
        if (packetID == totalPacket && daySleep.length() >= 16) {
            //total record on one sleep data
            String header = daySleep.substring(0, 16);
            int month = (DigitalTrans.parseHex(header.substring(4, 6)));
            int day = (DigitalTrans.parseHex(header.substring(6, 8)));
            // The year is two bytes, low byte first, so the two hex pairs are swapped before
            // parsing. Example: "E807" becomes "07E8", which is 2024.
            int year = (DigitalTrans.parseHex(header.substring(2, 4) + header.substring(0, 2)));

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            // Calendar months count from zero, hence month - 1.
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            sleepDate = TimeUtil.formatDate(calendar.getTime());

            // The empty branch rejects years later than the current one and years from 11 to 2009.
            // Years up to 10 and from 2010 onward go on to be stored.
            if (Calendar.getInstance().get(Calendar.YEAR) < year || !(year <= 10 || year >= 2010)) {
            } else {
                // A past date is stored only once, when no row exists for it. Today's row is
                // stored again on every sync, so its chart keeps growing during the day.
                SleepActivity historySA = SqlHelper.getInstance().querySleepActivity(MyApplication.visitorType, sleepDate);
                if (historySA == null && !sleepDate.equals(TimeUtil.getToday())) {
                    toConvert(sleepDate, daySleep);
                } else if (sleepDate.equals(TimeUtil.getToday())) {
                    toConvert(sleepDate, daySleep);
                }
            }
        }

    }

    /**
     * Saves the raw hex as a SleepActivity row first, then hands the same string to
     * parseSleepData, which reads the header again and builds the chart arrays.
     */
    private void toConvert(String sleepDate, String daySleep) {
        SleepActivity sleepActivity = new SleepActivity();
        sleepActivity.date = sleepDate;
        sleepActivity.sleepData = daySleep;
        sleepActivity.account = MyApplication.visitorType;
        SqlHelper.getInstance().saveSleepActivity(sleepActivity);
        parseSleepData(daySleep);

    }

    /**
     * Converts per-minute binary sleep states into sleep arrays and saves them
     */
    void convertBinarySleep(String date, String binary, int startMin, int totalTime, int deepTime, int lightTime, int soberTime) {
        // Each character of binary is one minute. '0' becomes status 1 and '1' becomes status 0.
        // Every minute gets duration 1 and a time point one minute after its offset from startMin,
        // wrapped at 1440. Example: startMin 1380 and i = 70 give (1380 + 1 + 70) % 1440 = 11,
        // which is 00:11. correctSleepArray then merges equal neighbours.
        List<Integer> timePointArray = new ArrayList<>();
        List<Integer> sleepStatusArray = new ArrayList<>();
        List<Integer> duraionTimeArray = new ArrayList<>();
        int length = binary.length();
        for (int i = 0; i < length; i++) {
            int status = DigitalTrans.binaryDigitToInt(binary.substring(i, i + 1));
            duraionTimeArray.add(1);
            timePointArray.add((startMin + 1 + i * 1) % 1440);
            if (status == 0) {
                sleepStatusArray.add(1);
            } else if (status == 1) {
                sleepStatusArray.add(0);
            }

        }
        correctSleepArray(date, sleepStatusArray, duraionTimeArray, timePointArray, 1, totalTime, deepTime, lightTime, soberTime);

    }

    /**
     * Run-length merges equal neighbouring statuses. Each run keeps its status, a duration of (run
     * length × timeBase), and the time point of its last element. Example with timeBase 1:
     * statuses [1,1,0] at points [10,11,12] become [1,0], durations [2,1] and points [11,12].
     * timePointArray must be at least as long as sleepStatusArray.
     */
    static void correctSleepArray(String date, List<Integer> sleepStatusArray, List<Integer> duraionTimeArray, List<Integer> timePointArray, int timeBase, int totalTime, int deepTime, int lightTime, int soberTime) {
        List<Integer> newTimePointArray = new ArrayList<>();
        List<Integer> newSleepStatusArray = new ArrayList<>();
        List<Integer> newDuraionTimeArray = new ArrayList<>();

        for (int i = 0; i < sleepStatusArray.size(); ) {
            int temp = sleepStatusArray.get(i);
            int duration = 0;
            for (int j = i + 1; j < sleepStatusArray.size(); j++) {
                if (temp == sleepStatusArray.get(j)) {
                    duration++;
                } else {
                    break;
                }
            }
            newSleepStatusArray.add(temp);
            newDuraionTimeArray.add((duration + 1) * timeBase);
            newTimePointArray.add((timePointArray.get(i) + duration * timeBase) % 1440);
            // Jumps past the whole run, so each element belongs to exactly one run.
            i += duration + 1;
        }
        System.out.println("------------------------------");
        int[] newSleepStatusArray2 = new int[newSleepStatusArray.size()];
        int[] newDuraionTimeArray2 = new int[newSleepStatusArray.size()];
        int[] newTimePointArray2 = new int[newSleepStatusArray.size()];
        System.out.println(newSleepStatusArray2.length);
        for (int k = 0; k < newSleepStatusArray2.length; k++) {
            newSleepStatusArray2[k] = newSleepStatusArray.get(k);
            newDuraionTimeArray2[k] = newDuraionTimeArray.get(k);
            newTimePointArray2[k] = newTimePointArray.get(k);
        }

        // Stores only when there is sleep time. The model from querySleep is changed in place, so
        // fields not set here keep their loaded values.
        if (totalTime > 0) {
            SleepModel sleepModel = SqlHelper.getInstance().querySleep(MyApplication.visitorType, date);
            sleepModel.account = MyApplication.visitorType;
            sleepModel.duraionTimeArray = newDuraionTimeArray2;
            sleepModel.sleepStatusArray = newSleepStatusArray2;
            sleepModel.timePointArray = newTimePointArray2;
            sleepModel.deepTime = deepTime;
            sleepModel.lightTime = lightTime;
            sleepModel.totalTime = totalTime;
            sleepModel.soberTime = soberTime;
            sleepModel.date = date;
            SqlHelper.getInstance().saveSleep(MyApplication.visitorType, sleepModel);
        }
    }

    /**
     * 睡眠数据
     */
    private void dealWithDayDetailSleep(String temp) {
        // Same header as 0x59 packets, but packet numbering starts at 0, which clears the buffer.
        // From packet number 10 upward code 21 is reported each time. The buffer is left as is so
        // a later 0x1A summary can expand it into minutes.
        int totalPacket = DigitalTrans.parseHex(temp.substring(2, 4));
        int packetID = DigitalTrans.parseHex(temp.substring(4, 6));
        String payload = temp.substring(6, temp.length());

        if (packetID == 0) {
            daySleep = "";
        }
        daySleep += payload;
        if (packetID >= 10) {
            mIDataCallBack.onResult(null, true, 21);
            Log.d(TAG, "dealWithDayDetailSleep 详细: " + daySleep);
        }
        Log.d(TAG, "dealWithDayDetailSleep: " + packetID);


    }

    String fileName = Environment.getExternalStorageDirectory() + "/WristbandConn.txt";

    /**
     * Writes tips, str, a newline and data into a new file under a "trackInfo" directory in
     * external storage, creating the directory if needed. Files are named by the current second
     * and FileWriter truncates, so two calls in the same second keep only the second write.
     * Returns true only when no IOException occurred; synchronized so concurrent calls do not
     * interleave.
     */
    synchronized boolean writeSd(String str, String data, String tips) {

        boolean isWriteCompleted = false;

        try {
            //判断文件目录是否存在
            File file = new File(Environment.getExternalStorageDirectory(), "trackInfo");


            if (!file.exists()) {
                file.mkdirs();
            }
            String times = getFileNameTime() + ".txt";

            file = new File(file, times);
            FileWriter fw = new FileWriter(file);
            BufferedWriter bw = new BufferedWriter(fw, 1024);
            bw.write(tips + " " + str + " " + "\n" + data);

            bw.flush();
            bw.close();
            fw.close();

            isWriteCompleted = true;
        } catch (IOException e) {
            System.out.println("写入文件出错");
            e.printStackTrace();
        }
        return isWriteCompleted;
    }

    /**
     * Formats the current time as yyyy-MM-dd_HH_mm_ss for writeSd's file name.
     */
    String getFileNameTime() {
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        return dateFileFormat.format(date);
    }

    /**
     * 睡眠数据
     */
    private void dealWithSleep(String temp) {
        // Daily sleep summary. The date sits at bytes 1–4: year low byte first, then month and
        // day. Deep, light and awake minutes and the awake count are 16-bit values, low byte
        // first, at bytes 9–16, and the sleep start hour and minute are at bytes 17–18.
        int month = DigitalTrans.parseHex(temp.substring(6, 8));
        int day = DigitalTrans.parseHex(temp.substring(8, 10));

        int year = DigitalTrans.parseHex(temp.substring(4, 6) + temp.substring(2, 4));

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        // The following day, used on older firmware when sleep starts after 18:00 so the night is
        // filed under the morning it ends.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String nowDate = TimeUtil.formatDate(calendar.getTime());

        // An all-zero date gives "00-00-00" here, which the end-of-data branch below looks for.
        String date = DigitalTrans.padTwoDigits(String.valueOf(year)) + "-"
                + DigitalTrans.padTwoDigits(month + "") + "-"
                + DigitalTrans.padTwoDigits(day + "");
        // Years up to 10 get past this filter, which lets the all-zero end marker reach its
        // branch. Future years and years from 11 to 2009 are dropped.
        if (Calendar.getInstance().get(Calendar.YEAR) < year || !(year <= 10 || year >= 2010)) {
            return;
        }


        // Low byte plus high byte × 256. Example: bytes 1E 01 give 30 + 256 = 286 minutes.
        int deepSleep = (DigitalTrans.parseHex(temp.substring(18, 20)) + DigitalTrans.parseHex(temp.substring(20, 22)) * 256);
        int lightSleep = (DigitalTrans.parseHex(temp.substring(22, 24)) + DigitalTrans.parseHex(temp.substring(24, 26)) * 256);
        int soberSleep = (DigitalTrans.parseHex(temp.substring(26, 28))) + DigitalTrans.parseHex(temp.substring(28, 30)) * 256;
        int soberNum = (DigitalTrans.parseHex(temp.substring(30, 32))) + DigitalTrans.parseHex(temp.substring(32, 34)) * 256;

        SleepModel sleepModel = SqlHelper.getInstance().querySleep(MyApplication.visitorType, date);
        sleepModel.account = MyApplication.visitorType;

        // targetTime is the sleep start in minutes of the day, taken from the hour and minute
        // bytes. endSleepTime adds this packet's totals. Example: 23:00 = 1380 with total 480
        // gives 1860 % 1440 = 420, which is 07:00.
        int targetTime = DigitalTrans.parseHex(temp.substring(34, 36)) * 60 + DigitalTrans.parseHex(temp.substring(36, 38));
        int endSleepTime = (targetTime + deepSleep + lightSleep + soberSleep) % 1440;
        sleepModel.date = date;

        // Newer firmware takes its figures from the 0x59 chart path, so only the date is set and
        // the totals stay as loaded from the database.
        if (isNewVersion) {
            sleepModel.date = date;
        } else {
            //大于18点就加1天的睡眠
            if (targetTime > 18 * 60) {
                // Today's date is never moved forward. 18 * 60 = 1080, so only starts later than
                // 18:00 take the next day.
                if (!sleepModel.date.equals(TimeUtil.getToday())) {
                    sleepModel.date = nowDate;
                }
                Log.i(TAG, "睡眠 日期 加 1一天 总睡眠时长 : " + sleepModel.totalTime);
            }
            sleepModel.deepTime = deepSleep;
            sleepModel.lightTime = lightSleep;
            sleepModel.soberTime = soberSleep;
            sleepModel.soberNum = soberNum;
            sleepModel.totalTime = soberSleep + deepSleep + lightSleep;
            sleepModel.endSleep = TimeUtil.minutesToTime(endSleepTime);
            sleepModel.startSleep = TimeUtil.minutesToTime(targetTime);
        }

        Log.d(TAG,
                " 是否新版本：" + isNewVersion + " sleep 日期 每天一笔: " + date
                        + "  睡眠总时长：" + sleepModel.totalTime
                        + " 开始时间: " + sleepModel.startSleep
                        + " 起床时间:" + sleepModel.endSleep
                        + " 清醒时间：" + soberSleep
                        + " 深睡：" + deepSleep
                        + " 浅睡：" + lightSleep
        );

        // The all-zero date ends the sleep records. SleepChange is posted, code 4 is reported, and
        // syncFinish is scheduled 3 s later. Removing it first means repeated markers give one
        // code 199 report, 3 s after the last marker.
        if (date.equals("00-00-00")) {
            EventBus.getDefault().post(new SleepChange());
            mIDataCallBack.onResult(null, true, 4);
            handler.removeCallbacks(syncFinish);
            handler.postDelayed(syncFinish, 3 * 1000);
        } else {

            // Needs buffered minute data, a record dated today and more than 10 minutes of sleep.
            // Newer firmware only drops the buffer; older firmware saves the summary and expands
            // the minute bits.
            if (daySleep.length() > 0 && sleepModel.date.equals(TimeUtil.getToday()) && sleepModel.totalTime > 10) {
                if (isNewVersion) {//有图像表示新的，不用转换
                    daySleep = "";

                } else {
                    SqlHelper.getInstance().saveSleep(MyApplication.visitorType, sleepModel);
                    // The summary is saved first. convertBinarySleep then reloads it through
                    // correctSleepArray and adds the arrays.
                    String binary = getValidBinarySleep(DigitalTrans.hexToBinary(daySleep), targetTime, sleepModel.totalTime);
                    convertBinarySleep(
                            sleepModel.date,
                            binary,
                            targetTime,
                            sleepModel.totalTime,
                            sleepModel.deepTime,
                            sleepModel.getLightTime(),
                            sleepModel.getSoberTime());

                }
            } else if (sleepModel.totalTime > 10) {
                // Records of 10 minutes or less are never saved, and newer firmware never saves
                // from this summary.
                if (!isNewVersion) {//新版本不转换
                    SqlHelper.getInstance().saveSleep(MyApplication.visitorType, sleepModel);
                }
            }
        }
    }


    /**
     * Treats the sleep bits as one character per minute, starting 24 h 56 min before now. start is
     * the offset of targetTime inside that window, moved into 0–1440. Example: now 08:00 (480)
     * gives nowTimeLat -1016; a 23:00 start (1380) gives 2396, minus 1440 = 956, which is 15 h 56
     * min after the window start at 07:04. endTime is start plus totalTime, capped at length - 1.
     */
    String getValidBinarySleep(String sleep, int targetTime, int totalTime) {
        Calendar calendar = Calendar.getInstance();
        int nowTime = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        int nowTimeLat = nowTime - 24 * 60 - 56;//24小时56分钟前
        int start = (targetTime - nowTimeLat);
        while (start < 0) {
            start += 24 * 60;
        }
        while (start > 24 * 60) {
            start -= 24 * 60;
        }

        int headleght = 0;
        int endTime = start + totalTime;
        if (endTime >= sleep.length()) {
            endTime = sleep.length() - 1;
        }
        return sleep.substring(start - headleght, endTime);
    }

    /**
     * Batch of manual ten-minute records, restarted at index 0 and saved once the current slot is
     * reached.
     */
    List<TenData> tenDataList = new ArrayList<>();

    /**
     * 自动测量的 测量10分钟数据
     */
    private void dealWithTenDataAuto(String temp) {

        // Unlike most packets here, step and index are high byte first. index counts ten-minute
        // slots, so the moment is index × 10 minutes. Example: index bytes 00 48 give 72, which is
        // moment 720 (12:00). A heart byte of 255 leaves the record's heart unset. Each packet is
        // saved at once under today's date.
        int heart = DigitalTrans.parseHex(temp.substring(2, 4));
        int step = DigitalTrans.parseHex(temp.substring(4, 6)) * 256 + DigitalTrans.parseHex(temp.substring(6, 8));
        int index = DigitalTrans.parseHex(temp.substring(8, 10)) * 256 + DigitalTrans.parseHex(temp.substring(10, 12));
        int dbp = DigitalTrans.parseHex(temp.substring(12, 14));
        int sbp = DigitalTrans.parseHex(temp.substring(14, 16));

        TenData tenData = new TenData();
        tenData.setDate(TimeUtil.getToday());
        tenData.setAccount(MyApplication.visitorType);
        tenData.setMoment(index * 10);
        tenData.setSbp(sbp);
        tenData.setDbp(dbp);
        if (heart != 255) {
            tenData.setHeart(heart);
        }

        tenData.setStep(step);

        SqlHelper.getInstance().saveTenData(tenData);


    }


    /**
     * 10分钟手动同步数据
     */
    private void dealWithTenDataByHandles(String hex) {


        // Same layout as the automatic packet. nowPosition is the current ten-minute slot: at
        // 14:35 it is (35 + 840) / 10 = 87. Records are held in tenDataList and saved together, so
        // a batch that never reaches the current slot is not saved.
        int heart = DigitalTrans.parseHex(hex.substring(2, 4));
        int step = DigitalTrans.parseHex(hex.substring(4, 6)) * 256 + DigitalTrans.parseHex(hex.substring(6, 8));
        int index = DigitalTrans.parseHex(hex.substring(8, 10)) * 256 + DigitalTrans.parseHex(hex.substring(10, 12));
        int dbp = DigitalTrans.parseHex(hex.substring(12, 14));
        int sbp = DigitalTrans.parseHex(hex.substring(14, 16));

        int nowPosition = (Calendar.getInstance().get(Calendar.MINUTE) + Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60) / 10;

        TenData tenData = new TenData();
        tenData.setDate(TimeUtil.getToday());
        tenData.setAccount(MyApplication.visitorType);
        tenData.setMoment(index * 10);
        tenData.setSbp(sbp);
        tenData.setDbp(dbp);
        if (heart != 255) {
            tenData.setHeart(heart);
        }
        tenData.setStep(step);
        // Daily min and max heart live in preferences under keys prefixed with today's date. The
        // defaults of 1000 and 0 let the first valid reading of a day set both.
        int min = MySharedPf.getInstance(MyApplication.getAppContext()).getInt(TimeUtil.getToday() + "_minHeart", 1000);
        int max = MySharedPf.getInstance(MyApplication.getAppContext()).getInt(TimeUtil.getToday() + "_maxHeart", 0);
        // 0 and 255 are skipped so they never become a daily min or max.
        if (heart != 0 && heart != 255) {
            if (heart < min) {
                MySharedPf.getInstance(MyApplication.getAppContext()).putInt(TimeUtil.getToday() + "_minHeart", heart);
            }
            if (heart > max) {
                MySharedPf.getInstance(MyApplication.getAppContext()).putInt(TimeUtil.getToday() + "_maxHeart", heart);
            }
        }

        // Index 0 starts a new batch: the list is emptied and the saved flag reset.
        if (index == 0) {
            isSerialAlready = false;
            tenDataList.clear();
        }
        tenDataList.add(tenData);

        // After the save, further packets of the same batch are added to the list but not saved
        // until a new batch begins.
        if (index >= nowPosition && !isSerialAlready) {//save and report once when the current moment is reached
            isSerialAlready = true;
            SqlHelper.getInstance().saveTenDataList(tenDataList);
            mIDataCallBack.onResult(null, true, 1);
        }

        System.out.println("sdb:" + sbp + " dbp:" + dbp + " serial:" + index + " step:" + step
                + " heart:" + heart + "currentMoment:" + nowPosition + " minHeart: " + min + " maxHeart: " + max);

    }

    /**
     * heartList gathers valid real-time heart readings for the current minute; lastMoment is the
     * minute, counted from midnight, that they belong to (0 before the first flush).
     */
    List<Integer> heartList = new ArrayList<>();
    int lastMoment = 0;

    /**
     * 手环传过来的版本信息
     */

    private void dealWith2E(String hex) {

        // Version packet. Each field is read at its own offset and written to MySharedPf, then
        // isNewVersion is recomputed, code 109 is reported and CommonSupportType is posted.
        String firmwareCode = hex.substring(2, 6);

        if (!TextUtils.isEmpty(firmwareCode)) {
            firmwareCode = firmwareCode.toLowerCase();
        }
        String blueName = hex.substring(34, 36);

        if (!TextUtils.isEmpty(blueName)) {
            blueName = blueName.toLowerCase();
        }

        // Built as low byte + 100 × high byte, in decimal. Example: bytes 3E 01 give 62 + 100 =
        // 162.
        String verString = (DigitalTrans.parseHex(hex.substring(18, 20)) + 100 * DigitalTrans.parseHex(hex.substring(20, 22))) + "";
        ver = Integer.parseInt(verString);
        String deviceCode = hex.substring(6, 8);
        MySharedPf.getInstance(MyApplication.getAppContext()).saveDeviceCode(deviceCode);
        // These two bytes are read as decimal text, so only "01" counts as 1 and gives true below.
        // A field holding a hex letter makes Integer.valueOf throw NumberFormatException.
        int supportBlood = Integer.valueOf(hex.substring(8, 10));
        int supportGps = Integer.valueOf(hex.substring(10, 12));
        String kind = DigitalTrans.hexToBinary(hex.substring(12, 14));

        MySharedPf.getInstance(MyApplication.getAppContext()).saveFlagA(supportBlood == 1);
        MySharedPf.getInstance(MyApplication.getAppContext()).saveFlagB(supportGps == 1);
        MySharedPf.getInstance(MyApplication.getAppContext()).saveLabelA(firmwareCode);
        MySharedPf.getInstance(MyApplication.getAppContext()).saveLabelB(blueName);

        MySharedPf.getInstance(MyApplication.getAppContext()).saveVersion(verString + "");
        // Runs after the preference writes above, because isNewVersion() reads its inputs back
        // from MySharedPf rather than from this packet.
        isNewVersion = isNewVersion();
        mIDataCallBack.onResult(null, true, 109);
        EventBus.getDefault().post(new CommonSupportType());
    }

    /**
     * 实时查询的数据
     */
    private void dealWith33(String hex) {
        // Live values. Steps are bytes 1–2 and distance bytes 3–4, low byte first. Calories are
        // the sum of two 16-bit values at bytes 5–6 and 7–8. Battery, blood, heart and dbp are
        // single bytes 9–12. Distance is multiplied by 10 both for the listener and for storage.
        int blood, day_tpd_dis, day_calories, hearts, battery, dbp;
        int low = DigitalTrans.parseHex(hex.substring(2, 4));
        int heigh = DigitalTrans.parseHex(hex.substring(4, 6));
        int mDay_tpd_step = (low + heigh * 256);//步数
        low = DigitalTrans.parseHex(hex.substring(6, 8));
        heigh = DigitalTrans.parseHex(hex.substring(8, 10));

        day_tpd_dis = (low + heigh * 256); //距离

        low = DigitalTrans.parseHex(hex.substring(10, 12));
        heigh = DigitalTrans.parseHex(hex.substring(12, 14));
        int low2 = DigitalTrans.parseHex(hex.substring(14, 16));
        int heigh2 = DigitalTrans.parseHex(hex.substring(16, 18));

        day_calories = (low + (heigh * 256) + (low2 + (heigh2 * 256)));

        battery = DigitalTrans.parseHex(hex.substring(18, 20));
        dbp = DigitalTrans.parseHex(hex.substring(24, 26));
        blood = DigitalTrans.parseHex(hex.substring(20, 22));
        hearts = DigitalTrans.parseHex(hex.substring(22, 24));// 心率
        // mIRealDataListener must be set before any 0x33 packet arrives.
        mIRealDataListener.onRealData(mDay_tpd_step, day_tpd_dis * 10, day_calories, hearts, blood, dbp, battery);

        // Today's sport row is overwritten with these totals on every packet, so it always shows
        // the latest live values.
        SportData has = SqlHelper.getInstance().querySport(MyApplication.visitorType, TimeUtil.getToday());
        has.setDate(TimeUtil.getToday());
        has.setAccount(MyApplication.visitorType);
        has.setStep(mDay_tpd_step);
        has.setCalories(day_calories);
        has.setDistance(day_tpd_dis * 10);
        has.stepGoal = MySharedPf.getInstance(MyApplication.getAppContext()).getStepGoal();
        has.setStepGoal(MySharedPf.getInstance(MyApplication.getAppContext()).getStepGoal());


        // Heart values 0 and 255 are not stored, so the last valid current heart is kept.
        if (hearts != 255 && hearts != 0) {
            has.setCurrentHeart(hearts);
        }

        SqlHelper.getInstance().saveSport(has);

        // Readings are averaged per minute. When the clock minute differs from lastMoment, the
        // average is saved under lastMoment, or under the current minute on the first flush.
        // Example: readings 70, 74 and 78 during 10:15 are saved as 74 at moment 615 by the first
        // packet at 10:16.
        int hourInMinutes = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) * 60;
        int nowMoment = hourInMinutes + Calendar.getInstance().get(Calendar.MINUTE);

        if (hearts != 0 && hearts != 255) {

            heartList.add(hearts);
        }
        if (lastMoment != nowMoment && heartList.size() > 0) {
            OneMinitueData oneMinitueData = new OneMinitueData();
            oneMinitueData.account = MyApplication.visitorType;
            oneMinitueData.date = TimeUtil.getToday();
            oneMinitueData.moment = lastMoment == 0 ? nowMoment : lastMoment;

            oneMinitueData.heart = getHeartAvg(heartList);

            SqlHelper.getInstance().saveOneMinute(oneMinitueData);
            lastMoment = nowMoment;
            heartList.clear();
        }

    }

    /**
     * Current time with milliseconds, in dateFormat.
     */
    String getTime() {
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        return dateFormat.format(date);
    }

    /**
     * Integer average, truncating. Example: [70, 75] gives 72. An empty list gives 0 instead of
     * dividing by zero.
     */
    public int getHeartAvg(List<Integer> heartList) {
        int total = 0;
        int count = 0;
        for (int t : heartList) {
            ++count;
            total += t;
        }
        int avgHeart = 0;
        if (count != 0) {
            avgHeart = total / count;
        }
        return avgHeart;
    }


    /**
     * 历史数据
     */


    private void dealWith36(String hex) {
        // Daily history record. Steps are bytes 1–2, distance bytes 3–4 and calories the sum of
        // two 16-bit values at bytes 5–8, all low byte first. The year is bytes 9–10 low byte
        // first, then month and day at bytes 11–12, and max and min heart at bytes 15–16.
        int high = DigitalTrans.parseHex(hex.substring(30, 32));// 最高心率
        int low = DigitalTrans.parseHex(hex.substring(32, 34));// 最低心率
        int historyStep = (DigitalTrans.parseHex(hex.substring(2, 4)) + DigitalTrans.parseHex(hex.substring(4, 6)) * 256);
        int calories = (DigitalTrans.parseHex(hex.substring(10, 12)) + DigitalTrans.parseHex(hex.substring(12, 14)) * 256 + DigitalTrans.parseHex(hex.substring(14, 16)) + DigitalTrans.parseHex(hex.substring(16, 18)) * 256);
        int distance = (DigitalTrans.parseHex(hex.substring(6, 8)) + DigitalTrans.parseHex(hex.substring(8, 10)) * 256);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        int month = DigitalTrans.parseHex(hex.substring(22, 24));
        int day = DigitalTrans.parseHex(hex.substring(24, 26));
        int year = DigitalTrans.parseHex(hex.substring(20, 22) + hex.substring(18, 20));

        String date = DigitalTrans.padTwoDigits(String.valueOf(year)) + "-"
                + DigitalTrans.padTwoDigits(month + "") + "-"
                + DigitalTrans.padTwoDigits(day + "");
        Log.d(TAG, "Sport time:" + date + " calo: " + calories);

        // An all-zero date marks the end of history records and reports code 2; nothing is stored
        // for it.
        if (date.equals("00-00-00")) {
            Log.d(TAG, "dealWith36: next");
            mIDataCallBack.onResult(null, true, 2);

            return;
        } else if (thisYear < year || !(year <= 10 || year >= 2010)) {
            return;
        }

        SportData has = SqlHelper.getInstance().querySport(MyApplication.visitorType, date);
        has.setAccount(MyApplication.visitorType);
        has.setDate(date);
        has.setDistance(distance * 10);
        has.setStep(historyStep);
        has.setCalories(calories);

        // A step goal already on the row is kept; the current preference goal is used only when
        // none is set.
        if (has.getStepGoal() == 0) {
            has.setStepGoal(MySharedPf.getInstance(MyApplication.getAppContext()).getStepGoal());
        }

        // The heart range is stored only when both values are nonzero and the max is not 255. A
        // missing current heart gets the midpoint. Example: 60 and 120 give 90.
        if (high != 0 && low != 0 && high != 255) {
            has.minHeart = low;
            has.maxHeart = high;
            if (has.currentHeart == 0 || has.currentHeart == 255) {
                has.currentHeart = (has.minHeart + has.maxHeart) / 2;
            }
        }

        if (date.equals("00-00-00")) {
            Log.d(TAG, "dealWith36: next");
            mIDataCallBack.onResult(null, true, 2);
        } else {
            SqlHelper.getInstance().saveSport(has);
        }

    }

    /**
     * Raw track packets joined together as one text trace.
     */
    String initStr = "";


    /**
     * 经纬度
     */
    List<Lats> latsList = new ArrayList<>();

    /**
     * latsList holds the points of the track being received. isMapFinish is true when the next
     * packet numbered 1 should start a new track; it is false after a 255-packet run whose last
     * pair is not zero, so the next run's packet 1 continues the same track.
     */
    boolean isMapFinish = true;

    /**
     * Track packets: byte 1 is a record number, byte 2 the total packets, byte 3 the packet
     * number. The first packet of a track carries the start time at bytes 4–9 and one coordinate
     * pair at bytes 12–19. Later packets carry pairs at bytes 4–11 and 12–19.
     */
    private void dealWithMap(String hex) {
        int totalPackage = DigitalTrans.parseHex(hex.substring(4, 6));
        int packageID = DigitalTrans.parseHex(hex.substring(6, 8));
        int count = DigitalTrans.parseHex(hex.substring(2, 4));//历史数据编号
        if (packageID == 1 && isMapFinish) {
            latsList.clear();
            initStr = hex;
            int year = DigitalTrans.parseHex(hex.substring(10, 12) + hex.substring(8, 10));
            int month = DigitalTrans.parseHex(hex.substring(12, 14));
            int day = DigitalTrans.parseHex(hex.substring(14, 16));
            int hour = DigitalTrans.parseHex(hex.substring(16, 18));
            int minute = DigitalTrans.parseHex(hex.substring(18, 20));
            String temp = hex.substring(24, 32);
            String temp2 = hex.substring(32, 40);

            // Four bytes, low byte first, summed into an int. Overflow past 2^31 wraps, so the
            // result equals the signed 32-bit value. Example: 40 42 0F 00 is 0x000F4240 =
            // 1,000,000, which becomes 1.0 below.
            int lat = DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp.substring(0, 2)))
                    + DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp.substring(2, 4))) * 256
                    + DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp.substring(4, 6))) * 256 * 256
                    + DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp.substring(6, 8))) * 256 * 256 * 256;

            int lon = DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp2.substring(0, 2)))
                    + DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp2.substring(2, 4))) * 256
                    + DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp2.substring(4, 6))) * 256 * 256
                    + DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp2.substring(6, 8))) * 256 * 256 * 256;

            // Coordinates arrive in millionths of a degree.
            float latitude = lat / 1000000.0f;
            float longitude = lon / 1000000.0f;

            // Built with the same expression dealWithExcise uses, so the track and the exercise
            // summary find the same row.
            String date = DigitalTrans.padTwoDigits(String.valueOf(year)) + "-" + DigitalTrans.padTwoDigits(month + "") + "-" + DigitalTrans.padTwoDigits(day + " " + DigitalTrans.padTwoDigits(hour + "") + ":" + DigitalTrans.padTwoDigits(minute + ""));
            Log.d(TAG, "date:dealWithMap " + hex);

            exerciseData = SqlHelper.getInstance().queryExercise(MyApplication.visitorType, date);
            if (exerciseData == null) {
                exerciseData = new ExerciseData();
                exerciseData.setAccount(MyApplication.visitorType);
                exerciseData.setDate(date);
            }

            Log.d(TAG, "lat: " + latitude + " long: " + longitude);
            // A pair whose longitude bytes are all zero is left out of the track.
            if (!temp2.equals("00000000")) {
                latsList.add(new Lats(longitude, latitude));
            }


        } else {//正在上传的数据
            initStr = "\n" + initStr + hex;
            // A packet numbered 1 reaches this branch only while a track is still open. Its bytes
            // 4–11 hold the start time, not a coordinate, so only the pair at bytes 12–19 is read.
            if (packageID != 1) {
                String temp = hex.substring(8, 16);
                String temp2 = hex.substring(16, 24);

                int lat = DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp.substring(0, 2)))
                        + DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp.substring(2, 4))) * 256
                        + DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp.substring(4, 6))) * 256 * 256
                        + DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp.substring(6, 8))) * 256 * 256 * 256;

                int lon = DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp2.substring(0, 2)))
                        + DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp2.substring(2, 4))) * 256
                        + DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp2.substring(4, 6))) * 256 * 256
                        + DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp2.substring(6, 8))) * 256 * 256 * 256;

                float latitude = lat / 1000000.0f;
                float longitude = lon / 1000000.0f;

                Log.d(TAG, "lat: " + latitude + " long: " + longitude);

                if (!temp2.equals("00000000")) {
                    latsList.add(new Lats(longitude, latitude));
                }
            }


            String temp = hex.substring(24, 32);
            String temp2 = hex.substring(32, 40);

            int lat = DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp.substring(0, 2)))
                    + DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp.substring(2, 4))) * 256
                    + DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp.substring(4, 6))) * 256 * 256
                    + DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp.substring(6, 8))) * 256 * 256 * 256;
            int lon = DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp2.substring(0, 2)))
                    + DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp2.substring(2, 4))) * 256
                    + DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp2.substring(4, 6))) * 256 * 256
                    + DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp2.substring(6, 8))) * 256 * 256 * 256;

            float latitude = lat / 1000000.0f;
            float longitude = lon / 1000000.0f;

            if (!temp2.equals("00000000")) {
                latsList.add(new Lats(longitude, latitude));
            }
        }

        // On the last packet of a run, a total of 255 with a nonzero final pair means another run
        // follows, so the track stays open. Otherwise the track is closed and the exercise row is
        // saved.
        if (packageID == totalPackage) {//结束
            if (totalPackage == 255 && !hex.endsWith("00000000")) {
                //如果总数是255并且最后出现的经纬度不是休止符，那么就要往下面加入包
                initStr += "-------------------------------------------";
                isMapFinish = false;
            } else {
                isMapFinish = true;
                // Only a row without a screenshot path gets the point list as JSON, a path under
                // external storage named by its date, and an EventBus post. A row that already has
                // a path keeps its earlier points.
                if (TextUtils.isEmpty(exerciseData.getScreenShortPath())) {//no screenshot path yet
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
     * 运动模式
     */
    private void dealWithExcise(String hex) {
        // Cancels every pending handler task, including a queued syncFinish, so exercise records
        // arriving within 3 s of the sleep end marker stop that code 199 report. An empty record
        // then sends 199 from here instead.
        handler.removeCallbacksAndMessages(null);

        // Steps, distance (×10) and calories are 16-bit values, low byte first, at bytes 1–6. Laps
        // are byte 7, the exercise type byte 8, and the year bytes 9–10, low byte first.
        int step = (DigitalTrans.parseHex(hex.substring(2, 4)) + 256 * DigitalTrans.parseHex(hex.substring(4, 6)));
        int distance = (DigitalTrans.parseHex(hex.substring(6, 8)) + 256 * DigitalTrans.parseHex(hex.substring(8, 10))) * 10;
        int calories = DigitalTrans.parseHex(hex.substring(10, 12)) + 256 * DigitalTrans.parseHex(hex.substring(12, 14));
        int loop = DigitalTrans.parseHex(hex.substring(14, 16));//循环次数
        int type = DigitalTrans.parseHex(hex.substring(16, 18));

        //年 月 日 时 分 秒 第一个有效数据起始时间

        int year = (DigitalTrans.parseHex(hex.substring(20, 22) + hex.substring(18, 20)));


        // A record with zero steps, calories and distance ends the list and reports code 199.
        if ((step == 0 && calories == 0 && distance == 0) || hex.startsWith("00-00-00")) {
            mIDataCallBack.onResult(null, true, 199);
            return;
        }
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        if (thisYear < year || !(year <= 10 || year >= 2010)) {
            return;
        }

        int month = (DigitalTrans.parseHex(hex.substring(22, 24)));
        int day = (DigitalTrans.parseHex(hex.substring(24, 26)));
        int hour = (DigitalTrans.parseHex(hex.substring(26, 28)));
        int minute = (DigitalTrans.parseHex(hex.substring(28, 30)));
        int second = (DigitalTrans.parseHex(hex.substring(30, 32)));
        int menSecond = (DigitalTrans.parseHex(hex.substring(32, 34)));
        String date = DigitalTrans.padTwoDigits(String.valueOf(year)) + "-" + DigitalTrans.padTwoDigits(month + "") + "-" + DigitalTrans.padTwoDigits(day + " " + DigitalTrans.padTwoDigits(hour + "") + ":" + DigitalTrans.padTwoDigits(minute + ""));
        // Duration in seconds from hour, minute and second bytes. Example: 01 1E 0F give 3600 +
        // 1800 + 15 = 5415.
        int excisTime = (DigitalTrans.parseHex(hex.substring(34, 36)) * 60 * 60 + DigitalTrans.parseHex(hex.substring(36, 38)) * 60 + DigitalTrans.parseHex(hex.substring(38, 40)));//运动时间
        Log.d(TAG, " dealWithExcise date:" + date);


        // Rows are keyed by start time to the minute, so the same session received again updates
        // its row instead of adding one.
        ExerciseData exerciseData = SqlHelper.getInstance().queryExercise(MyApplication.visitorType, date);
        if (exerciseData == null) {
            exerciseData = new ExerciseData();
            exerciseData.setAccount(MyApplication.visitorType);
            exerciseData.setDate(date);
        }
        exerciseData.setDuration(excisTime);
        exerciseData.setType(type);
        exerciseData.setCircles(loop);
        exerciseData.setStep(step);
        exerciseData.setCalories(calories);
        exerciseData.setDistance(distance);

        // The target comes from the preference goal for each type; the run and swim goals are
        // multiplied by 1000. Any other type value leaves the row's target as loaded.
        switch (type) {
            case 0x00://步行
                exerciseData.setTarget(MySharedPf.getInstance(MyApplication.getAppContext()).getStepGoal());
                break;
            case 0x01://跑步

                exerciseData.setTarget(MySharedPf.getInstance(MyApplication.getAppContext()).getRunDistanceGoal() * 1000);
                break;
            case 0x02://骑行
                exerciseData.setTarget(MySharedPf.getInstance(MyApplication.getAppContext()).getCycleGoal());

                break;
            case 0x03://游泳
                exerciseData.setTarget(MySharedPf.getInstance(MyApplication.getAppContext()).getSwimDistanceGoal() * 1000);

                break;
            case 0x04://热量

                exerciseData.setTarget(MySharedPf.getInstance(MyApplication.getAppContext()).getCaloriesGoal());
                break;
        }


        SqlHelper.getInstance().saveExercise(exerciseData);


    }


    /**
     * Lap packets. The packet number is byte 3, compared as hex text. Packet "01" carries the
     * start time and begins the buffer at byte 12. Packet "08" is last: it completes the buffer
     * and parses it. Any other number only appends from byte 4 onward.
     */
    private void dealWithSingleCicle(String hex) {
        Log.i(TAG, "dealWithSingleCicle:" + hex);
        String packetNumber = hex.substring(6, 8);//包号

        if (packetNumber.equals("01")) {//只有第一包数据才显示时间
            String temp = hex.substring(8, hex.length());
            singleData = "";
            int year = DigitalTrans.parseHex(temp.substring(2, 4) + temp.substring(0, 2));
            int thisYear = Calendar.getInstance().get(Calendar.YEAR);
            // Years later than the current one or from 11 to 2009 stop here, after singleData has
            // already been emptied.
            if (thisYear < year || !(year <= 10 || year >= 2010)) {
                return;
            }

            int month = (DigitalTrans.parseHex(temp.substring(4, 6)));
            int day = (DigitalTrans.parseHex(temp.substring(6, 8)));
            int hour = (DigitalTrans.parseHex(temp.substring(8, 10)));
            int minute = (DigitalTrans.parseHex(temp.substring(10, 12)));
            int second = (DigitalTrans.parseHex(temp.substring(12, 14)));

            String date = DigitalTrans.padTwoDigits(String.valueOf(year)) + "-" + DigitalTrans.padTwoDigits(month + "") + "-" + DigitalTrans.padTwoDigits(day + " " + DigitalTrans.padTwoDigits(hour + "") + ":" + DigitalTrans.padTwoDigits(minute + ""));

            if (lastTime.equals(date)) {
                //如果时间存在就覆盖之前的数据
                isNewExcise = false;
            } else {//新的运动数据
                isNewExcise = true;
            }
            // Later packets of this sequence and the lap rows use this date as their key.
            lastTime = date;
            Log.d(TAG, " dealWithSingleCicle date: " + date + " prefix: " + hex.substring(0, 24));

            singleData = hex.substring(24, hex.length());
        } else if (packetNumber.equals("08")) {
            singleData += hex.substring(8, hex.length());//去掉前8个字符的包头

            Log.d(TAG, "singleLen: " + singleData.length() + " singleData date: " + singleData);

            // Five records of 48 hex chars (24 bytes) each, so the joined buffer needs at least
            // 240 characters. Each record holds a duration (h, m, s), lap number, steps, distance
            // and calories (16-bit, low byte first), average and max heart, a coordinate pair, and
            // up and down distances ×10.
            for (int i = 0; i < 5; i++) {
                String temp = singleData.substring(i * 48, (i + 1) * 48);
                SingleCircleData singleCircle = new SingleCircleData();
                singleCircle.duration = (DigitalTrans.parseHex(temp.substring(0, 2)) * 60 * 60 + DigitalTrans.parseHex(temp.substring(2, 4)) * 60 + DigitalTrans.parseHex(temp.substring(4, 6)));
                singleCircle.number = (DigitalTrans.parseHex(temp.substring(6, 8)));//第几圈
                singleCircle.step = (DigitalTrans.parseHex(temp.substring(8, 10)) +  256 * DigitalTrans.parseHex(temp.substring(10, 12)));
                singleCircle.distance = (DigitalTrans.parseHex(temp.substring(12, 14)) + 256 * DigitalTrans.parseHex(temp.substring(14, 16)));
                singleCircle.calories = (DigitalTrans.parseHex(temp.substring(16, 18)) + 256 * DigitalTrans.parseHex(temp.substring(18, 20)));
                singleCircle.avgHeart = (DigitalTrans.parseHex(temp.substring(20, 22)));
                singleCircle.maxHeart = (DigitalTrans.parseHex(temp.substring(22, 24)));
                String temp2 = temp.substring(24, 32);
                String temp3 = temp.substring(32, 40);

                int lat = DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp2.substring(0, 2)))
                        + DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp2.substring(2, 4))) * 256
                        + DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp2.substring(4, 6))) * 256 * 256
                        + DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp2.substring(6, 8))) * 256 * 256 * 256;
                int lon = DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp3.substring(0, 2)))
                        + DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp3.substring(2, 4))) * 256
                        + DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp3.substring(4, 6))) * 256 * 256
                        + DigitalTrans.toUnsignedInt((byte) DigitalTrans.parseHex(temp3.substring(6, 8))) * 256 * 256 * 256;

                singleCircle.date = lastTime;
                singleCircle.latitude = (lat / 1000000.0f);//纬度
                singleCircle.longitude = (lon / 1000000.0f);
                singleCircle.upDistance = (DigitalTrans.parseHex(temp.substring(40, 42)) + 256 * DigitalTrans.parseHex(temp.substring(42, 44))) * 10;
                singleCircle.downDistance = (DigitalTrans.parseHex(temp.substring(44, 46)) + 256 * DigitalTrans.parseHex(temp.substring(46, 48))) * 10;
                singleCircle.account = MyApplication.visitorType;
                // Records with lap number 0 are dropped.
                if (singleCircle.number > 0) {
                    singleCircleDataList.add(singleCircle);
                }
            }

            // The lap count on the matching exercise row is set to the number of laps kept. Rows
            // missing for lastTime are not created here. A copy goes to saveCircles, so the clear
            // below does not empty what was handed over.
            if (singleCircleDataList.size() > 0) {
                ExerciseData exerciseData = SqlHelper.getInstance().queryExercise(MyApplication.visitorType, lastTime);
                if (exerciseData != null) {
                    exerciseData.setCircles(singleCircleDataList.size());
                    SqlHelper.getInstance().saveExercise(exerciseData);
                }
                List<SingleCircleData> circleDataList = new ArrayList<>();
                circleDataList.addAll(singleCircleDataList);
                SqlHelper.getInstance().saveCircles(circleDataList);

                Gson gson = new Gson();

            }
            singleCircleDataList.clear();
        } else {
            singleData += hex.substring(8, hex.length());//去掉前8个字符的包头
        }

    }

    /**
     * Requires both the stored version and the stored code to be non-empty. The version is read as
     * a decimal int and the first two characters of the code pick the rule: "17" needs 162 or
     * more, "16" needs 368 or more. Example: code "1702" with version "165" gives true. Any other
     * head gives false.
     */
    boolean isNewVersion() {
        boolean isNewVersion = false;
        String version = MySharedPf.getInstance(MyApplication.getAppContext()).getFirmwareVersion();
        String code = MySharedPf.getInstance(MyApplication.getAppContext()).getFirmwareCode();
        if (TextUtils.isEmpty(version) || TextUtils.isEmpty(code)) {
            return false;
        }
        int verInt = Integer.valueOf(version);
        String head = code.substring(0, 2);
        if ((verInt >= 162 && head.equals("17")) || (head.equals("16") && verInt >= 368)) {
            isNewVersion = true;
        }
        return isNewVersion;
    }

    /**
     * 解析数据
     */

    void parseSleepData(String result) {

        // Header of 8 bytes: year (low byte first), month, day, start hour, start minute, then the
        // segment count at byte 6. Each segment is 4 hex chars from offset 16. A payload shorter
        // than the count promises makes substring throw StringIndexOutOfBoundsException.
        String header = result.substring(0, 16);
        int month = (DigitalTrans.parseHex(header.substring(4, 6)));
        int day = (DigitalTrans.parseHex(header.substring(6, 8)));
        int year = (DigitalTrans.parseHex(header.substring(2, 4) + header.substring(0, 2)));

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        String date = TimeUtil.formatDate(calendar.getTime());

        // Same year filter as the other handlers: future years and years from 11 to 2009 store
        // nothing.
        if (Calendar.getInstance().get(Calendar.YEAR) < year || !(year <= 10 || year >= 2010)) {
            return;
        }

        int total = (DigitalTrans.parseHex(header.substring(12, 14)));//睡眠条数
        int startMin = (DigitalTrans.parseHex(header.substring(8, 10)) * 60 + DigitalTrans.parseHex(header.substring(10, 12)));//转化成分钟
        String records = result.substring(16, total * 4 + 16);//取出睡眠段的数据
        List<Integer> timePointArray = new ArrayList<>();
        List<Integer> sleepStatusArray = new ArrayList<>();
        List<Integer> duraionTimeArray = new ArrayList<>();

        int deepTime = 0;
        int lightTime = 0;
        int soberTime = 0;
        int deepAll = 0, lightAll = 0, soberAll = 0;
        int lastTime = startMin;
        for (int i = 0; i < total; i++) {

            // For each segment, the first character after toBinary16 gives the status and the next
            // three the minutes, both read with parseHex.
            String point = DigitalTrans.toBinary16(records.substring(i * 4, i * 4 + 4));//用一个十六进制的字节代表一个数
            int status = DigitalTrans.parseHex(point.substring(0, 1));
            int time = DigitalTrans.parseHex(point.substring(1, 4));
            // Each time point is the end of its segment, counted from the sleep start and wrapped
            // at 1440. Example: a start at 23:30 (1410) with segments of 20 and 40 gives points
            // 1430 and 30.
            lastTime = (lastTime + time) % 1440;
            timePointArray.add(lastTime);//计算点端
            // Status 3 maps to 0 and status 2 to 1; any other value maps to 2. Each segment's
            // minutes are added to that state's total.
            if (status == 3) {
                sleepStatusArray.add(0);//0 是深睡
                deepTime = time;
                deepAll = deepTime + deepAll;
            } else if (status == 2) {
                sleepStatusArray.add(1);//1 是浅睡
                lightTime = time;
                lightAll = lightTime + lightAll;
            } else {
                sleepStatusArray.add(2);//2 是清醒
                soberTime = time;
                soberAll = soberTime + soberAll;
            }

            duraionTimeArray.add(time);//每个周期

        }

        int[] newSleepStatusArray2 = new int[duraionTimeArray.size()];
        int[] newDuraionTimeArray2 = new int[duraionTimeArray.size()];
        int[] newTimePointArray2 = new int[duraionTimeArray.size()];

        System.out.println(newSleepStatusArray2.length);

        for (int k = 0; k < newSleepStatusArray2.length; k++) {
            newSleepStatusArray2[k] = sleepStatusArray.get(k);
            newDuraionTimeArray2[k] = duraionTimeArray.get(k);
            newTimePointArray2[k] = timePointArray.get(k);
        }

        SleepModel sleepModel = SqlHelper.getInstance().querySleep(MyApplication.visitorType, date);
        sleepModel.account = MyApplication.visitorType;
        sleepModel.duraionTimeArray = newDuraionTimeArray2;
        sleepModel.sleepStatusArray = newSleepStatusArray2;
        sleepModel.timePointArray = newTimePointArray2;
        sleepModel.deepTime = (deepAll);
        sleepModel.lightTime = (lightAll);
        // The total is the sum of every segment's minutes, so it matches the chart exactly.
        sleepModel.totalTime = (deepAll + lightAll + soberAll);
        sleepModel.soberTime = (soberAll);
        sleepModel.date = date;
        if (sleepModel.getTimePointArray() != null && sleepModel.getTimePointArray().length > 0) {
            // Waking time is the last segment's end point. The status and time arrays have the
            // same length, so either serves as the index.
            sleepModel.endSleep = TimeUtil.minutesToTime(sleepModel.getTimePointArray()[sleepModel.getSleepStatusArray().length - 1]);
            sleepModel.startSleep = TimeUtil.minutesToTime(startMin);
            Log.d(TAG, " sleep 日期 图表详细数据:" + sleepModel.date + " start Date: " + sleepModel.startSleep + " 起床时间:" + sleepModel.endSleep + " 清醒时间：" + soberAll + " 深睡：" + deepAll + " 浅睡：" + lightAll);
        }

        SqlHelper.getInstance().saveSleep(MyApplication.visitorType, sleepModel);

    }

}
