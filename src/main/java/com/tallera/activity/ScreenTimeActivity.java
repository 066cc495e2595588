/*
 * Lets the user pick how long the band's screen stays on, from 5 to 30 in steps of 5. onCreate
 * reads the stored value from DeviceOtherInfoManager and shows the matching check mark. Each row
 * click moves the mark and sets the new value in the manager. Finish stores the value with
 * saveSettings and, if the band is connected, sends it through HardSdk and closes. Back closes
 * without calling saveSettings.
 */
package com.tallera.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallera.ProductList.HardSdk;
import com.tallera.R;
import com.tallera.app.MyApplication;
import com.tallera.manager.DeviceOtherInfoManager;
import com.tallera.tool.ToastBox;

public class ScreenTimeActivity extends Activity {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.txtFinish)
    TextView txtFinish;



    DeviceOtherInfoManager deviceOtherInfoManager;

    @BindView(R.id.ivSelect5)
    ImageView ivSelect5;
    @BindView(R.id.rl5)
    RelativeLayout rl5;
    @BindView(R.id.ivSelect10)
    ImageView ivSelect10;
    @BindView(R.id.rl10)
    RelativeLayout rl10;
    @BindView(R.id.ivSelect15)
    ImageView ivSelect15;
    @BindView(R.id.rl15)
    RelativeLayout rl15;
    @BindView(R.id.ivSelect20)
    ImageView ivSelect20;
    @BindView(R.id.rl20)
    RelativeLayout rl20;
    @BindView(R.id.ivSelect25)
    ImageView ivSelect25;
    @BindView(R.id.rl25)
    RelativeLayout rl25;
    @BindView(R.id.ivSelect30)
    ImageView ivSelect30;
    @BindView(R.id.rl30)
    RelativeLayout rl30;

    /**
     * Example: a stored 15 shows only ivSelect15. A value outside the six cases, such as 0 or 12,
     * falls to default and leaves every mark hidden.
     */
    private void updateSelection() {
        int screenOnTime = deviceOtherInfoManager.getScreenOnTime();
        clearSelection();

        switch (screenOnTime) {
            case 5:

                ivSelect5.setVisibility(View.VISIBLE);

                break;
            case 10:

                ivSelect10.setVisibility(View.VISIBLE);

                break;
            case 15:
                ivSelect15.setVisibility(View.VISIBLE);
                break;
            case 20:

                ivSelect20.setVisibility(View.VISIBLE);

                break;
            case 25:

                ivSelect25.setVisibility(View.VISIBLE);

                break;
            case 30:

                ivSelect30.setVisibility(View.VISIBLE);

                break;
            default:
                break;

        }


    }

    /**
     * Hides all six marks, so that after a caller shows its own, at most one is visible.
     */
    private void clearSelection() {
        ivSelect5.setVisibility(View.GONE);
        ivSelect10.setVisibility(View.GONE);
        ivSelect15.setVisibility(View.GONE);
        ivSelect20.setVisibility(View.GONE);
        ivSelect25.setVisibility(View.GONE);
        ivSelect30.setVisibility(View.GONE);

    }


    /**
     * Leaves without calling saveSettings, so a row picked since opening is not stored by this
     * path.
     */
    @OnClick({R.id.ivBack})
    public void back() {
        finish();
    }

    /**
     * Saves locally first, so the choice is kept even when the send is skipped. It sends and
     * closes only when MyApplication.bandConnected is true; otherwise it shows the noconnect toast
     * and the screen stays open.
     */
    @OnClick({R.id.txtFinish})
    public void saveAndSend() {
        deviceOtherInfoManager.saveSettings();
        if (MyApplication.bandConnected) {


            // Reads back the value that was just saved, so the band receives the same choice that
            // was stored.
            HardSdk.getInstance().setScreenOnTime(deviceOtherInfoManager.getScreenOnTime() );

            finish();
        } else {
            ToastBox.showToast(R.string.noconnect);
        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screentime);
        ButterKnife.bind(this);


        // Must be set before updateSelection, which reads the stored time from it.
        deviceOtherInfoManager = DeviceOtherInfoManager.getInstance(getApplicationContext());

        updateSelection();


    }


    /**
     * Each row handler takes the same three steps: clear all marks, show its own, set its value in
     * the manager. Nothing is saved or sent until saveAndSend.
     */
    @OnClick(R.id.rl5)
    public void setIvSelect5() {
        clearSelection();
        ivSelect5.setVisibility(View.VISIBLE);
        deviceOtherInfoManager.setScreenOnTime(5);
    }

    @OnClick(R.id.rl10)
    public void setIvSelect10() {
        clearSelection();
        ivSelect10.setVisibility(View.VISIBLE);
        deviceOtherInfoManager.setScreenOnTime(10);
    }

    @OnClick(R.id.rl15)
    public void setIvSelect15() {
        clearSelection();
        ivSelect15.setVisibility(View.VISIBLE);
        deviceOtherInfoManager.setScreenOnTime(15);
    }

    @OnClick(R.id.rl20)
    public void setIvSelect20() {
        clearSelection();
        ivSelect20.setVisibility(View.VISIBLE);
        deviceOtherInfoManager.setScreenOnTime(20);
    }

    @OnClick(R.id.rl25)
    public void setIvSelect25() {
        clearSelection();
        ivSelect25.setVisibility(View.VISIBLE);
        deviceOtherInfoManager.setScreenOnTime(25);
    }

    @OnClick(R.id.rl30)
    public void setIvSelect30() {
        clearSelection();
        ivSelect30.setVisibility(View.VISIBLE);
        deviceOtherInfoManager.setScreenOnTime(30);
    }
}
