/*
 * Holds the per-day sport data map, keyed by integer and empty until it is filled or replaced. The
 * getter returns the live map, not a copy.
 */
package com.tallera.view.widget.date;

import java.util.HashMap;
import java.util.Map;

public class CalendarSportLinesData {
    private Map<Integer,DayData> dayDataMap;

    public CalendarSportLinesData() {
        this.dayDataMap = new HashMap<Integer,DayData>();
    }
    public Map<Integer,DayData> getDayDataMap() {
        return dayDataMap;
    }

    public void setDayDataMap(Map<Integer,DayData> dayDataMap) {
        this.dayDataMap = dayDataMap;
    }
}
