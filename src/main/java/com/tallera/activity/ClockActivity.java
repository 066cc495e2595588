/*
 * Lets the user set one band alarm. onCreate loads a saved Clock from DeviceSharedPf, restores the
 * switch icon and the shown time, and seeds the hour and minute fields. Tapping the time opens a
 * picker popup whose changes write hour and minute as they happen. Its OK button formats and shows
 * them, and its cancel button just closes it. The switch only flips local state, and nothing is
 * stored or sent until saveAndSend runs.
 */
package com.tallera.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallera.ProductList.HardSdk;
import com.tallera.R;
import com.tallera.app.MyApplication;
import com.tallera.entry.Clock;
import com.tallera.tool.ToastBox;
import com.tallera.utils.Conversion;
import com.tallera.utils.DeviceSharedPf;
import com.tallera.view.TimePickerSelectPopupWindow;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ClockActivity extends Activity {
    private String tag = ClockActivity.class.getSimpleName();
    /**
     * The picker callback, formatDisplayTime and saveAndSend all share these fields. They stay 0
     * when no time was saved, so the popup is then given 0 and 0.
     */
    private int hour = 0;
    private int minute = 0;
    TimePickerSelectPopupWindow timePicker;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.txtFinish)
    TextView txtFinish;
    @BindView(R.id.ivSwitch)
    ImageView ivSwitch;
    @BindView(R.id.date_tv)
    TextView dateTv;
    private String timeText;
    private String tempText = "a";
    DeviceSharedPf sharedPf;
    Clock clock;
    boolean switchOn;

    View.OnClickListener popupClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.txtOk: {
                    timePicker.dismiss();
                    Calendar c = Calendar.getInstance();
                    c.set(Calendar.HOUR_OF_DAY, hour);
                    c.set(Calendar.MINUTE, minute);
                    // Builds the 24-hour text from the picked values so that formatDisplayTime can
                    // parse it back. For example, hour 9 and minute 5 become "09:05".
                    timeText = formatTime(c.getTime());

                    dateTv.setText(formatDisplayTime(timeText));
                }

                break;
                case R.id.txtCancel:
                    timePicker.dismiss();
                    break;

            }
        }
    };

    public static String formatTime(Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

        return sdf.format(d);
    }

    private void showTimePicker() {
        dateTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new popup is built only when none is open, so repeated taps don't stack
                // popups. Each new popup starts from the current hour and minute.
                if (timePicker == null || !timePicker.isShowing()) {
                    timePicker = new TimePickerSelectPopupWindow(ClockActivity.this, popupClickListener, hour, minute, new TimePickerSelectPopupWindow.TimeChange() {
                        @Override
                        public void onTimeChange(int hourOfDay, int minute) {
                            hour = hourOfDay;
                            ClockActivity.this.minute = minute;
                            Log.d(tag, "onTimeChange: mHour:"+hour+" M: "+ClockActivity.this.minute);
                        }
                    });
                    timePicker.showAtLocation((View) findViewById(R.id.allLayout), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);


                }
            }
        });
    }

    String formatDisplayTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        // Expects "H:M" with two numeric parts; any other input throws. Besides formatting, it
        // overwrites hour and minute, which is how a stored time reaches the picker. Example:
        // "19:5" sets hour 19 and minute 5, and returns "07:05 PM" in an English locale.
        int h = Integer.valueOf(time.split(":")[0]);
        int m = Integer.valueOf(time.split(":")[1]);
        this.hour = h;
        this.minute = m;
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, h);
        c.set(Calendar.MINUTE, m);
        return sdf.format(c.getTime());
    }

    @OnClick(R.id.ivBack)
    public void back() {
        finish();
    }

    @OnClick(R.id.txtFinish)
    public void saveAndSend() {
        clock.isEnable = switchOn;
        // The time is stored unpadded: hour 7 and minute 5 become "7:5", which formatDisplayTime
        // still parses.
        clock.setTime(hour + ":" + minute);
        // The clock is saved before the connection check, so the setting persists even when the
        // band can't be reached. Only a connected band receives the alarm, and only then does the
        // screen close.
        sharedPf.putString("deviceClock_", Conversion.objectToString(clock));
        if (MyApplication.bandConnected) {
            HardSdk.getInstance().setAlarmClcok(0, (byte) -1, hour, minute, switchOn);
            finish();
        } else {
            ToastBox.showToast(R.string.noconnect);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock);
        ButterKnife.bind(this);
        sharedPf = DeviceSharedPf.getInstance(getApplicationContext());
        clock = (Clock) Conversion.stringToObject(sharedPf.getString("deviceClock_", null));
        if (null == clock) {
            clock = new Clock();

        }
        if (clock.isEnable) {
            ivSwitch.setBackgroundResource(R.mipmap.ivopen);
        } else {
            ivSwitch.setBackgroundResource(R.mipmap.ivclose);
        }
        if (!TextUtils.isEmpty(clock.getTime())) {
            dateTv.setText(formatDisplayTime(clock.getTime()));
        }
        switchOn = clock.isEnable;
        timeText = clock.getTime();
        showTimePicker();

    }

    @OnClick(R.id.ivSwitch)
    public void setSwitch() {
        switchOn = !switchOn;
        if (switchOn) {
            ivSwitch.setBackgroundResource(R.mipmap.ivopen);
        } else {
            ivSwitch.setBackgroundResource(R.mipmap.ivclose);
        }
    }

}
