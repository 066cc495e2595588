/*
 * onCreate shows the stored sedentary settings, and every row writes its change into
 * DeviceOtherInfoManager straight away. The two time rows share one popup picker. showTimePicker
 * records which label is being edited and its starting hour and minute, and the picker's callback
 * keeps those two values current. The txtOk click, handled in onClick, then writes them back as
 * HH:mm to that label and to the matching manager field.
 */
package com.tallera.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallera.ProductList.HardSdk;
import com.tallera.R;
import com.tallera.app.MyApplication;
import com.tallera.manager.DeviceOtherInfoManager;
import com.tallera.tool.ToastBox;
import com.tallera.view.TimePickerSelectPopupWindow;

/**
 * Sedentary reminder: on/off, the interval and the daily window from start to end time. The
 * choice sits in DeviceOtherInfoManager and is saved and sent only through txtFinish, in the same
 * form as LinkService sends it after each sync.
 */
public class LongsitActivity extends Activity implements View.OnClickListener {
    // The intervals the band knows, in minutes.
    static final int[] INTERVALS = {45, 60, 120, 180, 240};
    /**
     * Each edit on this screen goes into this shared manager; saveSettings in saveAndSend is what
     * stores them.
     */
    DeviceOtherInfoManager deviceOtherInfoManager;
    ImageView ivSwitch;
    TextView txtInterval;
    TextView txtStartTime;
    TextView txtEndTime;
    /**
     * A new picker is made on each showTimePicker call, so this is null until a time row is first
     * tapped.
     */
    TimePickerSelectPopupWindow timePicker;
    // The label being edited by the time picker, and the time picked so far.
    TextView editing;
    /**
     * Seeded from the label in showTimePicker and then overwritten by the picker's onTimeChange,
     * so txtOk writes whatever the picker last reported.
     */
    int hour;
    int minute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_longsit);
        deviceOtherInfoManager = DeviceOtherInfoManager.getInstance(getApplicationContext());
        ivSwitch = findViewById(R.id.ivSwitch);
        txtInterval = findViewById(R.id.txtInterval);
        txtStartTime = findViewById(R.id.txtStartTime);
        txtEndTime = findViewById(R.id.txtEndTime);
        // These six views send their clicks to onClick; txtOk and txtCancel are not in the list
        // and arrive from the picker, which is given this activity.
        for (int id : new int[]{R.id.ivBack, R.id.txtFinish, R.id.ivSwitch, R.id.rlInterval, R.id.rlStartTime, R.id.rlEndTime}) {
            findViewById(id).setOnClickListener(this);
        }
        ivSwitch.setBackgroundResource(deviceOtherInfoManager.isSedentaryEnabled() ? R.mipmap.ivopen : R.mipmap.ivclose);
        // The interval is shown with the same " min" suffix as the dialog items, e.g. 60 shows "60
        // min".
        txtInterval.setText(deviceOtherInfoManager.getSedentaryInterval() + " min");
        // The time labels must hold "HH:mm", because showTimePicker parses this text back by
        // splitting on ':'.
        txtStartTime.setText(deviceOtherInfoManager.getSedentaryStartTime());
        txtEndTime.setText(deviceOtherInfoManager.getSedentaryEndTime());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.txtFinish:
                saveAndSend();
                break;
            case R.id.ivSwitch:
                // The value is flipped in the manager first and the icon is then read back from
                // the manager, so the icon always matches the stored flag.
                deviceOtherInfoManager.setSedentaryEnabled(!deviceOtherInfoManager.isSedentaryEnabled());
                ivSwitch.setBackgroundResource(deviceOtherInfoManager.isSedentaryEnabled() ? R.mipmap.ivopen : R.mipmap.ivclose);
                break;
            case R.id.rlInterval:
                // Items are built in INTERVALS order, so the dialog index which maps straight back
                // to INTERVALS[which]; e.g. which 2 gives 120.
                String[] items = new String[INTERVALS.length];
                for (int i = 0; i < INTERVALS.length; i++) {
                    items[i] = INTERVALS[i] + " min";
                }
                new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deviceOtherInfoManager.setSedentaryInterval(INTERVALS[which]);
                        txtInterval.setText(INTERVALS[which] + " min");
                    }
                }).show();
                break;
            case R.id.rlStartTime:
                showTimePicker(txtStartTime);
                break;
            case R.id.rlEndTime:
                showTimePicker(txtEndTime);
                break;
            case R.id.txtOk:
                timePicker.dismiss();
                // Zero-padded to two digits each, e.g. hour 9 and minute 5 give "09:05", the form
                // the labels and saveAndSend split on ':'.
                String time = String.format("%02d:%02d", hour, minute);
                editing.setText(time);
                // The label recorded by showTimePicker decides, by identity, whether the start or
                // the end time is stored.
                if (editing == txtStartTime) {
                    deviceOtherInfoManager.setSedentaryStartTime(time);
                } else {
                    deviceOtherInfoManager.setSedentaryEndTime(time);
                }
                break;
            case R.id.txtCancel:
                timePicker.dismiss();
                break;
        }
    }

    /**
     * Opens the picker at the time shown in the label; a second tap while it is open does nothing.
     */
    private void showTimePicker(TextView label) {
        // Returning early keeps the open picker and the editing label unchanged.
        if (timePicker != null && timePicker.isShowing()) {
            return;
        }
        editing = label;
        // Text without ':' or with non-digits throws NumberFormatException or
        // ArrayIndexOutOfBoundsException here.
        hour = Integer.parseInt(label.getText().toString().split(":")[0]);
        minute = Integer.parseInt(label.getText().toString().split(":")[1]);
        timePicker = new TimePickerSelectPopupWindow(this, this, hour, minute, new TimePickerSelectPopupWindow.TimeChange() {
            @Override
            public void onTimeChange(int hourOfDay, int min) {
                hour = hourOfDay;
                minute = min;
            }
        });
        // The picker is shown at the bottom of allLayout, centred horizontally.
        timePicker.showAtLocation((View) findViewById(R.id.allLayout), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
    }

    /**
     * Saves locally first, then sends and closes when the band is connected; otherwise shows the
     * noconnect toast and stays open.
     */
    private void saveAndSend() {
        // Saving happens before the connection check, so the settings are kept even when the band
        // is not connected and the screen stays open.
        deviceOtherInfoManager.saveSettings();
        if (MyApplication.bandConnected) {
            String start = deviceOtherInfoManager.getSedentaryStartTime();
            String end = deviceOtherInfoManager.getSedentaryEndTime();
            // Arguments are the flag as 1 or 0, the interval in minutes, then the start hour and
            // minute and the end hour and minute; e.g. on, 60, "08:30" to "18:00" sends 1, 60, 8,
            // 30, 18, 0.
            HardSdk.getInstance().sendSedentaryRemindCommand(deviceOtherInfoManager.isSedentaryEnabled() ? 1 : 0,
                    deviceOtherInfoManager.getSedentaryInterval(),
                    Integer.parseInt(start.split(":")[0]), Integer.parseInt(start.split(":")[1]),
                    Integer.parseInt(end.split(":")[0]), Integer.parseInt(end.split(":")[1]));
            finish();
        } else {
            ToastBox.showToast(R.string.noconnect);
        }
    }
}
