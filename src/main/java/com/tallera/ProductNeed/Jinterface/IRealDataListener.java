/*
 * Receives one real-time snapshot of distance, steps, calories, heart rate, sleep and battery.
 */
package com.tallera.ProductNeed.Jinterface;

public interface IRealDataListener {
    void onRealData(int increase,float distance,int step,int calorie,int heartRate,int sleep,int battery);
}
