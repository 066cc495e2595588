/*
 * Binds each SingleCircleData in the list to an item_circle row, reusing recycled rows and
 * converting the raw values for display. A null list gives no rows.
 */
package com.tallera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallera.R;
import com.tallera.entry.SingleCircleData;

import java.text.DecimalFormat;
import java.util.List;

/**
 * One row per lap: lap number, distance in km, duration as minutes'seconds" and average heart
 * rate.
 */
public class CircleStaticAdapter extends BaseAdapter {
    private Context context;
    private List<SingleCircleData> circleList;
    /**
     * Always two decimals, e.g. 1.5 is shown as "1.50".
     */
    DecimalFormat distanceFormat = new DecimalFormat("0.00");

    public CircleStaticAdapter(Context context, List<SingleCircleData> circleList) {
        this.context = context;
        this.circleList = circleList;
    }

    @Override
    public int getCount() {
        return circleList == null ? 0 : circleList.size();
    }

    @Override
    public Object getItem(int i) {
        return circleList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated only when no recycled row is passed in; otherwise only the texts are
            // rebound.
            view = LayoutInflater.from(context).inflate(R.layout.item_circle, null);
        }
        // Distance is divided by 1000 and formatted, e.g. 1234 gives "1.23" plus the kilometer
        // string. Duration uses integer division, e.g. 125 gives 2'5", with the seconds not
        // zero-padded.
        SingleCircleData data = circleList.get(i);
        ((TextView) view.findViewById(R.id.circleNumber)).setText(data.getNumber() + "");
        ((TextView) view.findViewById(R.id.circleDistance)).setText(distanceFormat.format(data.getDistance() / 1000f) + context.getString(R.string.kilometer));
        ((TextView) view.findViewById(R.id.circleDuration)).setText(data.getDuration() / 60 + "'" + data.getDuration() % 60 + "\"");
        ((TextView) view.findViewById(R.id.circleHeart)).setText(data.getAvgHeart() + context.getString(R.string.TimesPerMin));
        return view;
    }
}
