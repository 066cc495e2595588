package com.tallera.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's profile, goals, unit, the band's reported abilities and loose values by key, in one
 * preference file. Where callers use several names for one value, each name reads or writes the
 * same key.
 */
public class MySharedPf {
    private final SharedPreferences preferences;

    private MySharedPf(Context context) {
        preferences = context.getSharedPreferences("MySharedPf", Context.MODE_PRIVATE);
    }

    /**
     * The wrapper holds no state of its own, so a new one per call reads the same file.
     */
    public static MySharedPf getInstance(Context context) {
        return new MySharedPf(context);
    }

    /**
     * null when the key is absent.
     */
    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk later, so reads right after see the
        // value.
        preferences.edit().putString(key, value).apply();
    }

    public void setString(String key, String value) {
        putString(key, value);
    }

    /**
     * Reading a key stored as another type throws ClassCastException, e.g. getInt on a string
     * value.
     */
    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void setInt(String key, int value) {
        putInt(key, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Clears the profile, goals and band abilities together; defaults apply again until the values
     * are set.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }

    // First run: true until the setup screens are done.
    public boolean isFirstBoot() {
        // True while the key is absent, so clear also makes the next start a first run.
        return getBoolean("isfirstrun", true);
    }

    public void setBootFlag(boolean firstRun) {
        putBoolean("isfirstrun", firstRun);
    }

    // Profile
    public int getBirthYear() {
        // 1990 is returned until a year is stored.
        return getInt("birthYear", 1990);
    }

    public void setBirthYear(int year) {
        putInt("birthYear", year);
    }

    public void setUserYear(int year) {
        setBirthYear(year);
    }

    public String getSex() {
        return getString("sex", "");
    }

    public void setSex(String sex) {
        putString("sex", sex);
    }

    public void setUserSex(String sex) {
        setSex(sex);
    }

    /**
     * Centimetres, or a feet-and-inches label such as 5'7" while the imperial unit is set.
     */
    public String getHeight() {
        // Stored as text, so one key can hold either form.
        return getString("height", "160");
    }

    public void setHeight(String height) {
        putString("height", height);
    }

    public void setUserHeight(String height) {
        setHeight(height);
    }

    /**
     * Kilograms, or pounds while the imperial unit is set.
     */
    public String getWeight() {
        return getString("weight", "50");
    }

    public void setWeight(String weight) {
        putString("weight", weight);
    }

    public void setUserWeight(String weight) {
        setWeight(weight);
    }

    public String getUserName() {
        return getString("userName", "");
    }

    public String getNickName() {
        return getUserName();
    }

    public void setUserName(String name) {
        putString("userName", name);
    }

    public boolean isImperialUnit() {
        return getBoolean("inchUnit", false);
    }

    public void setInchUnit(boolean inch) {
        putBoolean("inchUnit", inch);
    }

    // Goals: steps, sleep hours, walk and climb steps, run and cycling km, swim laps.
    public int getStepGoal() {
        return getInt("stepGoal", 8000);
    }

    public int getStepTarget() {
        return getStepGoal();
    }

    public void setStepGoal(int goal) {
        // The goal setters store any int as given, 0 and negatives included; callers keep the
        // range.
        putInt("stepGoal", goal);
    }

    public void setStepTarget(int goal) {
        setStepGoal(goal);
    }

    public int getSleepGoal() {
        // Whole hours, so a half-hour goal cannot be stored.
        return getInt("sleepGoal", 8);
    }

    public int getSleepTarget() {
        return getSleepGoal();
    }

    public void setSleepGoal(int hours) {
        putInt("sleepGoal", hours);
    }

    public void setSleepHour(int hours) {
        setSleepGoal(hours);
    }

    public int getWalkGoal() {
        return getInt("walkGoal", 8000);
    }

    public void setWalkGoal(int goal) {
        putInt("walkGoal", goal);
    }

    public int getClimbGoal() {
        return getInt("climbGoal", 2000);
    }

    public void setClimbGoal(int goal) {
        putInt("climbGoal", goal);
    }

    public int getRunGoal() {
        // Whole kilometres, because an int key cannot hold 5.5.
        return getInt("runGoal", 5);
    }

    public int getDistanceGoal() {
        return getRunGoal();
    }

    public void setRunGoal(int goal) {
        putInt("runGoal", goal);
    }

    public int getCyclingGoal() {
        return getInt("cyclingGoal", 10);
    }

    public void setCyclingGoal(int goal) {
        putInt("cyclingGoal", goal);
    }

    public int getSwimGoal() {
        return getInt("swimGoal", 10);
    }

    public int getCircleGoal() {
        return getSwimGoal();
    }

    public void setSwimGoal(int goal) {
        putInt("swimGoal", goal);
    }

    // What the band reports about itself (packet 2E).
    public boolean isSupportBlood() {
        return getBoolean("supportBlood", false);
    }

    public void setSupportBlood(boolean support) {
        putBoolean("supportBlood", support);
    }

    /**
     * A band with GPS records exercises, so it is what the Sport and Calendar tabs and the
     * exercise goals depend on.
     */
    public boolean isSportSupported() {
        // Reads the supportGps key that setSupportGps writes.
        return getBoolean("supportGps", false);
    }

    public boolean isSupported() {
        return isSportSupported();
    }

    public boolean isGoalVisible() {
        return isSportSupported();
    }

    public void setSupportGps(boolean support) {
        // Also sets what isSupported and isGoalVisible return, since they read the same key.
        putBoolean("supportGps", support);
    }

    public void setDeviceType(String type) {
        putString("deviceType", type);
    }

    public String getDeviceType() {
        // Like productCode and version, this is null until set.
        return getString("deviceType");
    }

    public String getProductCode() {
        return getString("productCode");
    }

    public void setProductCode(String code) {
        putString("productCode", code);
    }

    public String getVersion() {
        return getString("version");
    }

    public void setVersion(String version) {
        putString("version", version);
    }

    /**
     * The flags byte of packet 2E; "00" means the band's font is GB2312, which is also assumed
     * before the band has reported.
     */
    public String getFontLibrary() {
        // Stored under extraFlags by setExtraFlags.
        return getString("extraFlags", "00");
    }

    public void setExtraFlags(String flags) {
        putString("extraFlags", flags);
    }
}
