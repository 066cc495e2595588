/*
 * Shows either weekly or monthly exercise statistics in the steps_content container, and toggles
 * between them when ivDatetype is tapped. Each fragment is created once and added under its own
 * tag; after that it is only hidden or shown, so its state survives switching. currentType records
 * which one is visible: 2 for week, 3 for month, and -1 before the first show. The title text and
 * toggle icon are updated to match. initData starts on the week view, reusing a restored week
 * fragment if the fragment manager still holds one.
 */
package com.tallera.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallera.R;
import com.tallera.fragment.ExciseMonthStaticFragment;
import com.tallera.fragment.ExciseWeekStaticFragment;

public class ExciseDetailActivity extends ZLBaseFragmentActivity {
    private static String weekTag = "week_fragment";
    private static String monthTag = "month_fragment";
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.dateType)
    TextView dateType;
    @BindView(R.id.iv_datetype)
    ImageView ivDatetype;
    private ExciseWeekStaticFragment weekFragment;
    private ExciseMonthStaticFragment monthFragment;

    /**
     * Stays -1 until showFragment runs. While it is -1, the toggle click does nothing.
     */
    private int currentType = -1;


    @Override
    protected void initData(Bundle savedInstanceState) {
        initFragments();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (transaction == null)
            return;

        // These null checks matter on the first call, when neither fragment exists yet.
        if (null != weekFragment) {
            transaction.hide(weekFragment);
        }
        if (null != monthFragment) {
            transaction.hide(monthFragment);
        }

    }

    @OnClick(R.id.ivBack)
    public void back() {
        finish();
    }

    /**
     * @param type 2 for the week statistics, 3 for the month statistics
     */
    private void showFragment(int type) {

        // Empty arguments are attached to whichever fragment is created here.
        Bundle bundle = new Bundle();


        FragmentManager fManager = getSupportFragmentManager();
        FragmentTransaction transaction = fManager.beginTransaction();
        hideFragments(transaction);
        switch (type) {

            case 2:

                if (null == weekFragment) {

                    weekFragment = new ExciseWeekStaticFragment();
                    weekFragment.setArguments(bundle);
                    transaction.add(R.id.steps_content, weekFragment, weekTag);
                } else {
                    transaction.show(weekFragment);
                }
                dateType.setText(getString(R.string.weekStatic));

                currentType = 2;
                ivDatetype.setImageResource(R.mipmap.bgzhou);
                break;
            case 3:
                if (null == monthFragment) {

                    monthFragment = new ExciseMonthStaticFragment();
                    monthFragment.setArguments(bundle);
                    transaction.add(R.id.steps_content, monthFragment, monthTag);
                } else {
                    transaction.show(monthFragment);
                }
                currentType = 3;
                dateType.setText(getString(R.string.monthStatic));
                ivDatetype.setImageResource(R.mipmap.biaogeqiehuan);
                break;
            default:
                break;

        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved, at
        // the cost that the change may not be restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Forwards only 2 and 3 to showFragment; other types are ignored.
     */
    private void switchFragment(int type) {
        switch (type) {

            case 2:

                showFragment(2);
                break;
            case 3:

                showFragment(3);
                break;
            default:
                break;

        }
    }


    private void initFragments() {
        ivDatetype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between 2 and 3. Any other value, such as the initial -1, leaves the
                // screen as it is.
                if (currentType == 2) {
                    switchFragment(3);
                } else if (currentType == 3) {
                    switchFragment(2);
                }
            }
        });
        FragmentManager supportFragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = supportFragmentManager.beginTransaction();

        // After a restore the week fragment already exists under its tag, so it is put back
        // instead of being created a second time, the month one goes, and the week is shown again.
        Fragment fragmentByWeekTag = supportFragmentManager.findFragmentByTag(weekTag);

        if (null != fragmentByWeekTag) {
            weekFragment = (ExciseWeekStaticFragment) fragmentByWeekTag;
            // monthFragment is not looked up by tag, so it stays null and is built anew on the
            // next switch to month.
            transaction.replace(R.id.steps_content, fragmentByWeekTag);
            transaction.commit();
            showFragment(2);
        } else {
            showFragment(2);
        }

    }

    @Override
    protected void initView() {

        setContentView(R.layout.activity_excisestatic);
        // These two views are looked up directly here. ivBack is set only by ButterKnife.bind,
        // which onCreate calls after super.onCreate returns.
        ivDatetype = findViewById(R.id.iv_datetype);
        dateType = findViewById(R.id.dateType);

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
