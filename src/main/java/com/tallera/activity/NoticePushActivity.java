/*
 * Shows on/off switches for which kinds of phone notifications get pushed, and stores each
 * switch's state both in a boolean field and in NoticeInfoManager. onCreate binds the views, makes
 * this activity their click listener, then loads the stored states and paints the enabled switches
 * with the open image. A tap flips the field, swaps the image and saves through the manager. The
 * QQ, WeChat and Facebook switches need notification-listener access for this package; when it is
 * missing, a tap opens the system listener settings instead of toggling. Each onResume checks
 * whether NLService runs in this process and, if access is granted but the service is not running,
 * shows a dialog that leads to those settings.
 */
package com.tallera.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallera.R;
import com.tallera.manager.NoticeInfoManager;
import com.tallera.service.NLService;

import java.util.List;
import java.util.Set;

public class NoticePushActivity extends Activity implements View.OnClickListener {
    /**
     * Assigned in loadSwitchStates during onCreate and used by every switch case in onClick, so
     * clicks depend on that load having run first.
     */
    NoticeInfoManager noticeInfoManager;
    boolean qqEnabled = false;
    boolean wechatEnabled = false;
    boolean callEnabled = false;
    boolean smsEnabled = false;
    boolean emailEnabled = false;
    boolean calendarEnabled = false;
    boolean facebookEnabled = false;
    boolean otherEnabled = false;
    boolean miscEnabled = false;
    @BindView(R.id.qq_remind)
    ImageView qqRemind;
    @BindView(R.id.wechat_remind)
    ImageView wechatRemind;
    @BindView(R.id.facebook_remind)
    ImageView facebookRemind;

    @BindView(R.id.sms_remind)
    ImageView messageRemind;
    @BindView(R.id.other_remind)
    ImageView other_remind;


    private final String tag = NoticePushActivity.class.getSimpleName();
    private Handler handler = new Handler();


    private void setClickListeners() {
        qqRemind.setOnClickListener(this);
        wechatRemind.setOnClickListener(this);
        facebookRemind.setOnClickListener(this);
        messageRemind.setOnClickListener(this);
        other_remind.setOnClickListener(this);


    }

    /**
     * The manager reloads its stored values before they are read, so the fields start from saved
     * state rather than from their false defaults.
     */
    private void loadSwitchStates() {
        noticeInfoManager = NoticeInfoManager.getInstance(getApplicationContext());
        noticeInfoManager.load();


        qqEnabled = noticeInfoManager.isQqEnabled();
        wechatEnabled = noticeInfoManager.isWechatEnabled();
        facebookEnabled = noticeInfoManager.isFacebookEnabled();
        callEnabled = noticeInfoManager.isPhoneRemind();
        smsEnabled = noticeInfoManager.isSmsEnabled();

        otherEnabled = noticeInfoManager.isOtherEnabled();


        // Only enabled switches are repainted; a disabled one keeps whatever background the layout
        // gives it.
        if (qqEnabled)
            qqRemind.setBackgroundResource(R.mipmap.ivopen);

        if (wechatEnabled)
            wechatRemind.setBackgroundResource(R.mipmap.ivopen);

        if (facebookEnabled)
            facebookRemind.setBackgroundResource(R.mipmap.ivopen);


        if (smsEnabled)
            messageRemind.setBackgroundResource(R.mipmap.ivopen);


        if (otherEnabled)
            other_remind.setBackgroundResource(R.mipmap.ivopen);


    }

    /**
     * Answers whether this package is in the system's set of packages granted
     * notification-listener access; the switch handlers and the resume check both depend on it.
     */
    private boolean isNotificationListenerEnabled() {
        Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(getApplicationContext());
        if (packageNames.contains(getPackageName())) {
            return true;
        }
        return false;
    }


