/*
 * Two clock rulers let the user pick a bedtime and a wake-up time, and each is written as HH:MM
 * into its label. Each MyHorizontalScrollView forwards its scroll offsets to its RuleClockView,
 * and the ruler's change listener writes the time text. The labels, not separate fields, hold the
 * chosen times. onCreate reads the UserEntry from the intent and immediately stores its step,
 * weight and sleep values through PreferenceBox. Finish copies both label texts into the user,
 * saves the profile through MySharedPf and opens ZLMainActivity with the user attached.
 */
package com.tallera.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.tallera.R;
import com.tallera.app.MyAppManager;
import com.tallera.entry.UserEntry;
import com.tallera.rules.MyHorizontalScrollView;
import com.tallera.rules.RuleClockView;
import com.tallera.tool.PreferenceBox;
import com.tallera.utils.MySharedPf;

public class ZWBoot4Activity extends Activity {

    @BindView(R.id.sleep_time_value)
    TextView sleepTimeValue;
    @BindView(R.id.sleep_time_rules)
    RuleClockView sleepTimeRules;
    @BindView(R.id.boot4_sleep_time_rules)
    MyHorizontalScrollView boot4SleepTimeRules;
    @BindView(R.id.up_time_value)
    TextView upTimeValue;
    @BindView(R.id.up_time_rules)
    RuleClockView upTimeRules;
    @BindView(R.id.boot4_up_time_rules)
    MyHorizontalScrollView boot4UpTimeRules;

    /**
     * Set in onCreate from the intent. onClick reads it, so a click assumes onCreate has finished.
     */
    private UserEntry user;
    /**
     * Obtained near the end of onCreate and used only when Finish is pressed.
     */
    private MySharedPf sharedPf;
    private Intent intent;

    @OnClick({R.id.boot4_back, R.id.boot4_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.boot4_back:
                finish();
                break;
            case R.id.boot4_finish:
                // The first-run flag is cleared before any profile value is saved.
                MySharedPf.getInstance(this).putBoolean("isfirstrun", false);
                // The saved times are exactly what the labels show. If a ruler never reported a
                // value, its label still holds the layout's text.
                user.setSleepTime(sleepTimeValue.getText().toString());
                user.setUpTime(upTimeValue.getText().toString());
                Bundle bundle = new Bundle();
                bundle.putSerializable("user", user);

                // Profile values are copied into MySharedPf one setter at a time. The step goal
                // and sleep hours here are the values normalized on the previous screen.
                sharedPf.setUserYear(Integer.valueOf(user.getYearUser()));
                sharedPf.setUserSex(user.getSexUser());
                sharedPf.setUserHeight(user.getHeightUser());
                sharedPf.setUserWeight(user.getWeightUser());
                sharedPf.setStepTarget(user.getFootUser());
                sharedPf.setSleepHour(user.getSleepHour());

                LogUtils.d(" 保存后的  年龄：" + user.getYearUser() + "======性别：" + user.getSexUser() + "====身高：" + user.getHeightUser() + "======体重：" + user.getWeightUser() + "====步数：" + user.getFootUser() + "======睡眠时间：" + user.getSleepHour());

                intent = new Intent(this, ZLMainActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                MyAppManager.getInstance().finishOthers(ZLMainActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyAppManager.getInstance().addActivity(this);
        setContentView(R.layout.zw_boot4_activity);
        ButterKnife.bind(this);
        boot4UpTimeRules.setOverScrollMode(View.OVER_SCROLL_NEVER);
        boot4SleepTimeRules.setOverScrollMode(View.OVER_SCROLL_NEVER);
        boot4UpTimeRules.setOnScrollListener(new MyHorizontalScrollView.OnScrollListener() {
            @Override
            public void onScrolled(int newX, int newY, int oldX, int oldY) {
                upTimeRules.setScrollerChanaged(newX, newY, oldX, oldY);

            }
        });
        upTimeRules.setChangeListener(new RuleClockView.onChangedListener() {
            @Override
            public void onValueChanged(float clockValue) {
                // Whole hours come from the integer part, and tens of minutes from the count of
                // sixths of an hour. For example, 7.5 gives hour 7 and (int) 45 % 6 = 3, shown as
                // 07:30, while 22.0 gives 22:00. Hours below 10 get a leading zero and a zero
                // minute part is written as 00, so minutes are always two digits.
                int hour = (int) clockValue;
                int tenMinutes = (int) (clockValue * 6) % 6;
                String time;
                if (hour < 10) {
                    if (tenMinutes == 0) {
                        time = "0" + hour + ":" + "00";
                    } else {
                        time = "0" + hour + ":" + (tenMinutes * 10);
                    }
                } else {
                    if (tenMinutes == 0) {
                        time = hour + ":" + "00";
                    } else {
                        time = hour + ":" + (tenMinutes * 10);
                    }
                }

                upTimeValue.setText(time);
            }
        });
        boot4SleepTimeRules.setOnScrollListener(new MyHorizontalScrollView.OnScrollListener() {
            @Override
            public void onScrolled(int newX, int newY, int oldX, int oldY) {
                sleepTimeRules.setScrollerChanaged(newX, newY, oldX, oldY);
            }
        });
        sleepTimeRules.setChangeListener(new RuleClockView.onChangedListener() {
            @Override
            public void onValueChanged(float value) {
                // This formatting duplicates the wake-up listener's. Change both together to keep
                // the two labels in the same format.
                int hour = (int) value;
                int tenMinutes = (int) (value * 6) % 6;
                String time;
                if (hour < 10) {
                    if (tenMinutes == 0) {
                        time = "0" + hour + ":" + "00";
                    } else {
                        time = "0" + hour + ":" + (tenMinutes * 10);
                    }
                } else {
                    if (tenMinutes == 0) {
                        time = hour + ":" + "00";
                    } else {
                        time = hour + ":" + (tenMinutes * 10);
                    }
                }
                sleepTimeValue.setText(time);
            }
        });

        user = (UserEntry) getIntent().getExtras().getSerializable("user");
        LogUtils.d("年龄：" + user.getYearUser() + "======性别：" + user.getSexUser() + "====身高：" + user.getHeightUser() + "======体重：" + user.getWeightUser() + "====步数：" + user.getFootUser() + "======睡眠时间：" + user.getSleepHour());
        // These three values are stored as soon as the screen opens, before Finish, so they stay
        // saved even if the user goes Back.
        PreferenceBox.put("steps_key", user.getFootUser());
        PreferenceBox.put("weight_key", user.getWeightUser());
        PreferenceBox.put("sleep_key", user.getSleepHour());
        sharedPf = MySharedPf.getInstance(getApplicationContext());
        sleepTimeRules.setHorizontalScrollView(boot4SleepTimeRules);
        // Each ruler is linked to its scroll container before its starting position is set.
        sleepTimeRules.setDefaultScaleValue(4 * 33);
        upTimeRules.setHorizontalScrollView(boot4UpTimeRules);
        upTimeRules.setDefaultScaleValue(6 * 6);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyAppManager.getInstance().removeActivity(this);
    }
}
