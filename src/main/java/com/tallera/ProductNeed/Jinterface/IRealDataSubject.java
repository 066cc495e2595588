package com.tallera.ProductNeed.Jinterface;

/**
 * Pushes live data and sleep changes on to observers.
 */
public interface IRealDataSubject {
    void onRealDataChanged(int increase,float mDistance,int mStep,int mCalorie,int heartRate,int mSleep,int batter);
    void sleepChanged(int  todayMinutes, int awakeOrAsleep, int length, int[] date, int[] startIndex, int[] endIndex);
}
