/*
 * Shows the splash layout, then 1.2 seconds later opens either the first-run setup screen or the
 * main screen and finishes itself. The choice rests on the first-boot flag read from MySharedPf.
 * On first boot it also stores the current version name under "versionName" before opening setup.
 */
package com.tallera.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tallera.R;
import com.tallera.app.MyApplication;
import com.tallera.tool.PreferenceBox;
import com.tallera.utils.MySharedPf;

public class ZLLogoActivity extends ZLBaseActivity {

    /**
     * Acts only on message 1, which initData posts after the delay; any other message code is
     * ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                appVersion = getVersionName();
                savedVersion = (String) PreferenceBox.get("versionName","");
                boolean firstBoot = MySharedPf.getInstance(getApplicationContext()).isFirstBoot();
                if (firstBoot){
                    // The current version is recorded only on the first-boot path; the main-screen
                    // path writes nothing.
                    PreferenceBox.put("versionName", appVersion);
                    startActivity(new Intent(ZLLogoActivity.this, ZWBoot1Activity.class));
                }else {
                    startActivity(new Intent(ZLLogoActivity.this, ZLMainActivity.class));
                }
                // Finishing here keeps Back on the next screen from returning to the splash.
                finish();
            }
        }
    };


    private String appVersion;
    private String savedVersion;

    /**
     * Asks the package manager for this app's own package and returns its versionName, or an empty
     * string if the lookup throws NameNotFoundException.
     */
    public static String getVersionName() {
        PackageManager packageManager = MyApplication.getInstance().getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(
                    MyApplication.getInstance().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        return packInfo.versionName;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initContent() {
        setContentLayout(R.layout.zl_act_logo);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Posts message 1 after 1200 ms; releaseCallback removes it again if the splash goes away
        // first.
        handler.sendEmptyMessageDelayed(1, 1200);
    }

    @Override
    protected void releaseCallback() {
        // A splash left within the delay opens nothing.
        handler.removeCallbacksAndMessages(null);
    }
}
