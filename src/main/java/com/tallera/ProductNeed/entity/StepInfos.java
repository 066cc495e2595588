/*
 * A plain holder whose setters only assign. The fields are public, and stepOneHourInfo, a raw Map
 * with no setter, is filled by direct assignment.
 */
package com.tallera.ProductNeed.entity;

import java.util.Map;

/**
 * One day of steps: the stepinfo row, with the steps of each hour.
 */
public class StepInfos {
    public String account;
    public String dates;
    public int step;
    public int calories;
    public float distance;
    /**
     * Matches the row's isUpLoad column.
     */
    public int upLoad;
    public Map stepOneHourInfo;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setUpLoad(int upLoad) {
        this.upLoad = upLoad;
    }
}
