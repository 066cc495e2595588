/*
 * Two horizontal rulers let the user choose a daily step goal and a sleep duration, and each
 * choice is shown in a text label as it changes. Each MyHorizontalScrollView passes its scroll
 * offsets to the ruler it wraps. The ruler then reports a value through a change listener, which
 * updates footTarget, sleepHour and sleepTenMinutes. The UserEntry arrives in the launching
 * intent. Next normalizes the two values, writes them into that UserEntry and passes it on to
 * ZWBoot4Activity, while Back only closes this screen.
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
import com.tallera.rules.RuleFootView;
import com.tallera.rules.RuleTimeView;
import com.tallera.utils.MySharedPf;

import java.text.DecimalFormat;

public class ZWBoot3Activity extends Activity {

    @BindView(R.id.foot_value)
    TextView footValue;
    @BindView(R.id.foot_rules)
    RuleFootView footRules;
    @BindView(R.id.boot3_foot_rules)
    MyHorizontalScrollView boot3FootRules;
    @BindView(R.id.sleep_value)
    TextView sleepValue;
    @BindView(R.id.sleep_rules)
    RuleTimeView sleepRules;
    @BindView(R.id.boot3_sleep_rules)
    MyHorizontalScrollView boot3SleepRules;

    /**
     * These defaults are kept if the sleep ruler never reports a value. sleepTenMinutes feeds only
     * the label.
     */
    private int sleepHour = 8;
    private int sleepTenMinutes;
    /**
     * The ruler listener floors this to a multiple of 100, and Next floors it again to a multiple
     * of 500.
     */
    private int footTarget = 8000;
    private Intent intent;
    private UserEntry user;

    @OnClick({R.id.boot3_back, R.id.boot3_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.boot3_back:
                finish();
                break;
            case R.id.boot3_next:
                // Goals below 1000 reset to 8000, and other goals drop to the lower multiple of
                // 500. For example, 8300 becomes 8000 and 999 becomes 8000.
                if (footTarget < 1000) {
                    footTarget = 8000;
                }
                if (footTarget % 500 != 0) {
                    footTarget = footTarget / 500 * 500;
                }
                user.setFootUser(footTarget);
                // Sleep hours outside 4 to 16 fall back to 8; only whole hours are stored,
                // sleepTenMinutes is not saved.
                if (sleepHour < 4) {
                    sleepHour = 8;
                }
                if (sleepHour > 16) {//睡眠时长大于16h时 默认为8h
                    sleepHour = 8;
                }
                user.setSleepHour(sleepHour);

                Bundle bundle = new Bundle();
                bundle.putSerializable("user", user);
                // The boot flag is cleared before moving on. This activity is not finished, so
                // Back on the next screen returns here with the same values.
                MySharedPf.getInstance(getApplicationContext()).setBootFlag(false);
                intent = new Intent(this, ZWBoot4Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyAppManager.getInstance().addActivity(this);
        setContentView(R.layout.zw_boot3_activity);
        ButterKnife.bind(this);
        boot3FootRules.setOverScrollMode(View.OVER_SCROLL_NEVER);
        boot3SleepRules.setOverScrollMode(View.OVER_SCROLL_NEVER);
        DecimalFormat decimalFormat = new DecimalFormat("0");
        // Scroll offsets are forwarded so the ruler can follow the scroll; setHorizontalScrollView
        // further down gives the ruler its link to the same container.
        boot3FootRules.setOnScrollListener(new MyHorizontalScrollView.OnScrollListener() {
            @Override
            public void onScrolled(int newX, int newY, int oldX, int oldY) {
                footRules.setScrollerChanaged(newX, newY, oldX, oldY);
            }
        });
        footRules.setChangeListener(new RuleFootView.onChangedListener() {
            @Override
            public void onValueChanged(float value) {
                // The ruler value is scaled by 10 and then floored to a multiple of 100. For
                // example, 812.57 gives 8125, which becomes 8100.
                int stepValue = (int) (value * 10);
                footTarget = stepValue / 100 * 100;

                footValue.setText(footTarget + "");

            }
        });
        boot3SleepRules.setOnScrollListener(new MyHorizontalScrollView.OnScrollListener() {
            @Override
            public void onScrolled(int newX, int newY, int oldX, int oldY) {
                sleepRules.setScrollerChanaged(newX, newY, oldX, oldY);
            }
        });
        sleepRules.setOnChangedListener(new RuleTimeView.onChangedListener() {
            @Override
            public void onValueChanged(float sleepValue) {
                sleepHour = (int) sleepValue;
                // Whole hours come from the integer part, and tens of minutes from the count of
                // sixths of an hour. For example, 7.5 gives hour 7 and (int) 45 % 6 = 3, which is
                // shown as 7, the hour string, 30 and the minute string.
                sleepTenMinutes = (int) (sleepValue * 6) % 6;
                ZWBoot3Activity.this.sleepValue.setText(sleepHour + getString(R.string.hour) + sleepTenMinutes * 10 + getString(R.string.minitue));
            }
        });
        footRules.setHorizontalScrollView(boot3FootRules);
        footRules.setDefaultScaleValue(8000);
        sleepRules.setHorizontalScrollView(boot3SleepRules);
        sleepRules.setDefaultScaleValue(48);


        // The launching intent must carry a UserEntry under "user". getExtras() returns null when
        // the intent has no extras, so a bare intent fails here, and onClick depends on this field
        // being set.
        user = (UserEntry) getIntent().getExtras().getSerializable("user");
        LogUtils.d("年龄：" + user.getYearUser() + "======性别：" + user.getSexUser() + "====身高：" + user.getHeightUser() + "======体重：" + user.getWeightUser());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyAppManager.getInstance().removeActivity(this);
    }
}
