/*
 * A process-wide singleton keeps the band settings in fields. The constructor fills them from a
 * shared preferences file, the getters and setters touch only the fields, and saveSettings writes
 * the keys it lists through one editor. A setter changes nothing on disk until saveSettings runs,
 * and loadSettings overwrites the fields with what the file holds.
 */
package com.tallera.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The band's own settings on the Device tab: raise-to-wake, automatic heart measuring, the unit,
 * screen-on time, the sedentary reminder and the lost alarm. They are held here and kept in the
 * settings file that PreferenceSettings clears.
 */
public class DeviceOtherInfoManager {
    private static DeviceOtherInfoManager instance;
    private final SharedPreferences preferences;
    private boolean palming;
    private boolean autoHeartRate;
    private boolean inchUnit;
    private int screenOnTime;
    private boolean sedentaryEnabled;
    private int sedentaryInterval;
    // "HH:mm"
    private String sedentaryStartTime;
    private String sedentaryEndTime;
    private boolean lostAlarmEnabled;

    private DeviceOtherInfoManager(Context context) {
        // NoticeInfoManager opens the same file name, so both managers share one preferences file
        // and their keys must not clash.
        preferences = context.getSharedPreferences("PreferenceSettings", Context.MODE_PRIVATE);
        // The fields are filled before getInstance returns, so no getter ever sees the plain Java
        // defaults.
        loadSettings();
    }

    public static DeviceOtherInfoManager getInstance(Context context) {
        if (instance == null) {
            // The application context is used, so the preferences the singleton keeps do not
            // depend on the screen that first asked for it.
            instance = new DeviceOtherInfoManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The second argument of each get is the value used when the key is absent, so a fresh install
     * gives 5 for screen-on time, a 60-minute sedentary interval and a 09:00 to 18:00 window.
     */
    public void loadSettings() {
        palming = preferences.getBoolean("palming", false);
        autoHeartRate = preferences.getBoolean("autoHeartRate", false);
        inchUnit = preferences.getBoolean("inchUnit", false);
        screenOnTime = preferences.getInt("screenOnTime", 5);
        sedentaryEnabled = preferences.getBoolean("sedentaryEnabled", false);
        sedentaryInterval = preferences.getInt("sedentaryInterval", 60);
        sedentaryStartTime = preferences.getString("sedentaryStartTime", "09:00");
        sedentaryEndTime = preferences.getString("sedentaryEndTime", "18:00");
        lostAlarmEnabled = preferences.getBoolean("lostAlarmEnabled", false);
    }

    /**
     * apply() updates the in-memory preferences at once and writes the file in the background, so
     * a loadSettings right after it already reads the new values.
     */
    public void saveSettings() {
        preferences.edit().putBoolean("palming", palming).putBoolean("autoHeartRate", autoHeartRate)
                .putBoolean("inchUnit", inchUnit).putInt("screenOnTime", screenOnTime)
                .putBoolean("sedentaryEnabled", sedentaryEnabled).putInt("sedentaryInterval", sedentaryInterval)
                .putString("sedentaryStartTime", sedentaryStartTime).putString("sedentaryEndTime", sedentaryEndTime)
                .apply();
    }

    public boolean isPalming() {
        return palming;
    }

    public void setPalming(boolean palming) {
        this.palming = palming;
    }

    public boolean isAutoHeartRate() {
        return autoHeartRate;
    }

    public void setAutoHeartRate(boolean autoHeartRate) {
        this.autoHeartRate = autoHeartRate;
    }

    /**
     * True for imperial units (the band shows inches and pounds).
     */
    public boolean isInchUnit() {
        return inchUnit;
    }

    public void setInchUnit(boolean inchUnit) {
        this.inchUnit = inchUnit;
    }

    public int getScreenOnTime() {
        return screenOnTime;
    }

    public void setScreenOnTime(int screenOnTime) {
        this.screenOnTime = screenOnTime;
    }

    public boolean isSedentaryEnabled() {
        return sedentaryEnabled;
    }

    public void setSedentaryEnabled(boolean sedentaryEnabled) {
        this.sedentaryEnabled = sedentaryEnabled;
    }

    /**
     * Minutes: 45, 60, 120, 180 or 240.
     */
    public int getSedentaryInterval() {
        return sedentaryInterval;
    }

    /**
     * The value is stored without a check, so callers must pass one of the minutes the getter
     * lists.
     */
    public void setSedentaryInterval(int sedentaryInterval) {
        this.sedentaryInterval = sedentaryInterval;
    }

    public String getSedentaryStartTime() {
        return sedentaryStartTime;
    }

    /**
     * Kept as a string in the HH:mm form of the default; it is not parsed here.
     */
    public void setSedentaryStartTime(String sedentaryStartTime) {
        this.sedentaryStartTime = sedentaryStartTime;
    }

    public String getSedentaryEndTime() {
        return sedentaryEndTime;
    }

    public void setSedentaryEndTime(String sedentaryEndTime) {
        this.sedentaryEndTime = sedentaryEndTime;
    }

    /**
     * Only loadSettings assigns this field, so its value always comes from the file.
     */
    public boolean isLostAlarmEnabled() {
        return lostAlarmEnabled;
    }
}
