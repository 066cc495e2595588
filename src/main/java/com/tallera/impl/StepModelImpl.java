package com.tallera.impl;

import android.content.Context;

import com.tallera.entry.SportData;
import com.tallera.manager.HomeDataManager;
import com.tallera.utils.TimeUtil;

/**
 * Today's step figures for the steps card: startTracking reads today's sportinfo row, and the band's
 * daily result replaces them through the setters (distance in metres).
 */
public class StepModelImpl {

    private Context context;
    private int step;
    private int calories;
    private float distance;

    public StepModelImpl(Context context) {
        this.context = context;
    }

    public void startTracking() {
        // getSportData must give a row for today, or the calls below throw; the stored figures
        // replace any set earlier.
        SportData sportData = HomeDataManager.getInstance(context).getSportData(TimeUtil.getCurrentDate());
        step = sportData.getStep();
        calories = sportData.getCalories();
        distance = sportData.getDistance();
    }

    /**
     * The figures stay for the card until the next start.
     */
    public void stopTracking() {
    }

    /**
     * A later startTracking overwrites what the setters put here with the stored row.
     */
    public void setStepCount(int step) {
        this.step = step;
    }

    public void setStepDistance(float distance) {
        this.distance = distance;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getStepCount() {
        return step;
    }

    public float getStepDistance() {
        return distance;
    }

    public int getCalories() {
        return calories;
    }
}
