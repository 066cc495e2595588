/*
 * Binds each SportData in the list to an item_sportdate row, reusing rows the list recycles. A
 * null list gives no rows. The separator view is hidden under the last row only.
 */
package com.tallera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallera.R;
import com.tallera.entry.SportData;
import com.tallera.view.ProgressCircle;

import java.util.List;

/**
 * One row per day of one sport: weekday, date, calories and the progress toward the day's goal.
 */
public class CaloWeekStaticAdapter extends BaseAdapter {
    private Context context;
    private List<SportData> sportDataList;

    public CaloWeekStaticAdapter(Context context, List<SportData> sportDataList) {
        this.context = context;
        this.sportDataList = sportDataList;
    }

    @Override
    public int getCount() {
        // A null list reports 0 rows, so getItem and getView are never called on it.
        return sportDataList == null ? 0 : sportDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return sportDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated only when there is no recycled row; a reused row just has its values
            // rebound.
            view = LayoutInflater.from(context).inflate(R.layout.item_sportdate, null);
        }
        SportData sportData = sportDataList.get(i);
        ((TextView) view.findViewById(R.id.week)).setText(sportData.week);
        ((TextView) view.findViewById(R.id.date)).setText(sportData.date);
        ((TextView) view.findViewById(R.id.txtStep)).setText(sportData.calories + "kcal");
        ((ProgressCircle) view.findViewById(R.id.deepSleepProgress)).setProgress(sportData.progress);
        // Set on every call because rows are reused; e.g. with 7 days, rows 0 to 5 show the
        // separator and row 6 hides it.
        view.findViewById(R.id.bottomView).setVisibility(i == sportDataList.size() - 1 ? View.GONE : View.VISIBLE);
        return view;
    }
}
