/*
 * Each page gets a new CalendarCard for its month when the pager asks for one. The card is filled
 * with that month's exercise data from HomeDataManager and removed again in destroyItem. The card
 * itself serves as the page key, matched by identity.
 */
package com.tallera.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.tallera.manager.HomeDataManager;
import com.tallera.view.widget.date.CalendarCard;
import com.tallera.view.widget.date.CalendarSportLinesData;
import com.tallera.view.widget.date.CustomDate;

/**
 * 1000 month pages of CalendarCard; page 999 is the current month and page p lies p - 999 months
 * from it.
 */
public class CalendarViewPagerAdapter extends PagerAdapter {
    private Context context;
    private CalendarCard.OnCellClickListener listener;

    public CalendarViewPagerAdapter(Context context, CalendarCard.OnCellClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return 1000;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The date starts as now; page 999 is the current month.
        CustomDate date = new CustomDate();
        // Steps back 999 - position months, e.g. position 997 calls lastMonth twice, which gives
        // two months ago; position 999 steps back none.
        for (int i = position; i < 999; i++) {
            date.lastMonth();
        }
        // The first day of that month; its string form is the key for both month queries below.
        CustomDate first = CustomDate.modifiDayForObject(date, 1);
        HomeDataManager dataManager = HomeDataManager.getInstance(context);
        CalendarSportLinesData sportData = new CalendarSportLinesData();
        sportData.setDayDataMap(dataManager.getMonthDayData(dataManager.getMonthExerciseList(first.toString()), first.toString()));
        CalendarCard card = new CalendarCard(context);
        card.setNewDate(date.getYear(), date.getMonth());
        card.setSportData(sportData);
        card.setOnCellClickListener(listener);
        card.refresh();
        // The card is added to the container and returned as the key, so destroyItem removes this
        // same view.
        container.addView(card);
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
