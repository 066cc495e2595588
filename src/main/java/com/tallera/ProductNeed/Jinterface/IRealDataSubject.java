/*
 * Receives real-time activity and battery snapshots, plus sleep updates described by parallel
 * date, start-index and end-index arrays.
 */
package com.tallera.ProductNeed.Jinterface;

public interface IRealDataSubject {
    void onRealDataChanged(int increase,float distance,int step,int calorie,int heartRate,int sleep,int battery);
    void sleepChanged(int  todayMinutes, int awakeOrAsleep, int length, int[] date, int[] startIndex, int[] endIndex);
}
