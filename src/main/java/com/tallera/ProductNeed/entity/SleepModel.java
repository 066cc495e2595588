package com.tallera.ProductNeed.entity;

/**
 * One night per account: the sleepinfo row, keyed by date "yyyy-MM-dd". Times are minutes; the
 * three arrays hold one entry per segment: its length, its end as minute of the day, and its
 * state (0 deep, 1 light, 2 awake).
 */
public class SleepModel {
    public String account;
    public String date;
    public int lightTime;
    public int deepTime;
    public int totalTime;
    /**
     * getSoberTime does not read this field. It derives the awake minutes from the total.
     */
    public int soberTime;
    public int soberNum;
    public String startSleep;
    public String endSleep;
    public int target;
    public int[] duraionTimeArray;
    /**
     * Minute of the day: 420 is 07:00.
     */
    public int[] timePointArray;
    public int[] sleepStatusArray;

    public String getStartSleep() {
        return startSleep;
    }

    public String getEndSleep() {
        return endSleep;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public int getDeepTime() {
        return deepTime;
    }

    public int getLightTime() {
        return lightTime;
    }

    /**
     * The awake minutes are not stored; the total is deep plus light plus awake, so they are what
     * is left of it.
     */
    public int getSoberTime() {
        // For example, a total of 480 with 120 deep and 300 light gives 60 awake minutes.
        return totalTime - deepTime - lightTime;
    }

    public int[] getDuraionTimeArray() {
        return duraionTimeArray;
    }

    public int[] getTimePointArray() {
        return timePointArray;
    }

    public int[] getSleepStatusArray() {
        return sleepStatusArray;
    }
}
