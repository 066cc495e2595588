/*
 * Holds one day's totals, heart rates and step goal for an account, with a getter and setter for
 * each of those stored values. week, progress, sleepTime and duration are display fields that are
 * set and read directly and have no accessors.
 */
package com.tallera.entry;

/**
 * One day of activity per account: the sportinfo row, keyed by date "yyyy-MM-dd". The list screens
 * reuse it for a row: week name, progress against the goal, minutes of sleep.
 */
public class SportData {
    public String account;
    /**
     * A day-only date, so each account has at most one row per day.
     */
    public String date;
    public int step;
    public int calories;
    public float distance;
    public int currentHeart;
    public int minHeart;
    public int maxHeart;
    public int stepGoal;
    /**
     * CaloWeekStaticAdapter shows this as the row label, next to date.
     */
    public String week;
    /**
     * Passed straight to ProgressCircle.setProgress in CaloWeekStaticAdapter.
     */
    public int progress;
    public int sleepTime;
    public int duration;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getCurrentHeart() {
        return currentHeart;
    }

    public void setCurrentHeart(int currentHeart) {
        this.currentHeart = currentHeart;
    }

    public int getMinHeart() {
        return minHeart;
    }

    public void setMinHeart(int minHeart) {
        this.minHeart = minHeart;
    }

    public int getMaxHeart() {
        return maxHeart;
    }

    public void setMaxHeart(int maxHeart) {
        this.maxHeart = maxHeart;
    }

    public int getStepGoal() {
        return stepGoal;
    }

    public void setStepGoal(int stepGoal) {
        this.stepGoal = stepGoal;
    }
}
