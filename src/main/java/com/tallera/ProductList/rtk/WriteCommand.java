/*
 * Turns app-level band settings and notifications into hex command frames and writes each one
 * through the BLE service's RX characteristic. Most methods join an opcode with argument values
 * converted by DigitalTrans.intToHexString, turn the string into bytes with hexStringToBytes and
 * call writeRXCharacteristic. Text goes through sendQQWeChatTypeCommand, which cuts it into
 * numbered 17-byte packets. sendCallInfo writes its header at once and passes the name to a
 * Handler that sends it a second later. syncTime sends date, time, weekday, clock format and
 * language in a fixed order, with pauses that block the caller.
 */
package com.tallera.ProductList.rtk;

import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;

import com.tallera.ProductList.BluetoothLeService;
import com.tallera.R;
import com.tallera.app.MyApplication;
import com.tallera.utils.DigitalTrans;
import com.tallera.utils.MySharedPf;
import com.tallera.utils.TimeUtil;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

public class WriteCommand {
    final String TAG = WriteCommand.class.getSimpleName();
    /**
     * The only channel to the device: set once by the constructor, and every frame in this class
     * goes out through its writeRXCharacteristic.
     */
    private final BluetoothLeService bluetoothLeService;
    private Handler mHandler = new Handler() {

    };


    public WriteCommand(BluetoothLeService bluetoothLeService) {
        Log.d(TAG, " RtkSdk 4 WriteCommand: bluetoothLeService:" + bluetoothLeService);
        this.bluetoothLeService = bluetoothLeService;
    }

    /**
     * Sends opcode 22 with a language code taken from the county string array. The first entry
     * that MyApplication.localeTag contains wins and is sent as its index plus one, so a match at
     * index 2 sends the hex of 3. If nothing matches, choose stays 0 and the code for the first
     * entry is sent. Only syncTime calls it.
     */
    private void changeLanguage() {

        int choose = 0;
        String[] county = MyApplication.getAppContext().getResources().getStringArray(R.array.county);
        for (int i = 0; i < county.length; i++) {
            if (MyApplication.localeTag.contains(county[i])) {
                choose = i;
                break;
            }
        }
        Log.i(TAG, "changeLanguage: " + choose + " count: " + county[choose]);
        bluetoothLeService.writeRXCharacteristic(DigitalTrans.hexStringToBytes("22" + DigitalTrans.intToHexString(choose + 1)));

    }

    /**
     * 切换掌心开关  0关闭  1开启
     *
     * @param isOpen 开启或者关闭
     */
    public void changePalming(boolean isOpen) {
        if (isOpen)
            bluetoothLeService.writeRXCharacteristic(DigitalTrans.hexStringToBytes("3A" + "01"));
        else
            bluetoothLeService.writeRXCharacteristic(DigitalTrans.hexStringToBytes("3A" + "00"));

    }

    /**
     * 版本查询
     */
    public void queryDeviceVersion() {
        bluetoothLeService.writeRXCharacteristic(DigitalTrans.hexStringToBytes("17"));

    }

    /**
     * 恢复出厂设置
     */
    public void resetBracelet() {
        bluetoothLeService.writeRXCharacteristic(DigitalTrans.hexStringToBytes("B65A"));
    }

    /**
     * Writes the call header 06 aa right away, then queues the name on handler with what 1 and a
     * 1000 ms delay. The handler then sends it as text packets, so the name follows the header by
     * about a second.
     */
    public void sendCallInfo(String phone, final String name) {
        bluetoothLeService.writeRXCharacteristic(DigitalTrans.hexStringToBytes("06" + "aa"));
        // handler was built with the no-argument constructor, so the delayed message runs on the
        // looper of the thread that created this WriteCommand, not on the caller's thread.
        Message message = handler.obtainMessage();
        message.what = 1;
        message.obj = name;
        handler.sendMessageDelayed(message, 1000);
    }

    /**
     * Raw passthrough: the caller gives the whole frame as hex, opcode included, and it is logged
     * and then written unchanged.
     */
    public void sendHexString(String cmdString) {
        Log.i(TAG, "sendHexString: " + cmdString);
        bluetoothLeService.writeRXCharacteristic(DigitalTrans.hexStringToBytes(cmdString));
    }

