package com.tallera.adapter;

import android.content.Context;

import com.tallera.entry.SportData;

import java.util.List;

/**
 * The month list shows the same rows as the week list.
 */
public class CaloMonthStaticAdapter extends CaloWeekStaticAdapter {

    /**
     * The rows are the same as the week list; only the list of days passed in differs.
     */
    public CaloMonthStaticAdapter(Context context, List<SportData> sportDataList) {
        super(context, sportDataList);
    }
}
