package com.tallera.ProductNeed.Jinterface;

/**
 * Receives live activity, heart rate and battery values.
 */
public interface IRealDataListener {
    void onRealData(int increase,float mDistance,int mStep,int mCalorie,int heartRate,int mSleep,int batter);
}
