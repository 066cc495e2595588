/*
 * Runs a firmware update over Bluetooth with the Nordic DFU library as soon as the screen opens.
 * The firmware zip path comes from the uri intent extra, or falls back to a file under external
 * storage. The target is the device held by MyApplication. A registered progress listener updates
 * the percentage and sets the upgrading flag, which blocks leaving the screen. On abort, the
 * listener shows a retry layout whose button restarts the same update.
 */
package com.tallera.dfu;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tallera.R;
import com.tallera.app.MyApplication;
import com.tallera.eventbus.UpgradeStatus;
import com.tallera.utils.Utils;
import com.tallera.view.TopTitleLableView;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import org.greenrobot.eventbus.EventBus;

public class DfuUpgradeActivity extends Activity {
    private static final String TAG = DfuUpgradeActivity.class.getSimpleName();
    Animation rotateAnimation;
    @BindView(R.id.ivRotation) ImageView ivRotation;
    @BindView(R.id.txtProgress) TextView txtProgress;
    @BindView(R.id.rlUpgrade) LinearLayout rlUpgrade;
    @BindView(R.id.txtUpdateAgain) TextView txtUpdateAgain;
    @BindView(R.id.llNotUpgrade) LinearLayout llNotUpgrade;
    @BindView(R.id.topTitle) TopTitleLableView topTitleLableView;
    Unbinder unbinder;
    private String fileUri;
    private DfuServiceInitiator initiator;
    private String filePath;
    /**
     * True from connection until disconnect, abort or error; while it is true, both back paths
     * show a toast instead of leaving.
     */
    boolean upgrading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_upgrade);
        unbinder = ButterKnife.bind(this);
        fileUri = getIntent().getStringExtra("uri");

        rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_upgrade_round_rotate);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        ivRotation.startAnimation(rotateAnimation);
        // The listener is registered before startDfu is called, and the matching unregister is in
        // onDestroy.
        DfuServiceListenerHelper.registerProgressListener(this, progressListener);
        topTitleLableView.setOnBackListener(new TopTitleLableView.OnBackListener() {
            @Override
            public void onClick() {
                if (upgrading) {
                    Toast.makeText(getApplicationContext(), getString(R.string.dfuUpgrading), Toast.LENGTH_LONG).show();
                } else {
                    finish();
                }
            }
        });
        // An empty or missing extra selects the fallback path. The chosen path is kept in filePath
        // for retries.
        if (!TextUtils.isEmpty(fileUri)) {
            filePath = fileUri;
        } else {
            filePath = Environment.getExternalStorageDirectory() + "/360/hplus.zip";
        }
        Log.d(TAG, "onCreate: filePath:" + filePath);
        // Starts the update with the bond kept, no forced DFU, and packet receipt notifications on
        // with value 0.
        startDfu(MyApplication.getInstance().bluetoothDevice, true, false, true, 0, filePath);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        DfuServiceListenerHelper.unregisterProgressListener(this, progressListener);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes the back key while the update runs; otherwise the default
        // handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && upgrading) {
            Toast.makeText(getApplicationContext(), getString(R.string.dfuUpgrading), Toast.LENGTH_LONG).show();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void stopDfuService() {
        // Stops the DFU service that startDfu launched; this is called after an abort and after an
        // error.
        Intent intent = new Intent(this, MyDfuService.class);
        stopService(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    DfuProgressListener progressListener = new DfuProgressListener() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            Log.d("debug", "DFU服务开始与DFU目标连接," + deviceAddress);
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            Log.d("debug", "服务成功连接,发现服务并在DFU目标上找到DFU服务." + deviceAddress);
            // From here on, the flag blocks back, so the user cannot leave once the target is
            // reached.
            upgrading = true;
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            Log.d("debug", "DFU进程启动," + deviceAddress);
            upgrading = true;
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            Log.d("debug", "DFU进程启动和要发送的字节," + deviceAddress);
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            Log.d("debug", "当服务发现DFU目标处于应用程序模式并且必须切换到DFU模式时调用的方");
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            upgrading = true;
            // Only the percent is shown, so 42 becomes 42%; speed and part counts are ignored.
            txtProgress.setText(percent + "%");
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            Log.d("debug", "目标设备上验证新固件时调用的方法");
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            Log.d("debug", "服务开始断开与目标设备的连接时调用的方法");
            // A disconnect clears the flag, so the user can leave again.
            upgrading = false;
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            Log.d("debug", "当服务从设备断开连接时调用的方法。 设备已重置。");
            upgrading = false;
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            Log.d("debug", "DFU已完成");
            Toast.makeText(getApplicationContext(), R.string.where_dfu_success, Toast.LENGTH_SHORT).show();
            //设备升级成功
            EventBus.getDefault().post(new UpgradeStatus());
            // After reporting success on the greenrobot EventBus, which is separate from the Otto
            // bus in core, the activity closes itself.
            DfuUpgradeActivity.this.finish();
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            Log.d("debug", "当DFU进程已中止时调用的方法。");
            upgrading = false;
            // Swaps the progress layout for the retry layout and stops the service. The activity
            // stays open so the retry button can be used.
            rlUpgrade.setVisibility(View.GONE);
            llNotUpgrade.setVisibility(View.VISIBLE);
            stopDfuService();
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            Log.d("debug", "发生错误时调用的方法onError");
            // Shows the retry layout and a failure toast, stops the service, then finishes the
            // activity.
            rlUpgrade.setVisibility(View.GONE);
            llNotUpgrade.setVisibility(View.VISIBLE);
            upgrading = false;
            Utils.showToast(getApplicationContext(), getString(R.string.firmwareupgradefailed));
            stopDfuService();
            DfuUpgradeActivity.this.finish();
        }
    };

    private void startDfu(BluetoothDevice device, boolean keepBond, boolean force, boolean packetReceiptNotificationsEnabled,
                          int value, String zipPath) {
        // Builds the request from the device's address and name, with the zip path naming the
        // firmware package; start then launches MyDfuService to carry out the update.
        initiator = new DfuServiceInitiator(device.getAddress())
                .setDeviceName(device.getName())
                .setKeepBond(keepBond)
                .setForceDfu(force)
                .setPacketsReceiptNotificationsEnabled(packetReceiptNotificationsEnabled)
                .setPacketsReceiptNotificationsValue(value)
                .setZip(zipPath);
        initiator.start(DfuUpgradeActivity.this, MyDfuService.class);
    }

    @OnClick(R.id.txtUpdateAgain) public void reUpgrade() {
        // Resets the layout and sets the progress text to 0% before starting the same update again
        // with the stored path.
        rlUpgrade.setVisibility(View.VISIBLE);
        llNotUpgrade.setVisibility(View.GONE);
        txtProgress.setText("0%");
        startDfu(MyApplication.getInstance().bluetoothDevice, true, false, true, 0, filePath);
    }
}
