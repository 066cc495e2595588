/*
 * A process-wide singleton holds one on/off flag for each kind of forwarded phone event. The
 * constructor loads the flags from a shared preferences file, the setters change only the fields,
 * and save applies the keys it lists through one editor. CallSmsReceiver and NLService call
 * getInstance on each event and read these flags, so a setter's change reaches them at once, even
 * before save runs.
 */
package com.tallera.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Which phone events are forwarded to the band: incoming calls, SMS and the messages of each app.
 * They are held here and kept in the settings file that PreferenceSettings clears.
 */
public class NoticeInfoManager {
    private static NoticeInfoManager instance;
    private final SharedPreferences preferences;
    private boolean phoneRemind;
    private boolean smsEnabled;
    private boolean qqEnabled;
    private boolean wechatEnabled;
    private boolean facebookEnabled;
    private boolean whatsAppEnabled;
    private boolean twitterEnabled;
    private boolean linkedinEnabled;
    private boolean otherEnabled;

    private NoticeInfoManager(Context context) {
        // DeviceOtherInfoManager opens the same file name, so the keys of both managers live in
        // one file.
        preferences = context.getSharedPreferences("PreferenceSettings", Context.MODE_PRIVATE);
        // Every flag defaults to false, so nothing is forwarded until the user switches it on.
        load();
    }

    public static NoticeInfoManager getInstance(Context context) {
        if (instance == null) {
            instance = new NoticeInfoManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Rereads the flags from the file, replacing any change made by a setter since the last save.
     */
    public void load() {
        phoneRemind = preferences.getBoolean("phoneRemind", false);
        smsEnabled = preferences.getBoolean("smsEnabled", false);
        qqEnabled = preferences.getBoolean("qqEnabled", false);
        wechatEnabled = preferences.getBoolean("wechatEnabled", false);
        facebookEnabled = preferences.getBoolean("facebookEnabled", false);
        whatsAppEnabled = preferences.getBoolean("whatsAppEnabled", false);
        twitterEnabled = preferences.getBoolean("twitterEnabled", false);
        linkedinEnabled = preferences.getBoolean("linkedinEnabled", false);
        otherEnabled = preferences.getBoolean("otherEnabled", false);
    }

    /**
     * apply() updates the in-memory preferences at once and writes the file in the background.
     */
    public void save() {
        preferences.edit().putBoolean("phoneRemind", phoneRemind).putBoolean("smsEnabled", smsEnabled)
                .putBoolean("qqEnabled", qqEnabled).putBoolean("wechatEnabled", wechatEnabled)
                .putBoolean("facebookEnabled", facebookEnabled).putBoolean("otherEnabled", otherEnabled)
                .apply();
    }

    public boolean isPhoneRemind() {
        return phoneRemind;
    }

    public void setPhoneRemind(boolean phoneRemind) {
        this.phoneRemind = phoneRemind;
    }

    public boolean isSmsEnabled() {
        return smsEnabled;
    }

    public void setSmsEnabled(boolean smsEnabled) {
        this.smsEnabled = smsEnabled;
    }

    public boolean isQqEnabled() {
        return qqEnabled;
    }

    public void setQqEnabled(boolean qqEnabled) {
        this.qqEnabled = qqEnabled;
    }

    public boolean isWechatEnabled() {
        return wechatEnabled;
    }

    public void setWechatEnabled(boolean wechatEnabled) {
        this.wechatEnabled = wechatEnabled;
    }

    public boolean isFacebookEnabled() {
        return facebookEnabled;
    }

    public void setFacebookEnabled(boolean facebookEnabled) {
        this.facebookEnabled = facebookEnabled;
    }

    public boolean isWhatsAppEnabled() {
        return whatsAppEnabled;
    }

    public boolean isTwitterEnabled() {
        return twitterEnabled;
    }

    public boolean isLinkedinEnabled() {
        return linkedinEnabled;
    }

    /**
     * NLService uses this flag for every package it does not match by name.
     */
    public boolean isOtherEnabled() {
        return otherEnabled;
    }

    public void setOtherEnabled(boolean otherEnabled) {
        this.otherEnabled = otherEnabled;
    }
}
