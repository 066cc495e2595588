/*
 * Shows a list of names using the platform's simple spinner layouts: one layout for the closed
 * spinner and one for the dropdown rows.
 */
package com.tallera.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter for the sport type names.
 */
public class MyAdapter extends ArrayAdapter<String> {

    public MyAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