    /**
     * Uses the same opcode 06 as the call header in sendCallInfo, with ff in place of aa.
     */
    public void sendOffHookCommand() {
        bluetoothLeService.writeRXCharacteristic(DigitalTrans.hexStringToBytes("06" + "ff"));
    }


    /**
     * Runs the superclass dispatch first, then for what 1 treats obj as the text and sends it as
     * type 0 packets; other what codes do nothing more.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1:

                    String name = (String) msg.obj;

                    sendQQWeChatTypeCommand(0, name);
                    break;
            }
        }
    };

    /**
     * @param body 内容
     */
    public void sendQQWeChatTypeCommand(int type, String body) {
        // Every type value takes the same path, because case 0 and default share one branch. After
        // a 100 ms pause on the calling thread, the body is encoded as GB2312 when the stored font
        // library is 00 and with the charset named unicode otherwise, then turned into hex.
        System.out.println("onCharacteristicWrite:  type:" + type
                + " body:" + body + " ziku: "
                + MySharedPf.getInstance(MyApplication.getAppContext()).getFontLibrary());
        String beforeStr = "43";
        int packageNumber = 0;
        int maxLength = 17;
        byte[] byteSmsName;
        String smsName = "";
        try {
            switch (type) {

                case 0:
                default:

                    Thread.sleep(100);
                    if (MySharedPf.getInstance(MyApplication.getAppContext()).getFontLibrary()
                            .equals("00")) {
                        byteSmsName = body.getBytes("GB2312");
                    } else {
                        byteSmsName = body.getBytes("unicode");
                    }

                    smsName = DigitalTrans.bytesToHexString(byteSmsName);

                    // Byte count of the encoded body, capped at 160; the cap limits only the
                    // packet count, and the slices below still read from the full hex string.
                    int smsLength = smsName.length() / 2;
                    if (smsLength > 160) {
                        smsLength = 160;
                    }

                    // One more packet than there are whole 17-byte blocks, so 40 bytes gives 40 /
                    // 17 + 1 = 3 packets. The cap allows at most 10 packets, so a 200-byte body
                    // sends only its first 170 bytes. An exact multiple such as 34 bytes gives a
                    // last packet of pure 00 padding.
                    packageNumber = smsLength / maxLength + 1;

                    for (int i = 1; i <= packageNumber; i++) {
                        String trueValue = "";
                        // A full slice is 34 hex characters, one 17-byte block; the last slice is
                        // padded with 00 to that size, so every packet has the same length.
                        if (smsName.length() > i * maxLength * 2) {
                            trueValue = smsName.substring((i - 1) * maxLength
                                    * 2, i
                                    * maxLength * 2);
                        } else {
                            trueValue = smsName.substring((i - 1) * maxLength * 2,
                                    smsName.length());
                            while (trueValue.length() < maxLength * 2) {
                                trueValue += "00";
                            }
                        }
                        // Frame layout: 43, the total packet count, the 1-based packet index, then
                        // the 17 data bytes.
                        String value = beforeStr
                                + DigitalTrans.intToHexString(packageNumber)
                                + DigitalTrans.intToHexString(i) + trueValue;
                        System.out.println("onCharacteristicWrite:  value:"
                                + value + " hex:" + DigitalTrans.hexStringToBytes(value));

                        bluetoothLeService.writeRXCharacteristic(DigitalTrans
                                .hexStringToBytes(value));
                    }

                    break;

            }
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset ends the call before any packet is written; the exception is
            // only printed.
            e.printStackTrace();
        } catch (InterruptedException e) {
            // An interrupt during the 100 ms pause also ends the call with no packets sent.
            e.printStackTrace();
        }
    }

    /**
     * 开始或结束心率测试
     *
     * @param status 测试状态，支持2和3
     */
    public void sendRateTestCommand(int status) {
        // Status 2 sends 32 0b and status 3 sends 32 16; any other status writes nothing.
        Log.d(TAG, "sendRateTestCommand: status:" + status);
        if (status == 2) {
            bluetoothLeService.writeRXCharacteristic(DigitalTrans.hexStringToBytes("320b"));
        } else if (status == 3) {
            bluetoothLeService.writeRXCharacteristic(DigitalTrans.hexStringToBytes("3216"));
        }
    }

