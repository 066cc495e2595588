/*
 * Shows heart data for a day, a week or a month, one fragment per period in heart_content. The
 * title bar's right image cycles through them. initData computes the three default titles from the
 * current date and shows the day period. showFragment hides every fragment created so far, adds or
 * re-shows the chosen one, sets the title and icon, and records currentPeriod for the click
 * handler. StepDateChanged events overwrite the stored titles, so switching back restores the
 * latest text.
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
import com.tallera.fragment.LWHeartDayManageFragment;
import com.tallera.fragment.LWHeartMonthManageFragment;
import com.tallera.fragment.LWHeartWeekManageFragment;
import com.tallera.utils.DateUtils;
import com.tallera.view.TitleView;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LWHeartDetailsActivity extends ZLBaseFragmentActivity {
    @BindView(R.id.heart_title)
    TitleView heartTitle;
    @BindView(R.id.heart_content)
    FrameLayout heartContent;
    /**
     * The tag lets initData find a day fragment the FragmentManager restored after recreation.
     */
    private static String todayFragmentTag = "today_fragment";
    private static String weekFragmentTag = "week_fragment";
    private static String monthFragmentTag = "month_fragment";

    private LWHeartDayManageFragment dayFragment ;
    private LWHeartWeekManageFragment weekFragment ;
    private LWHeartMonthManageFragment monthFragment ;
    /**
     * Stays -1 until the first showFragment. While it is -1, the right-image click does nothing.
     */
    private int currentPeriod = -1 ;
    /**
     * Each stored title is restored when its period is shown again. If a title is empty, the
     * current title text is kept.
     */
    String dayTitle;
    String weekTitle;
    String monthTitle;


    /**
     * The null checks let this run before any fragment exists. It hides every fragment, including
     * the one about to be shown; the show below reverses that within the same transaction.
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
        // Each new fragment receives this same empty Bundle as arguments.
        Bundle bundle = new Bundle();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideFragments(fragmentTransaction);
        // A period outside 1 to 3 still commits a transaction that only hides fragments, and
        // currentPeriod stays unchanged.
        switch (period) {
            case 1:
                if (dayFragment == null) {
                    dayFragment = new LWHeartDayManageFragment();
                    dayFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.heart_content, dayFragment, todayFragmentTag);
                } else {
                    fragmentTransaction.show(dayFragment);
                }
                if (!TextUtils.isEmpty(dayTitle)) {
                    heartTitle.setTitle(dayTitle);
                }
                heartTitle.setRightImage(R.mipmap.bgtian);
                currentPeriod = 1 ;
                break;
            case 2:
                if (weekFragment == null) {
                    weekFragment = new LWHeartWeekManageFragment();
                    weekFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.heart_content, weekFragment, weekFragmentTag);
                } else {
                    fragmentTransaction.show(weekFragment);
                }
                if (!TextUtils.isEmpty(weekTitle)) {
                    heartTitle.setTitle(weekTitle);
                }
                heartTitle.setRightImage(R.mipmap.bgzhou);
                currentPeriod = 2 ;
                break;

            case 3:
                if (monthFragment == null) {
                    monthFragment = new LWHeartMonthManageFragment();
                    monthFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.heart_content,monthFragment , monthFragmentTag);
                } else {
                    fragmentTransaction.show(monthFragment);
                }
                if (!TextUtils.isEmpty(monthTitle)) {
                    heartTitle.setTitle(monthTitle);
                }
                heartTitle.setRightImage(R.mipmap.biaogeyue);
                currentPeriod = 3 ;
                break;
        }
        // Unlike commit, this does not throw if the activity's state was already saved. Such a
        // change can be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Only 1, 2 and 3 reach showFragment; any other value does nothing.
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
        dayTitle = DateUtils.getDayTitle(new Date(), 0);

        List<String> week = DateUtils.getWeekDays(DateUtils.getOffsetDate(new Date(), 0));
        String firstWeekDay = week.get(0);
        // Keeps the part after the first dash of the first week day, then "~", then the second and
        // third dash-separated parts of the seventh. A year-month-day list yields
        // month-day~month-day. This needs at least seven entries, and the seventh must have two
        // dashes.
        weekTitle = firstWeekDay.substring(firstWeekDay.indexOf("-") + 1, firstWeekDay.length())
                + "~"
                + week.get(6).split("-")[1] + "-"
                + week.get(6).split("-")[2];
        // Cuts the date string at its last dash, so year-month-day becomes year-month.
        monthTitle = DateUtils.getDateStr(new Date(), 0).substring(0, DateUtils.getDateStr(new Date(), 0).lastIndexOf("-"));

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Non-null only when the activity is recreated with its fragments saved.
        Fragment tempFragment = fragmentManager.findFragmentByTag(todayFragmentTag);

        // The restored fragment is re-bound into the container, the week and month ones go, and
        // the day period is shown again.
        if (tempFragment != null){
            dayFragment = (LWHeartDayManageFragment) tempFragment;
            fragmentTransaction.replace(R.id.heart_content, tempFragment);
            // This transaction is queued before the one showFragment commits, so the rebind
            // happens first.
            fragmentTransaction.commit();
            showFragment(1);
        } else {
            showFragment(1);
        }
    }

    @Override
    protected void initView() {
        setContentLayout(R.layout.lw_act_heart_details);
        // Balanced by the unregister call in unregisterEventBus.
        EventBus.getDefault().register(this);

        // showFragment(1) replaces this text with dayTitle whenever dayTitle is non-empty.
        heartTitle.setTitle(getString(R.string.lw_sleep_details_day));
        heartTitle.setLeftFinish(this);
        heartTitle.setRightImage(R.mipmap.bgtian);
        heartTitle.setRightIvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cycles day, week, month, then back to day.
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
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onStepDateChange(HomeDate.StepDateChanged message ){
        // period selects which period's stored title is updated (1 day, 2 week, 3 month), yet the
        // shown title changes whichever period is visible.
        if (message.period == 1) {
            dayTitle = message.date;
        } else if (message.period == 2) {
            weekTitle = message.date;
        } else if (message.period == 3) {
            monthTitle =message.date;
        }
        heartTitle.setTitle(message.date);
    }
}
