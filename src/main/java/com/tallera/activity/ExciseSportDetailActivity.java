/*
 * Hosts a week fragment and a month fragment in R.id.steps_content, below a spinner of sport
 * types. initView reads the date, type and mode extras, and initData fills the spinner and shows
 * the fragment for mode. initSpinner depends on values that initView sets, so initView has to run
 * first. The title-right button toggles between week (2) and month (3). Choosing a spinner item
 * posts a TypeNotice carrying the type on the default EventBus.
 */
package com.tallera.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallera.R;
import com.tallera.adapter.MyAdapter;
import com.tallera.eventbus.TypeNotice;
import com.tallera.fragment.ExciseDetialSPortMonthFragment;
import com.tallera.fragment.ExciseDetialSportWeekFragment;
import com.tallera.utils.Config;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class ExciseSportDetailActivity extends ZLBaseFragmentActivity {
    @BindView(R.id.spinnerType)
    Spinner spinnerType;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    int mode;
    String[] sportTypes;
    private static String weekFragmentTag = "week_fragment";
    private static String monthFragmentTag = "month_fragment";
    private ExciseDetialSportWeekFragment weekFragment;
    private ExciseDetialSPortMonthFragment monthFragment;
    public String date;
    public int sportType;
    /**
     * Stays -1 until showFragment handles mode 2 or 3, and clickTitle ignores clicks while it is
     * -1.
     */
    private int currentMode = -1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_excisesportdetail);
        ButterKnife.bind(this);
        date = getIntent().getStringExtra("date");
        sportType = getIntent().getIntExtra("type", Config.defaultSportType);
        // Defaults to 2, which opens the week fragment.
        mode = getIntent().getIntExtra("mode", 2);
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (transaction != null) {
            if (weekFragment != null) {
                transaction.hide(weekFragment);
            }

            if (monthFragment != null) {
                transaction.hide(monthFragment);
            }
        }
    }


    /**
     * Hides both fragments, then creates the requested one on its first use or shows the existing
     * instance. A mode other than 2 or 3 only hides the fragments and leaves currentMode
     * unchanged. The Bundle passed as arguments is always empty.
     */
    private void showFragment(int targetMode) {

        Bundle bundle = new Bundle();


        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();

        hideFragments(transaction);

        switch (targetMode) {
            case 2:
                if (weekFragment == null) {
                    weekFragment = new ExciseDetialSportWeekFragment();
                    weekFragment.setArguments(bundle);
                    transaction.add(R.id.steps_content, weekFragment, weekFragmentTag);
                } else {
                    transaction.show(weekFragment);
                }
                currentMode = 2;
                break;
            case 3:
                if (monthFragment == null) {
                    monthFragment = new ExciseDetialSPortMonthFragment();
                    monthFragment.setArguments(bundle);
                    transaction.add(R.id.steps_content, monthFragment, monthFragmentTag);
                } else {
                    transaction.show(monthFragment);
                }
                currentMode = 3;
                break;
        }
        // Lets the commit go ahead even after state has been saved, at the cost of the change
        // possibly being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.iv_title_right)
    public void clickTitle() {
        if (currentMode == 2) {
            switchFragment(3);
        } else if (currentMode == 3) {
            switchFragment(2);
        }
    }

    /**
     * Only 2 and 3 are acted on, and any other value is ignored.
     */
    private void switchFragment(int targetMode) {

        switch (targetMode) {

            case 2:
                showFragment(2);
                break;
            case 3:
                showFragment(3);
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initSpinner();
    }

    private void initSpinner() {
        sportTypes = getResources().getStringArray(R.array.sportType);
        spinnerType.setOnItemSelectedListener(new SpinnerSelectedListener());
        MyAdapter adapter = new MyAdapter(getApplicationContext(), Arrays.asList(sportTypes));
        spinnerType.setAdapter(adapter);
        // sportType is used directly as an index into the sportType string array.
        spinnerType.setSelection(sportType);


        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // If a fragment tagged "day" exists, it replaces the content. Otherwise showFragment runs
        // its own transaction, and the one begun above is left uncommitted.
        Fragment fragmentDay = fragmentManager.findFragmentByTag("day");
        if (fragmentDay == null) {
            showFragment(mode);
        } else {
            transaction.replace(R.id.steps_content, fragmentDay);
            transaction.commit();
        }

    }

    @Override
    protected void releaseResources() {

    }

    @OnClick(R.id.ivBack)
    public void back() {
        ExciseSportDetailActivity.this.finish();
    }

    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(
                AdapterView<?> parent,
                View view,
                int position,
                long id) {
            // Positions 0 to 4 map to the same type number. Any other position keeps the previous
            // type but still posts a notice.
            if (position == 0) {
                sportType = 0;
            } else if (position == 1) {
                sportType = 1;
            } else if (position == 2) {
                sportType = 2;
            } else if (position == 3) {
                sportType = 3;
            } else if (position == 4) {
                sportType = 4;
            }
            EventBus.getDefault().post(new TypeNotice(sportType));
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }
}
