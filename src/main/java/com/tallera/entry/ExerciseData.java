/*
 * Holds one session as public fields, with a getter and setter for each field except haiba, which
 * is read and written only through the field. Serializable lets the whole record be written out as
 * one object.
 */
package com.tallera.entry;

import java.io.Serializable;

/**
 * One exercise session: the exerciseinfo row, keyed by account and its start "yyyy-MM-dd HH:mm".
 * Type 0 walk, 1 run, 2 climb, 3 cycling, 4 swim. latLngs is the track as Gson JSON of Lats, and
 * screenShortPath the PNG of the drawn route.
 */
public class ExerciseData implements Serializable {
    public String account;
    /**
     * Together with account this forms the key. Its precision is one minute, so two sessions of
     * the same account that start in the same minute share a key.
     */
    public String date;
    public int step;
    public float distance;
    public int calories;
    public int haiba;
    public int type;
    public int circles;
    public int duration;
    /**
     * A JSON array of Lats; the coordinates inside each point are stored the swapped way described
     * on Lats.
     */
    public String latLngs;
    public String screenShortPath;
    public int target;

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

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCircles() {
        return circles;
    }

    public void setCircles(int circles) {
        this.circles = circles;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getLatLngs() {
        return latLngs;
    }

    public void setLatLngs(String latLngs) {
        this.latLngs = latLngs;
    }

    public String getScreenShortPath() {
        return screenShortPath;
    }

    public void setScreenShortPath(String screenShortPath) {
        this.screenShortPath = screenShortPath;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }
}
