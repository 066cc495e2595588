/*
 * A month calendar screen built on a ViewPager, where each page is one month and paging left goes
 * back in time. refreshUi builds the adapter, jumps to page 999, resets currentDate and
 * month/year, and redraws the header. onPageSelected then moves currentDate by one month per page
 * crossed and redraws the header. Tapping a day opens CalendarStaticsActivity for that date, and
 * the two arrows move the pager one page. An UpdateUI event on EventBus reruns refreshUi; the
 * fragment registers in initViews and unregisters in releaseResources.
 */
package com.tallera.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallera.R;
import com.tallera.activity.CalendarStaticsActivity;
import com.tallera.adapter.CalendarViewPagerAdapter;
import com.tallera.eventbus.UpdateUI;
import com.tallera.view.widget.date.CalendarCard;
import com.tallera.view.widget.date.CustomDate;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CalendarFragment extends ZLBaseFragment implements ViewPager.OnPageChangeListener, CalendarCard.OnCellClickListener {

    /**
     * Indexed by month - 1, so month must be 1 to 12; month 1 gives R.string.January.
     */
    private int[] monthNames = {R.string.January, R.string.February, R.string.March, R.string.April, R.string.May, R.string.June, R.string.July, R.string.August, R.string.September, R.string.October, R.string.November, R.string.December};
    private CalendarViewPagerAdapter adapter;
    /**
     * Moved only by onPageSelected, one nextMonth or lastMonth per page crossed, so it matches
     * currentPosition only while both start from page 999 together.
     */
    private CustomDate currentDate;
    // page 999 is the last page and shows the current month
    private int currentPosition = 999;

    @Override
    protected void releaseResources() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * One-based month (Calendar.MONTH + 1) and full year, copied from currentDate after each page
     * change.
     */
    private int month;
    private int year;

    @Override
    protected void initViews() {
        // Registers for UpdateUI events; releaseResources unregisters, so the two must stay paired or
        // the fragment leaks through the bus.
        EventBus.getDefault().register(this);
        setContentView(R.layout.fragment_calendar);
    }

    private void updateDateText() {
        // On the current month's page there is no later page, so the right arrow is hidden.
        if (month == Calendar.getInstance().get(Calendar.MONTH) + 1
                && year == Calendar.getInstance().get(Calendar.YEAR)) {
            mRightIv.setVisibility(View.GONE);
        } else {
            mRightIv.setVisibility(View.VISIBLE);
        }
        Log.i(TAG, "updateDateTv:" + (month - 1));
        mDateChangeTv.setText(getResources().getString(monthNames[month - 1]) + " " + year);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.d(TAG, "onPageSelected: posistion: " + position);
        int direction = 0;
        if (position < currentPosition) {
            direction = -1;
        } else if (position > currentPosition) {
            direction = 1;
        }
        // Steps once per page crossed. Going from 999 to 997 calls lastMonth twice, and the same
        // position calls neither.
        for (int j = 0; j < Math.abs(currentPosition - position); j++) {
            if (direction > 0) {
                currentDate.nextMonth();
            } else if (direction < 0) {
                currentDate.lastMonth();
            }
        }
        month = currentDate.getMonth();
        year = currentDate.getYear();
        updateDateText();
        // Updated last, because the loop above needs the previous position to count the steps.
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onMonthChanged(CalendarCard card, CustomDate clickCustomeDate) {
    }

    @Override
    public void onDateSelected(CustomDate date) {
        Log.d(TAG, "clickDate:  month:" + date.getMonth() + " year: " + date.getYear() + " day:" + date.getDay());
        Intent intent = new Intent(getContext(), CalendarStaticsActivity.class);
        // The receiving activity gets the date only as CustomDate's toString text under the "date"
        // key, so it has to parse that same format.
        intent.putExtra("date", date.toString());
        startActivity(intent);
    }

    @Override
    protected void refreshUi() {
        adapter = new CalendarViewPagerAdapter(getContext(), this);
        mDateViewPager.setAdapter(adapter);
        // On the first call the listener is not attached yet, so this jump does not reach
        // onPageSelected while currentDate is still unset.
        mDateViewPager.setCurrentItem(999);
        mDateViewPager.addOnPageChangeListener(this);
        currentDate = new CustomDate();
        // The header's month and year come from Calendar here, not from currentDate.
        month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        year = Calendar.getInstance().get(Calendar.YEAR);
        updateDateText();
    }

    @OnClick({R.id.date_change_left, R.id.date_change_right})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.date_change_left:
                Log.d(TAG, "onViewClick: left");
                // Keeps the pager index at 0 or above.
                if (mDateViewPager.getCurrentItem() > 0) {
                    mDateViewPager.setCurrentItem(mDateViewPager.getCurrentItem() - 1);
                }
                break;
            case R.id.date_change_right:
                Log.d(TAG, "onViewClick: right");
                // 999 is the last page, so the right arrow never moves past the current month.
                if (mDateViewPager.getCurrentItem() < 999) {
                    mDateViewPager.setCurrentItem(mDateViewPager.getCurrentItem() + 1);
                }
                break;
        }
    }

    /**
     * No thread mode is given, so this runs on the thread that posts UpdateUI. Because refreshUi
     * touches views, posts must come from the main thread.
     */
    @Subscribe
    public void onUpdateUI(UpdateUI updateUI){
        refreshUi();
    }

    /**
     * These four views are assigned by CalendarFragment_ViewBinding and cleared by its unbind.
     */
    @BindView(R.id.date_change_tv)
    TextView mDateChangeTv;
    @BindView(R.id.date_viewpager)
    ViewPager mDateViewPager;
    @BindView(R.id.date_change_left)
    ImageView mLeftIv;
    @BindView(R.id.date_change_right)
    ImageView mRightIv;
}
