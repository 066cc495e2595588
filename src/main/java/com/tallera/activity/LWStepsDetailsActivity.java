/*
 * Shows step details for one of three periods, 1 day, 2 week and 3 month, each in its own fragment
 * in the one container. A switch hides every fragment made so far and then adds or shows the
 * chosen one, so fragments are made on first use and kept. The title bar's right icon cycles from
 * day to week to month and back to day. Each period has a stored title that EventBus step-date
 * messages update and that showFragment puts back when that period is shown.
 */
package com.tallera.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.tallera.R;
import com.tallera.eventbus.HomeDate;
import com.tallera.fragment.LWStepsDayManageFragment;
import com.tallera.fragment.LWStepsMonthManageFragment;
import com.tallera.fragment.LWStepsWeekManageFragment;
import com.tallera.utils.DateUtils;
import com.tallera.view.TitleView;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LWStepsDetailsActivity extends ZLBaseFragmentActivity {
    @BindView(R.id.steps_title)
    TitleView stepsTitle;
    @BindView(R.id.steps_content)
    FrameLayout stepsContent;
    /**
     * The tags let initData find the day fragment that the FragmentManager restored after
     * recreation.
     */
    private static String todayFragmentTag = "today_fragment";
    private static String weekFragmentTag = "week_fragment";
    private static String monthFragmentTag = "month_fragment";

    private LWStepsDayManageFragment dayFragment ;
    private LWStepsWeekManageFragment weekFragment ;
    private LWStepsMonthManageFragment monthFragment ;
    /**
     * Stays at -1 until the first showFragment, and while it is -1 a click on the right icon does
     * nothing.
     */
    private int currentPeriod = -1 ;
    String dayTitle;
    String weekTitle;
    String monthTitle;


    /**
     * A fragment that was never made is null and is skipped.
     */
    private void hideFragments(FragmentTransaction transaction){
        if (transaction != null){
            if (dayFragment != null){
                transaction.hide(dayFragment);
            }
            if (weekFragment != null){
                transaction.hide(weekFragment);
            }
            if (monthFragment != null){
                transaction.hide(monthFragment);
            }
        }
    }

    private void showFragment(int period){
        // Every fragment gets an empty Bundle as its arguments.
        Bundle bundle = new Bundle();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideFragments(fragmentTransaction);
        switch (period) {
            case 1:
                if (dayFragment == null) {
                    dayFragment = new LWStepsDayManageFragment();
                    dayFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.steps_content, dayFragment, todayFragmentTag);
                } else {
                    fragmentTransaction.show(dayFragment);
                }
                // An empty stored title leaves the current title in place.
                if (!TextUtils.isEmpty(dayTitle)) {
                    stepsTitle.setTitle(dayTitle);
                }
                stepsTitle.setRightImage(R.mipmap.bgtian);
                currentPeriod = 1 ;
                break;
            case 2:
                if (weekFragment == null) {
                    weekFragment = new LWStepsWeekManageFragment();
                    weekFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.steps_content, weekFragment, weekFragmentTag);
                } else {
                    fragmentTransaction.show(weekFragment);
                }
                if (!TextUtils.isEmpty(weekTitle)) {
                    stepsTitle.setTitle(weekTitle);
                }
                stepsTitle.setRightImage(R.mipmap.bgzhou);
                currentPeriod = 2 ;
                break;

            case 3:
                if (monthFragment == null) {
                    monthFragment = new LWStepsMonthManageFragment();
                    monthFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.steps_content,monthFragment , monthFragmentTag);
                } else {
                    fragmentTransaction.show(monthFragment);
                }
                if (!TextUtils.isEmpty(monthTitle)) {
                    stepsTitle.setTitle(monthTitle);
                }
                stepsTitle.setRightImage(R.mipmap.biaogeyue);
                currentPeriod = 3 ;
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state, where commit would throw. In exchange, this change may not be restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Only 1 to 3 reach showFragment, and any other value changes nothing.
     */
    private void switchPeriod(int period){
        switch (period){
            case 1:
                showFragment(1);
                break ;
            case 2:
                showFragment(2);
                break ;
            case 3:
                showFragment(3);
                break ;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Fragment tempFragment = fragmentManager.findFragmentByTag(todayFragmentTag);

        // The restored fragment is re-bound into the container, the week and month ones go, and
        // the day period is shown again.
        if (tempFragment != null){
            dayFragment = (LWStepsDayManageFragment) tempFragment;
            fragmentTransaction.replace(R.id.steps_content, tempFragment);
            fragmentTransaction.commit();
            // dayFragment is set by now, so showFragment shows the restored fragment instead of
            // adding a second day fragment under the same tag.
            showFragment(1);
        } else {
            showFragment(1);
        }
    }

    @Override
    protected void initView() {
        setContentLayout(R.layout.lw_act_steps_details);
        EventBus.getDefault().register(this);

        dayTitle = DateUtils.getDayTitle(new Date(), 0);
        List<String> week = DateUtils.getWeekDays(DateUtils.getOffsetDate(new Date(), 0));
        String firstWeekDay = week.get(0);
        // The week title is the first day with the text up to its first hyphen removed, a tilde,
        // then the last day's second and third hyphen-separated parts joined by a hyphen. It needs
        // at least seven entries in the week list.
        weekTitle = firstWeekDay.substring(firstWeekDay.indexOf("-") + 1, firstWeekDay.length())
                + "~"
                + week.get(6).split("-")[1] + "-"
                + week.get(6).split("-")[2];
        // The month title is the date string cut before its last hyphen.
        monthTitle = DateUtils.getDateStr(new Date(), 0).substring(0, DateUtils.getDateStr(new Date(), 0).lastIndexOf("-"));

        // This first title is the day string resource. dayTitle replaces it once showFragment(1)
        // runs with a non-empty value.
        stepsTitle.setTitle(getString(R.string.lw_sleep_details_day));
        stepsTitle.setLeftFinish(this);
        stepsTitle.setRightImage(R.mipmap.bgtian);
        stepsTitle.setRightIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

             if (currentPeriod == 1) {
                 switchPeriod(2);
             } else if(currentPeriod == 2) {
                 switchPeriod(3);
             } else if (currentPeriod == 3 ) {
                 switchPeriod(1);
             }
            }
        });
    }

    @Override
    protected void unregisterEventBus() {
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onStepDateChange(HomeDate.StepDateChanged message ){
       // period selects which period's stored title is updated, yet the shown title changes
       // whichever period is visible.
       if (message.period == 1) {
           dayTitle = message.date;
       } else if (message.period == 2) {
           weekTitle = message.date;
       } else if (message.period == 3) {
           monthTitle =message.date;
       }
        // The stored title is what showFragment shows again when the user cycles back to that
        // period.
        stepsTitle.setTitle(message.date);
    }
}