    /**
     * Searches the running services for NLService by component and requires its pid to equal this
     * process's pid; an entry for the component under a different pid does not count as running.
     */
    private void ensureCollectorRunning() {


        ComponentName collectorComponent = new ComponentName(this, NLService.class);
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        boolean collectorRunning = false;
        List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
        // With no list to inspect, the method logs and returns without showing a dialog.
        if (runningServices == null) {
            Log.w(tag, "ensureCollectorRunning:runningServices == null ");
            return;
        }
        for (ActivityManager.RunningServiceInfo service : runningServices) {

            if (service.service.equals(collectorComponent)) {

                if (service.pid == android.os.Process.myPid()) {
                    collectorRunning = true;
                    Log.d(tag, "ensureCollectorRunning: collectorRunning = true;");
                }
            }
        }
        // A matching service means there is nothing to offer, so the method returns before the
        // access check.
        if (collectorRunning) {
            Log.w(tag, "ensureCollectorRunning: 通知服务已开启");
            return;
        }


        Log.w(tag, "ensureCollectorRunning: 通知服务未开启");

        // Listener access is granted but the service is not running: offer to open the settings
        if (isNotificationListenerEnabled()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(NoticePushActivity.this);
            builder.setCancelable(true);
            builder.setTitle(getString(R.string.tip));
            builder.setMessage(getString(R.string.need_open_notice));
            builder.setPositiveButton(getString(R.string.goto_open), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openNotificationSettings();
                }
            });
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            // Both buttons and a cancel dismiss the dialog. Because onResume runs this check every
            // time, the dialog can show again on each return to the screen.
            builder.create().show();

        }

    }

    /**
     * Opens the system screen that lists notification listeners, using its raw action string. The
     * user grants access there and comes back, which triggers onResume again.
     */
    void openNotificationSettings() {

        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        startActivity(intent);

    }


    @OnClick({R.id.ivBack})
    public void back() {
        finish();
    }


    /**
     * Example: with access granted and qqEnabled false, a QQ tap sets the field to true, paints
     * ivopen, passes true to the manager, and save() stores it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qq_remind:
                // Without access, break leaves both the field and the image unchanged.
                if (!isNotificationListenerEnabled()) {
                    openNotificationSettings();
                    break;
                }

                qqEnabled = !qqEnabled;
                if (qqEnabled) {
                    qqRemind.setBackgroundResource(R.mipmap.ivopen);
                } else {
                    qqRemind.setBackgroundResource(R.mipmap.ivclose);
                }
                noticeInfoManager.setQqEnabled(qqEnabled);
                noticeInfoManager.save();


                break;
            case R.id.wechat_remind:
                if (!isNotificationListenerEnabled()) {
                    openNotificationSettings();
                    break;
                }

                wechatEnabled = !wechatEnabled;
                if (wechatEnabled) {
                    wechatRemind.setBackgroundResource(R.mipmap.ivopen);
                } else {
                    wechatRemind.setBackgroundResource(R.mipmap.ivclose);
                }
                noticeInfoManager.setWechatEnabled(wechatEnabled);
                noticeInfoManager.save();


                break;
            case R.id.facebook_remind:
                if (!isNotificationListenerEnabled()) {
                    openNotificationSettings();
                    break;
                }

                facebookEnabled = !facebookEnabled;
                if (facebookEnabled) {
                    facebookRemind.setBackgroundResource(R.mipmap.ivopen);
                } else {
                    facebookRemind.setBackgroundResource(R.mipmap.ivclose);
                }
                noticeInfoManager.setFacebookEnabled(facebookEnabled);
                noticeInfoManager.save();


                break;

            // The SMS switch toggles and saves without checking listener access.
            case R.id.sms_remind:
                smsEnabled = !smsEnabled;
                if (smsEnabled) {
                    messageRemind.setBackgroundResource(R.mipmap.ivopen);
                } else {
                    messageRemind.setBackgroundResource(R.mipmap.ivclose);
                }

                noticeInfoManager.setSmsEnabled(smsEnabled);
                noticeInfoManager.save();

                break;


            // This switch toggles and saves whether or not access is granted; when access is
            // missing, it also opens the listener settings.
            case R.id.other_remind:
                otherEnabled = !otherEnabled;
                if (otherEnabled) {
                    other_remind.setBackgroundResource(R.mipmap.ivopen);
                } else {
                    other_remind.setBackgroundResource(R.mipmap.ivclose);
                }
                if (!isNotificationListenerEnabled()) {
                    openNotificationSettings();
                }
                noticeInfoManager.setOtherEnabled(otherEnabled);
                noticeInfoManager.save();
                break;


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_morenotice);
        ButterKnife.bind(this);


        setClickListeners();
        loadSwitchStates();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the return from the settings screen, so the service
        // check reflects any change the user just made there.
        ensureCollectorRunning();
    }
}
