package com.tallera.service;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.tallera.blue.LinkService;
import com.tallera.manager.NoticeInfoManager;
import com.tallera.utils.Config;

/**
 * Reads the phone's notifications once the user grants listener access. A posted notification of
 * an app whose push is switched on in NoticeInfoManager is broadcast as Config.NOTICE_MSG_ACTION
 * with the type LinkService expects and "title:text" as content; LinkService forwards it to the
 * band.
 */
public class NLService extends NotificationListenerService {

    @Override
    public void onCreate() {
        super.onCreate();
        // Starts LinkService with a flag when the system creates the listener, so the band link
        // starts without the app being opened.
        startService(new Intent(this, LinkService.class).putExtra("isFromNLService", true));
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Ongoing notifications are not forwarded.
        if (sbn.isOngoing()) {
            return;
        }
        String type = getType(sbn.getPackageName());
        if (type == null) {
            return;
        }
        Bundle extras = sbn.getNotification().extras;
        Intent intent = new Intent(Config.NOTICE_MSG_ACTION);
        intent.putExtra("type", type);
        // A missing title or text shows as the word null, as in "null:hi".
        intent.putExtra("content", extras.getCharSequence(Notification.EXTRA_TITLE) + ":" + extras.getCharSequence(Notification.EXTRA_TEXT));
        sendBroadcast(intent);
    }

    /**
     * The type of the app's messages, or null when its push is off.
     */
    String getType(String packageName) {
        // Read on every notification, so a switch change applies to the next notification.
        NoticeInfoManager notice = NoticeInfoManager.getInstance(this);
        switch (packageName) {
            case "com.tencent.mobileqq":
                return notice.isQqEnabled() ? "qq" : null;
            case "com.tencent.mm":
                // The type strings must match LinkService's spelling, case included.
                return notice.isWechatEnabled() ? "WeChat" : null;
            case "com.facebook.katana":
                return notice.isFacebookEnabled() ? "facebook" : null;
            case "com.whatsapp":
                return notice.isWhatsAppEnabled() ? "whatsapp" : null;
            case "com.twitter.android":
                return notice.isTwitterEnabled() ? "twitter" : null;
            case "com.linkedin.android":
                return notice.isLinkedinEnabled() ? "linkedin" : null;
            // Every package not listed, system apps included, falls under other.
            default:
                return notice.isOtherEnabled() ? "other" : null;
        }
    }
}