    /**
     * 设置久坐提醒
     *
     * @param isOpen     1打开，其他关闭
     * @param time       久坐间隔
     * @param startHour  起始小时
     * @param startMinute 起始分钟
     * @param endHour    结束小时
     * @param endMinutes 结束分钟
     */
    public void sendSedentaryRemindCommand(int isOpen, int time, int startHour, int startMinute, int endHour, int endMinutes) {
        // The interval in minutes maps to a code: 45 to 01, 60 to 02, 120 to 03, 180 to 04, 240 to
        // 05, and any other value falls back to 01. When isOpen is anything but 1, the code byte
        // is 00 and the times are still sent. For example isOpen 1, time 60, 9:00 to 18:30 sends
        // 1E 02 and then the hex of 9, 0, 18 and 30.
        String value = "";
        switch (time) {
            case 45:
                value = "01";
                break;
            case 60:
                value = "02";
                break;
            case 120:
                value = "03";
                break;
            case 180:
                value = "04";
                break;
            case 240:
                value = "05";
                break;
            default:
                value = "01";
        }
        String startH = DigitalTrans.intToHexString(startHour);

        String startM = DigitalTrans.intToHexString(startMinute);
        String endH = DigitalTrans.intToHexString(endHour);
        String endM = DigitalTrans.intToHexString(endMinutes);
        if (isOpen == 1)
            bluetoothLeService.writeRXCharacteristic(DigitalTrans.hexStringToBytes("1E" + value + startH + startM + endH + endM));
        else
            bluetoothLeService.writeRXCharacteristic(DigitalTrans.hexStringToBytes("1E" + "00" + startH + startM + endH + endM));
    }

    /**
     * Writes 07 aa as the SMS header, then sends "sender:message" at once as text packets. The
     * address argument is not used.
     */
    public void sendSmsInfo(String address, String senderPerson, String message) {
        bluetoothLeService.writeRXCharacteristic(DigitalTrans.hexStringToBytes("07" + "aa"));
        // The joined sender and message share the 170-byte limit of sendQQWeChatTypeCommand, so a
        // long message is cut off.
        sendQQWeChatTypeCommand(0, senderPerson + ":" + message);
    }

    /**
     * 设置年龄
     *
     * @param age 年龄
     */
    public void setAge(int age) {
        bluetoothLeService.writeRXCharacteristic(DigitalTrans.hexStringToBytes("2c" + DigitalTrans.intToHexString(age)));
    }

    /**
     * 设置闹钟，关闭时发送0CFFFF取消
     *
     * @param isOpen    是否打开
     * @param hour     时
     * @param minute   分
     */
    public void setAlarmClock(int index, byte dateType, int hour, int minute, boolean isOpen) {
        System.out.println("setAlarmClock:" + isOpen);
        // When on, the frame carries only hour and minute after 0C.
        if (isOpen) {

            bluetoothLeService.writeRXCharacteristic(DigitalTrans.hexStringToBytes("0C" + DigitalTrans.intToHexString(hour) + DigitalTrans.intToHexString(minute)));
        } else {
            bluetoothLeService.writeRXCharacteristic(DigitalTrans.hexStringToBytes("0CFFFF"));
        }


    }

    public void setAutoHeartRate(boolean isOpen) {
        if (isOpen) {
            bluetoothLeService.writeRXCharacteristic(DigitalTrans.hexStringToBytes("350A"));
        } else {
            bluetoothLeService.writeRXCharacteristic(DigitalTrans.hexStringToBytes("35FF"));
        }
    }

    /**
     * 设置身高
     *
     * @param height 身高
     */
    public void setHeight(int height) {

        bluetoothLeService.writeRXCharacteristic(DigitalTrans.hexStringToBytes("04" + DigitalTrans.intToHexString(height)));
    }

    public void setMetric(boolean imperial) {
        // Sends 48 00 when imperial is false and 48 01 when true.
        if (!imperial) {
            bluetoothLeService.writeRXCharacteristic(DigitalTrans.hexStringToBytes("48" + "00"));
        } else {
            bluetoothLeService.writeRXCharacteristic(DigitalTrans.hexStringToBytes("48" + "01"));
        }

    }

