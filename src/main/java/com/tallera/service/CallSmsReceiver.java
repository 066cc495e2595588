/*
 * onReceive chooses a branch by the intent action, reads the matching flag from NoticeInfoManager
 * and returns early when that flag is off. For SMS the message parts are joined into one text. For
 * a phone state change it sends a state string, and when the phone is ringing it adds the incoming
 * number.
 */
package com.tallera.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;

import com.tallera.manager.NoticeInfoManager;
import com.tallera.utils.Config;

/**
 * Turns the phone's incoming calls and SMS into the broadcasts that LinkService forwards to the
 * band: Config.NOTICE_PHONE_ACTION {state, contacts} while phone remind is on, and
 * Config.NOTICE_SMS_ACTION {contacts, content} while SMS push is on.
 */
public class CallSmsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NoticeInfoManager notice = NoticeInfoManager.getInstance(context);
        if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            if (!notice.isSmsEnabled()) {
                return;
            }
            String contact = null;
            StringBuilder content = new StringBuilder();
            // A long SMS arrives in several parts; their bodies are appended in order, and the
            // sender of the last part is the one kept.
            for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                contact = sms.getOriginatingAddress();
                content.append(sms.getMessageBody());
            }
            context.sendBroadcast(new Intent(Config.NOTICE_SMS_ACTION)
                    .putExtra("contacts", contact).putExtra("content", content.toString()));
        } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (!notice.isPhoneRemind()) {
                return;
            }
            // Only RINGING and OFFHOOK send a broadcast; any other state, such as IDLE, ends
            // without one.
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                context.sendBroadcast(new Intent(Config.NOTICE_PHONE_ACTION).putExtra("state", "CALL_STATE_RINGING")
                        .putExtra("contacts", intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)));
            } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
                // The OFFHOOK broadcast carries only the state and no contacts extra.
                context.sendBroadcast(new Intent(Config.NOTICE_PHONE_ACTION).putExtra("state", "CALL_STATE_OFFHOOK"));
            }
        }
    }
}
