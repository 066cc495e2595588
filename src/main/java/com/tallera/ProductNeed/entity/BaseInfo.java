/*
 * Serializable holder for activity totals (steps, calories, distance) tied to an account and a
 * date string, with an optional week of year. It is declared as a base entity class, and its
 * public and protected fields let subclasses and callers bypass the accessors.
 */
package com.tallera.ProductNeed.entity;

import java.io.Serializable;

/**
 * base entity class
 */
public class BaseInfo implements Serializable {

    /**
     * 步数
     */
    public int step;

    /**
     * 卡路里
     */
    public int calories;


    public float distance;

    /**
     * 账号
     */
    protected String account;

    /**
     * 日期
     */
    public String dates;

    /**
     * Boxed, so it is null until set and getWeekOfYear can return null; unboxing that result into
     * an int would throw.
     */
    private Integer weekOfYear;

    public String getAccount() {
        return account;
    }

    public int getCalories() {
        return calories;
    }

    public String getDates() {
        return dates;
    }

    public float getDistance() {
        return distance;
    }

    public int getStep() {
        return step;
    }

    public Integer getWeekOfYear() {
        return weekOfYear;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setWeekOfYear(Integer weekOfYear) {
        this.weekOfYear = weekOfYear;
    }
}