    /**
     * 设置关屏时间
     *
     * @param time 关屏时间
     */
    public void setScreenOnTime(int time) {

        // Values below 0 or above 1000 fall back to 10, so -5 sends 10 while 1000 is kept; the
        // value follows opcode 0B.
        if (time < 0 || time > 1000) {
            time = 10;
        }
        String valueString = DigitalTrans.intToHexString(time);
        bluetoothLeService.writeRXCharacteristic(DigitalTrans.hexStringToBytes("0B" + valueString));
    }

    /**
     * 设置性别
     *
     * @param sex 性别
     */
    public void setSex(String sex) {

        String value = "";
        // Only an exact match with the localized male string gives 00; any other value, null
        // included, sends 01.
        if (MyApplication.getAppContext().getString(R.string.male).equals(sex)) {
            value = "00";
        } else {
            value = "01";
        }
        bluetoothLeService.writeRXCharacteristic(DigitalTrans.hexStringToBytes("2d" + value));
    }

    /**
     * 设置体重
     *
     * @param weight 体重
     */
    public void setWeight(int weight) {
        bluetoothLeService.writeRXCharacteristic(DigitalTrans.hexStringToBytes("05" + DigitalTrans.intToHexString(weight)));
    }

    // 同步时间
    public void syncTime() {

        try {
            // This call blocks its thread for one second before the first frame and for another
            // 600 ms in the later pauses.
            Thread.sleep(1000);
        } catch (InterruptedException e1) {

            e1.printStackTrace();
        }
        // 分四步同步时间，1.设置年月日  2.同步时分秒    3.设置星期几  4.设置时间制式////判断12小时制和24小时制
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so January becomes 1 here.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String yearStr = DigitalTrans.intToHexString(year);
        String monthStr = DigitalTrans.intToHexString(month);
        String dayStr = DigitalTrans.intToHexString(day);

        // Date frame: 08, then year, month and day, each converted by intToHexString.
        bluetoothLeService.writeRXCharacteristic(DigitalTrans.hexStringToBytes("08" + yearStr + (monthStr) + (dayStr)));

        long currentTime = System.currentTimeMillis();
        int hour = TimeUtil.getHour(currentTime);
        int minitue = TimeUtil.getMinute(currentTime);
        int second = TimeUtil.getSecond(currentTime);
        Log.d(TAG, "syncTime: hour:" + hour + " minitue:" + minitue + " second:" + second);
        String hourStr = DigitalTrans.intToHexString(hour);
        String miniteStr = DigitalTrans.intToHexString(minitue);
        String secondStr = DigitalTrans.intToHexString(second);

        bluetoothLeService.writeRXCharacteristic(DigitalTrans.hexStringToBytes("09" + hourStr + (miniteStr) + (secondStr)));

        try {
            Thread.sleep(300);
        } catch (InterruptedException e2) {

            e2.printStackTrace();
        }
        Calendar calendar1 = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the value sent after 2a is 0
        // for Sunday through 6 for Saturday.
        int week = calendar1.get(Calendar.DAY_OF_WEEK) - 1;
        String weekString = DigitalTrans.intToHexString(week);

        bluetoothLeService.writeRXCharacteristic(DigitalTrans
                .hexStringToBytes("2a" + weekString));
        // System 12/24-hour setting: only the value 24 sends 47 01; 12, any other value or an
        // unset setting (null) sends 47 00.
        String strTimeFormat = android.provider.Settings.System.getString(MyApplication.getAppContext().getContentResolver(), android.provider.Settings.System.TIME_12_24);
        Log.i(TAG, " strTimeFormat: " + strTimeFormat);
        if (strTimeFormat != null && strTimeFormat.equals("24")) {
            bluetoothLeService.writeRXCharacteristic(DigitalTrans
                    .hexStringToBytes("47" + "01"));
        } else {

            bluetoothLeService.writeRXCharacteristic(DigitalTrans
                    .hexStringToBytes("47" + "00"));
        }
        // Language is sent last, and one more 300 ms pause follows before the method returns.
        changeLanguage();

        try {
            Thread.sleep(300);
        } catch (InterruptedException e2) {

            e2.printStackTrace();
        }

    }

}
