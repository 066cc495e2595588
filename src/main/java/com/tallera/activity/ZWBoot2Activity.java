/*
 * Second setup screen: it receives the UserEntry from ZWBoot1Activity and lets the user pick
 * height and weight on two scroll rulers. It then stores both as strings on the entry and passes
 * it on to ZWBoot3Activity. Height and weight start at defaults by sex: 160 cm and 50 kg when the
 * stored sex is the female string, otherwise 170 cm and 65 kg. Butter Knife binds the views and
 * the two click targets after setContentView.
 */
package com.tallera.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.tallera.rules.RuleHeightView;
import com.tallera.rules.RuleWeightView;

import java.text.DecimalFormat;

/**
 * 用户设置页面
 */
public class ZWBoot2Activity extends Activity {
    private static final String TAG = ZWBoot2Activity.class.getSimpleName();
    private Intent nextIntent;
    @BindView(R.id.height_rules)
    RuleHeightView heightRules;
    @BindView(R.id.weight_rules)
    RuleWeightView weightRules;
    @BindView(R.id.boot2_height_rules)
    MyHorizontalScrollView boot2HeightRules;
    @BindView(R.id.boot1_weight_rules)
    MyHorizontalScrollView boot1WeightRules;
    @BindView(R.id.height_value)
    TextView heightValue;
    @BindView(R.id.weight_value)
    TextView weightValue;
    @BindView(R.id.slipt)
    View slipt;
    /**
     * Whole kilograms, seeded in onCreate and updated by the weight ruler callback.
     */
    private int weight;
    /**
     * Whole centimetres, seeded in onCreate and updated by the height ruler callback.
     */
    private int height;
    private UserEntry user;

    @OnClick({R.id.boot2_next, R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.boot2_next:
                // A height under 100 resets both height and weight to the defaults for the user's
                // sex, so a chosen weight is also lost; e.g. a female user at 95 cm and 58 kg is
                // sent on as 160 and 50.
                if (height < 100) {
                    // The sex is compared with the localized female string written by
                    // ZWBoot1Activity; any other value counts as male.
                    if (user.getSexUser().equals(getString(R.string.female))) {
                        height = 160;
                        weight = 50;
                    } else {
                        height = 170;
                        weight = 65;
                    }
                }
                // Both values are stored as decimal strings, e.g. "170" and "65".
                user.setHeightUser(String.valueOf(height));
                user.setWeightUser(String.valueOf(weight));
                Bundle bundle = new Bundle();
                if (bundle == null){
                    LogUtils.d("为空啊======");
                }
                bundle.putSerializable("user", user);
                nextIntent = new Intent(this, ZWBoot3Activity.class);
                nextIntent.putExtras(bundle);
                startActivity(nextIntent);
                break;
            case R.id.back:
                // Finishing returns to ZWBoot1Activity, which stays open under this screen.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyAppManager.getInstance().addActivity(this);
        setContentView(R.layout.zw_boot2_activity);
        // Binding must follow setContentView, since the views it looks up come from that layout.
        ButterKnife.bind(this);

        boot1WeightRules.setOverScrollMode(MyHorizontalScrollView.OVER_SCROLL_NEVER);
        boot2HeightRules.setOverScrollMode(MyHorizontalScrollView.OVER_SCROLL_NEVER);

        DecimalFormat format = new DecimalFormat("0.0");

        boot1WeightRules.setOnScrollListener(new MyHorizontalScrollView.OnScrollListener() {

            @Override
            public void onScrolled(int x, int y, int oldx, int oldy) {
                weightRules.setScrollerChanaged(x, y, oldx, oldy);
            }
        });
        weightRules.setOnChangedListener(new RuleWeightView.onChangedListener() {
            @Override
            public void onValueChanged(float number) {
                Log.d(TAG, "onSlide: 体重回调number:" + number);
                // The ruler value times 10 is rounded to whole kilograms, e.g. 6.54 gives 65.4,
                // which becomes 65, and 6.56 gives 66.
                weight = Math.round(number * 10);
                weightValue.setText(weight + "kg");
            }
        });

        boot2HeightRules.setOnScrollListener(new MyHorizontalScrollView.OnScrollListener() {

            @Override
            public void onScrolled(int x, int y, int oldx, int oldy) {
                heightRules.setScrollerChanaged(x, y, oldx, oldy);
            }
        });

        heightRules.setOnChangedListener(new RuleHeightView.onChangedListener() {
            @Override
            public void onValueChanged(float number) {
                Log.d(TAG, "onSlide: 身高回调number:" + number);
                // Rounded the same way for height, e.g. 17.26 gives 172.6, which becomes 173 cm.
                height = Math.round(number * 10);
                heightValue.setText(height + getString(R.string.cm));
            }
        });

        // The starting Intent must carry a UserEntry under "user", as ZWBoot1Activity puts it, or
        // this line throws.
        user = (UserEntry) getIntent().getExtras().getSerializable("user");

        heightRules.setHorizontalScrollView(boot2HeightRules);
        // Seeds the fields so that pressing next without sliding sends the defaults for the user's
        // sex.
        if (user.getSexUser().equals(getString(R.string.female))) {
            height = 160;
            weight = 50;
        } else {
            height = 170;
            weight = 65;
        }
        // The ruler defaults match the values seeded just above, so the rulers and the fields
        // start out equal.
        heightRules.setDefaultScaleValue(user.getSexUser().equals(getString(R.string.female)) ? 160.0f : 170.0f);
        weightRules.setHorizontalScrollView(boot1WeightRules);
        weightRules.setDefaultScaleValue(user.getSexUser().equals(getString(R.string.female)) ? 50f : 65f);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate.
        MyAppManager.getInstance().removeActivity(this);
    }
}
