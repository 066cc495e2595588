/*
 * First setup screen: the user picks a sex and a birth year on a scrolling ruler, then a UserEntry
 * with both values is passed to ZWBoot2Activity. The scroll view's movement is forwarded to the
 * ruler, whose value callback keeps the year text current. The activity registers itself with
 * MyAppManager in onCreate and removes itself in onDestroy.
 */
package com.tallera.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallera.R;
import com.tallera.app.MyAppManager;
import com.tallera.entry.UserEntry;
import com.tallera.rules.MyHorizontalScrollView;
import com.tallera.rules.RuleView;

public class ZWBoot1Activity extends Activity {

    private Intent nextIntent;
    /**
     * 0 means female and 1 male; the default of 0 makes female the choice unless the male option
     * is tapped.
     */
    private int sex;
    private ImageView femaleSelected;
    private ImageView maleSelected;
    private TextView yearText;
    private RuleView ruleView;
    private MyHorizontalScrollView yearRules;
    private Handler handler = new Handler();

    /**
     * Handles the female option, the male option and the next button; any other id does nothing.
     */
    public void Boot1Click(View v) {

        switch (v.getId()) {
            case R.id.nvsheng:
                sex = 0;
                femaleSelected.setVisibility(View.VISIBLE);
                maleSelected.setVisibility(View.GONE);
                break;
            case R.id.nansheng:
                sex = 1;
                femaleSelected.setVisibility(View.GONE);
                maleSelected.setVisibility(View.VISIBLE);
                break;
            case R.id.boot1_next:
                nextIntent = new Intent(this, ZWBoot2Activity.class);
                UserEntry user = new UserEntry();
                // Any value other than 0 is stored as the male string from resources.
                if (sex == 0) {
                    user.setSexUser(getString(R.string.female));
                } else {
                    user.setSexUser(getString(R.string.male));
                }
                // The year is parsed back from the text view, which only ever holds "1990" or a
                // number written by the ruler callback.
                user.setYearUser(Integer.valueOf(yearText.getText().toString()));
                Bundle bundle = new Bundle();
                bundle.putSerializable("user", user);
                nextIntent.putExtras(bundle);
                startActivity(nextIntent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyAppManager.getInstance().addActivity(this);
        setContentView(R.layout.zw_boot1_activity);

        femaleSelected = findViewById(R.id.nvsheng_selected);
        maleSelected = findViewById(R.id.nansheng_selected);

        yearText = findViewById(R.id.year_number);
        ruleView = findViewById(R.id.rules);
        yearRules = findViewById(R.id.boot1_year_rules);
        yearRules.setOverScrollMode(MyHorizontalScrollView.OVER_SCROLL_NEVER);

        yearText.setText("1990");
        ruleView.setHorizontalScrollView(yearRules);
        // The ruler starts at the same year as the text set just above, so both agree before any
        // scroll.
        ruleView.setDefaultScaleValue(1990.0f);
        // Each scroll is passed to the ruler, which works out the value and reports it through
        // onValueChanged.
        yearRules.setOnScrollListener(new MyHorizontalScrollView.OnScrollListener() {

            @Override
            public void onScrolled(int x, int y, int oldx, int oldy) {
                ruleView.setScrollerChanaged(x, y, oldx, oldy);
            }
        });

        ruleView.setOnChangedListener(new RuleView.onChangedListener() {
            @Override
            public void onValueChanged(float number) {
                // The reported number is multiplied by 10 and truncated, e.g. 199.07 gives 1990.7,
                // which becomes 1990.
                int year = (int) (number * 10);
                yearText.setText("" + year);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate so the manager holds no finished screen.
        MyAppManager.getInstance().removeActivity(this);
    }
}
