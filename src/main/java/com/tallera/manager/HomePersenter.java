/*
 * Forwards tracking commands and step, distance and calorie values to one StepModelImpl and one
 * SleepModelImpl, both built with a lazily created shared instance.
 */
package com.tallera.manager;

import android.content.Context;

import com.tallera.impl.SleepModelImpl;
import com.tallera.impl.StepModelImpl;
import com.tallera.utils.DeviceHomeDataSp;

public class HomePersenter {

    static HomePersenter instance;

    private Context context;
    public StepModelImpl stepModel;
    public SleepModelImpl sleepModel;

    private DeviceHomeDataSp homeDataSp;

    private HomePersenter(Context context) {
        this.context = context;
        stepModel = new StepModelImpl(this.context);
        sleepModel = new SleepModelImpl(this.context);
        homeDataSp = DeviceHomeDataSp.getInstance(this.context);
    }

    /**
     * The first caller's Context builds both models and the DeviceHomeDataSp, and later Context
     * arguments are ignored.
     */
    public static HomePersenter getInstance(Context context) {
        if (instance == null) {
            instance = new HomePersenter(context);
        }
        return instance;
    }

    public void startTracking() {
        stepModel.startTracking();
        sleepModel.startTracking();
    }

    /**
     * Clears the stored home data before stopping both models; startTracking does not touch
     * homeDataSp, so it does not restore that data.
     */
    public void stopTracking() {
        homeDataSp.clear();
        stepModel.stopTracking();
        sleepModel.stopTracking();
    }

    public void setStepCount(int step) {
        stepModel.setStepCount(step);
    }

    public void setStepDistance(float distance) {
        stepModel.setStepDistance(distance);
    }

    public void setCalories(int calories) {
        stepModel.setCalories(calories);
    }

    public float getStepDistance() {
        return stepModel.getStepDistance();
    }

    public int getStepCount() {
        return stepModel.getStepCount();
    }

    public int getCalories() {
        return stepModel.getCalories();
    }
}
