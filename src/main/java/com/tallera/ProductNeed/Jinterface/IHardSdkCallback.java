/*
 * Callbacks for sport totals, status codes, daily summaries, sleep segments given as parallel
 * date, start-index and end-index arrays, and command results with connection state.
 */
package com.tallera.ProductNeed.Jinterface;

public interface IHardSdkCallback {
    void onSportDataResult(int step,float calorie,int distance,boolean status);
    void onStatusResult(int type,int status );
    void onDailyDataResult(int step, int distance,int calories, int heartRate,int date);
    void onSleepDataResult(int  todayMinutes, int awakeOrAsleep, int length, int[] date, int[] startIndex, int[] endIndex);
    void onCommandResult(int deviceType,boolean connectStatus,Object listObject);
}
