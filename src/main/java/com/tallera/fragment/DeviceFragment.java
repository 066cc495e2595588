/*
 * Drives the band settings screen: it shows either a search panel or a linked panel built from the
 * saved device name and address, and wires every settings row and toggle to the band. Band results
 * reach it through the HardSdk callback set in initViews and through EventBus subscriptions, and
 * both paths update the connection text and layout. Toggle state lives in the
 * DeviceOtherInfoManager and NoticeInfoManager singletons, which are loaded in refreshUi, saved
 * after each change and again in onPause. Unbinding, the phone reset and an upgrade event each
 * clear the saved device keys, so the next refreshUi opens on the search layout.
 */
package com.tallera.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallera.R;
import com.tallera.ProductList.HardSdk;
import com.tallera.ProductNeed.Jinterface.IHardSdkCallback;
import com.tallera.ProductNeed.db.SqlHelper;
import com.tallera.activity.ClockActivity;
import com.tallera.activity.LongsitActivity;
import com.tallera.activity.NoticePushActivity;
import com.tallera.activity.ScreenTimeActivity;
import com.tallera.activity.SearchActivity;
import com.tallera.activity.ZWBoot1Activity;
import com.tallera.app.MyApplication;
import com.tallera.eventbus.ReConnectMsg;
import com.tallera.eventbus.StepChangeNotify;
import com.tallera.eventbus.UpgradeStatus;
import com.tallera.manager.DeviceOtherInfoManager;
import com.tallera.manager.HomePersenter;
import com.tallera.manager.NoticeInfoManager;
import com.tallera.tool.ToastBox;
import com.tallera.utils.DeviceHomeDataSp;
import com.tallera.utils.DeviceSharedPf;
import com.tallera.utils.MySharedPf;
import com.tallera.utils.NetUtils;
import com.tallera.utils.PreferenceSettings;
import com.tallera.utils.SleepSharedPf;
import com.tallera.utils.UpdateModule;
import com.tallera.utils.Utils;
import com.tallera.view.LineItemView;
import com.tallera.view.LoadDataDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Of the IHardSdkCallback results, only onDailyDataResult and onCommandResult change the screen;
 * the sport, status and sleep callbacks have empty bodies.
 */
public class DeviceFragment extends ZLBaseFragment implements IHardSdkCallback {
    @BindView(R.id.itemViewClock)//闹钟
            LineItemView itemViewClock;
    @BindView(R.id.lightScreenTimeView)//亮屏时长
            LineItemView lightScreenTimeView;
    @BindView(R.id.longSitRemindItemView)//久坐提醒
            LineItemView longSitRemindItemView;
    @BindView(R.id.restoreItemView)//恢复出厂设置
            LineItemView restoreItemView;
    @BindView(R.id.upgradeItemView)//固件升级
            LineItemView upgradeItemView;
    @BindView(R.id.syncItemView)//数据同步
            LineItemView syncItemView;
    @BindView(R.id.pushMsgItemView)//信息推送
            LineItemView pushMsgItemView;

    /**
     * Both managers are singletons fetched and reloaded in refreshUi, so onPause and the toggle
     * handlers rely on refreshUi having assigned them first.
     */
    DeviceOtherInfoManager otherInfoManager;
    NoticeInfoManager noticeInfoManager;

    @BindView(R.id.txtDevName)
    TextView txtDevName;//设备名字
    @BindView(R.id.txtConnAddr)
    TextView txtDevAddr;//设备地址
    @BindView(R.id.txtConnState)
    TextView txtConnState;//连接状态
    /**
     * Assigned in refreshUi and used to read and clear the device_name, device_address and
     * device_factory keys and to store unit, height and weight.
     */
    MySharedPf sharedPrefs;
    boolean searching;//设备是否在搜索中

    /**
     * Snapshot of the saved device taken in refreshUi; later changes to the preferences are not
     * reflected here until refreshUi runs again.
     */
    String deviceName;
    String deviceAddress;
    @BindView(R.id.rlSearchLayout)
    LinearLayout rlSearchLayout;//搜索设备布局
    @BindView(R.id.rlLinkedLayout)
    LinearLayout rlLinkedLayout;//连接完成布局

    @BindView(R.id.txtPhoneRemind)
    TextView txtPhoneRemind;//来电提醒
    @BindView(R.id.ivPhoneRemind)
    ImageView ivPhoneRemind;//来点提醒按钮
    @BindView(R.id.ivUnit)
    ImageView ivUnit;//计量单位按钮
    @BindView(R.id.txtUnit)
    TextView txtUnit;//计量单位
    @BindView(R.id.ivEletric)
    ImageView ivEletric;//电池电量
    @BindView(R.id.txtBattery)
    TextView txtBattery;//电池电量文字
    @BindView(R.id.ivHeart)
    ImageView ivHeart;//心率按钮
    @BindView(R.id.txtHeart)
    TextView txtHeart;//心率文字
    @BindView(R.id.ivLightScreen)
    ImageView ivLightScreen;//翻腕按钮
    @BindView(R.id.txtLightScreen)
    TextView txtLightScreen;//翻腕文字
    @BindView(R.id.unBindItemView)
    LineItemView unBindItemView;//解除绑定
    @BindView(R.id.llPhone)
    LinearLayout llPhone;
    @BindView(R.id.llUnit)
    LinearLayout llUnit;
    @BindView(R.id.llHeart)
    LinearLayout llHeart;
    @BindView(R.id.llLightScreen)
    LinearLayout llLightScreen;
    @BindView(R.id.restoreItemPhoneView)
    LineItemView restoreItemPhoneView;//恢复出厂手机版

    /**
     * Created by showUnbindDialog; onCommandResult treats "dialog is showing" as the sign that an
     * unbind is waiting for the band to answer.
     */
    LoadDataDialog loadDataDialog;

    /**
     * The callback registered here is removed in releaseResources, so the pair brackets the span
     * in which band results update this view.
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.fragment_device);
        HardSdk.getInstance().setHardSdkCallback(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The fragment registers with EventBus when its view is created; both releaseResources and
        // onDestroyView unregister it again.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * The search and linked panels are never visible together; these two helpers swap them and
     * keep the searching flag in step with whichever panel is shown.
     */
    private void showLinkedLayout() {
        rlSearchLayout.setVisibility(View.GONE);
        rlLinkedLayout.setVisibility(View.VISIBLE);
        searching = false;
    }


    private void showSearchLayout() {
        rlSearchLayout.setVisibility(View.VISIBLE);
        rlLinkedLayout.setVisibility(View.GONE);
        searching = true;
    }

    @Override
    public void onSportDataResult(int step, float calorie, int distance, boolean status) {

    }

    @Override
    public void onStatusResult(int type, int status) {

    }

    /**
     * Only the battery value is used; step, distance, calorie and heart-rate arguments are ignored
     * on this screen.
     */
    @Override
    public void onDailyDataResult(int step, int distance, int calories, int heartRate, int battery) {
        txtBattery.setText(battery + "%");
        // Battery picks one of four icons in 25-point bands checked from the top down; for example
        // 60 fails the 75 test, passes the 50 test and shows dianliang75, while 10 or any negative
        // value falls to dianliang25.
        if (battery >= 75)
            ivEletric.setBackgroundResource(R.mipmap.dianliang100);
        else if (battery >= 50 && battery < 75)
            ivEletric.setBackgroundResource(R.mipmap.dianliang75);
        else if (battery >= 25 && battery < 50)
            ivEletric.setBackgroundResource(R.mipmap.dianliang50);
        else
            ivEletric.setBackgroundResource(R.mipmap.dianliang25);
    }

    @Override
    public void onSleepDataResult(int todayMinutes, int awakeOrAsleep, int length, int[] date, int[] startIndex, int[] endIndex) {

    }

    /**
     * Turns the call reminder on, highlights its icon and text, and saves at once so the setting
     * survives even if onPause is not reached.
     */
    private void enablePhoneRemind() {
        Log.d(TAG, "setReadPhone: run");
        noticeInfoManager.setPhoneRemind(true);
        ivPhoneRemind.setBackgroundResource(R.mipmap.c_dianhua);
        txtPhoneRemind.setTextColor(getResources().getColor(R.color.font7b));
        noticeInfoManager.save();
    }

    /**
     * The what code selects the branch; codes not listed fall to default and leave the screen
     * untouched.
     */
    @Override
    public void onCommandResult(int what, boolean status, Object obj) {
        switch (what) {
            // Result 19 only acts when the unbind dialog is up, so the same code arriving at
            // another time does not wipe the saved device.
            case 19:
                if (loadDataDialog != null && loadDataDialog.isShowing()) {
                    // Cancels the pending 5-second timeout first, so unbindHandler cannot later
                    // dismiss a dialog and show a timeout toast for an unbind that already
                    // finished.
                    unbindHandler.removeMessages(100);
                    dismissDialog();
                    // The manual-off flag is set and the saved name, address and factory are cleared
                    // together, so refreshUi later finds no address and opens on the search layout.
                    MyApplication.isManOff = true;
                    sharedPrefs.setString("device_name", null);
                    sharedPrefs.setString("device_address", null);
                    sharedPrefs.setString("device_factory", null);
                    showSearchLayout();
                    MyApplication.lastDeviceAddress = null;
                }
                break;
            case 20:
                // lastDeviceName holds the name and lastDeviceAddress the address (SearchActivity,
                // LinkService), so the labels match refreshUi.
                txtDevName.setText(MyApplication.lastDeviceName);
                txtDevAddr.setText(MyApplication.lastDeviceAddress);
                txtConnState.setText(getString(R.string.lw_main_title_being_sync));
                showLinkedLayout();
                break;
            // Updates the state text and address label but leaves the visible panel as it is.
            case 56:
                txtConnState.setText(getString(R.string.lw_main_title_being_sync));
                txtDevAddr.setText(MyApplication.lastDeviceAddress);
                break;
            // Results 199 (sync done) and 200 (sync timed out) share one branch and both mark the band as connected.
            case 199:
            case 200:
                txtConnState.setText(getString(R.string.connected));
                txtDevAddr.setText(MyApplication.connectedAddress);
                break;
            default:
                break;
        }
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the fragment; message 100 is the unbind timeout, and on it the dialog is closed and a toast
     * shown while the saved device keys are left in place.
     */
    public Handler unbindHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    dismissDialog();
                    Toast.makeText(getContext(), R.string.unbindtimeout, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    /**
     * If the dialog is already showing, nothing new is created, so repeated unbind taps reuse one
     * dialog; it cannot be cancelled by back or an outside touch, leaving result 19 or the timeout
     * to close it.
     */
    void showUnbindDialog() {
        if (loadDataDialog != null && loadDataDialog.isShowing()) {
        } else {
            loadDataDialog = new LoadDataDialog(getContext(), "unbind");
            loadDataDialog.setCancelable(false);
            loadDataDialog.setCanceledOnTouchOutside(false);
            loadDataDialog.show();
        }
    }

    /**
     * Safe to call when no dialog was ever created or it is already gone, which both result 19 and
     * the timeout rely on.
     */
    void dismissDialog() {
        if (loadDataDialog != null && loadDataDialog.isShowing()) {
            loadDataDialog.dismiss();
        }
    }

    /**
     * Runs the whole setup each time: reload both managers and the preferences, choose the panel
     * from the saved address, attach every row listener, reapply the toggle highlights and finally
     * set the connection text.
     */
    @Override
    protected void refreshUi() {
        otherInfoManager = DeviceOtherInfoManager.getInstance(getContext());
        otherInfoManager.loadSettings();
        noticeInfoManager = NoticeInfoManager.getInstance(getContext());
        noticeInfoManager.load();
        sharedPrefs = MySharedPf
                .getInstance(getContext());
        deviceName = sharedPrefs.getString("device_name");
        deviceAddress = sharedPrefs.getString("device_address");

        // An empty or null saved address means no band is bound, so the search panel is shown;
        // otherwise the saved labels appear with a "linking" state until a band result or the
        // final bandConnected check replaces it.
        if (!TextUtils.isEmpty(deviceAddress)) {
            txtDevAddr.setText(deviceAddress);
            txtDevName.setText(deviceName);
            showLinkedLayout();
            txtConnState.setText(getString(R.string.linking));
        } else {
            showSearchLayout();
        }
        itemViewClock.setOnItemClick(new LineItemView.OnClickItemListener() {
            @Override
            public void onClick() {
                // Every device screen and toggle checks bandConnected, which is used as the
                // connected flag: when it is not set, a no-connection toast is shown in place of
                // the action.
                if (MyApplication.bandConnected) {
                    Intent intent = new Intent(getActivity(),
                            ClockActivity.class);
                    startActivity(intent);
                } else {
                    ToastBox.showToast(R.string.noconnect);
                }
            }
        });
        longSitRemindItemView.setOnItemClick(new LineItemView.OnClickItemListener() {
            @Override
            public void onClick() {
                if (MyApplication.bandConnected) {
                    Intent intent = new Intent(getActivity(),
                            LongsitActivity.class);
                    startActivity(intent);
                } else {
                    ToastBox.showToast(R.string.noconnect);
                }
            }
        });
        lightScreenTimeView.setOnItemClick(new LineItemView.OnClickItemListener() {
            @Override
            public void onClick() {
                if (MyApplication.bandConnected) {
                    Intent intent = new Intent(getActivity(),
                            ScreenTimeActivity.class);
                    startActivity(intent);
                } else {
                    ToastBox.showToast(R.string.noconnect);
                }
            }
        });
        // Asks for confirmation before resetBracelet; cancelling does nothing, and no result of
        // the reset is handled in this method.
        restoreItemView.setOnItemClick(new LineItemView.OnClickItemListener() {
            @Override
            public void onClick() {
                if(!MyApplication.bandConnected)
                {

                    ToastBox.showToast(R.string.noconnect);
                }else{
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(true);
                builder.setTitle(getString(R.string.tip));
                builder.setMessage(getString(R.string.PopMessage_clearBandAction));
                builder.setPositiveButton(getString(R.string.sure),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                HardSdk.getInstance().resetBracelet();
                            }
                        });
                builder.setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                }

            }
        });

        // Needs both a connected band and a network; with both, the check is handed to
        // UpdateModule.checkUpdate with the activity and false.
        upgradeItemView.setOnItemClick(new LineItemView.OnClickItemListener() {
            @Override
            public void onClick() {
                if (!MyApplication.bandConnected) {
                    ToastBox.showToast(R.string.noconnect);
                } else {
                    if (NetUtils.isNetworkAvailable(getContext())) {
                        if (!UpdateModule.getInstance().checkUpdate(getActivity(), false)) {
                        }
                    } else {
                        Utils.showToast(getContext(), getString(R.string.noNet));
                    }
                }
            }
        });

        // Unlike the band rows, this phone reset does not require a connected band, since it only
        // wipes local data and restarts the app flow.
        restoreItemPhoneView.setOnItemClick(new LineItemView.OnClickItemListener() {
            @Override
            public void onClick() {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(true);
                builder.setTitle(getString(R.string.tip));
                builder.setMessage(getString(R.string.PopMessage_clearAppAction));
                builder.setPositiveButton(getString(R.string.sure),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                                // isManOff is set before disconnect, and the device keys are
                                // nulled before the full preference clears, so the disconnect is
                                // treated as manual and no saved address remains.
                                MyApplication.isManOff = true;
                                HardSdk.getInstance().disconnect();
                                sharedPrefs.setString("device_name", null);
                                sharedPrefs.setString("device_address", null);
                                sharedPrefs.setString("device_factory", null);
                                // Every local store is wiped: the five preference stores, the home
                                // counters set to zero, and every SQLite table through SqlHelper.
                                MySharedPf.getInstance(getContext()).clear();
                                PreferenceSettings.getInstance(getContext())
                                        .clear();
                                SleepSharedPf
                                        .getInstance(getContext()).clear();
                                DeviceSharedPf
                                        .getInstance(getContext()).clear();
                                DeviceHomeDataSp.getInstance(getContext())
                                        .clear();

                                // 将相关配置归0
                                HomePersenter.getInstance(getContext()).setStepCount(0);
                                HomePersenter.getInstance(getContext()).setStepDistance(0f);
                                HomePersenter.getInstance(getContext()).setCalories(0);
                                //sqlite清除
                                SqlHelper.getInstance();
                                SqlHelper.clearAllTables();

                                // Deleting the external folder may be slow, so it runs off the
                                // main thread; navigation waits for it in onPostExecute.
                                AsyncTask asyncTask = new AsyncTask() {
                                    @Override
                                    protected Object doInBackground(Object[] objects) {
                                        try {
                                            String path = Environment.getExternalStorageDirectory() + "/ruiteke";
                                            Utils.deleteDir(path);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return null;
                                    }

                                    @Override
                                    protected void onPostExecute(Object o) {
                                        super.onPostExecute(o);
                                        // Runs on the main thread after the delete, opening
                                        // ZWBoot1Activity and finishing the host activity so the
                                        // user cannot go back to the wiped screen.
                                        startActivity(new Intent(getActivity(),
                                                ZWBoot1Activity.class));
                                        getActivity().finish();
                                    }
                                };
                                asyncTask.execute();

                            }
                        });
                builder.setNegativeButton(getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
        // Opens the push settings screen with no connection check.
        pushMsgItemView.setOnItemClick(new LineItemView.OnClickItemListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(getActivity(),
                        NoticePushActivity.class);
                startActivity(intent);
            }
        });
        // Posts a SyncData event for another subscriber to start the sync and shows "syncing" at
        // once; a later result 199 or 200 switches the text back to connected.
        syncItemView.setOnItemClick(new LineItemView.OnClickItemListener() {
            @Override
            public void onClick() {
                if (!MyApplication.bandConnected) {
                    Toast.makeText(getContext(),
                            getString(R.string.bracelet_notlink),
                            Toast.LENGTH_SHORT).show();
                } else {
                    EventBus.getDefault().post(new StepChangeNotify.SyncData());
                    txtConnState.setText(getString(R.string.lw_main_title_being_sync));
                }
            }
        });
        // With no saved address, only a "not bound" toast is shown; otherwise a confirmation
        // dialog leads to one of two unbind paths.
        unBindItemView.setOnItemClick(new LineItemView.OnClickItemListener() {
            @Override
            public void onClick() {
                if (TextUtils.isEmpty(sharedPrefs.getString(
                        "device_address", null))) {
                    Utils.showToast(getContext(),
                            getString(R.string.notBind));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setCancelable(true);
                    builder.setTitle(getString(R.string.tip));
                    builder.setMessage(getString(R.string.sureUnbind));
                    builder.setPositiveButton(getString(R.string.sure),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // While connected, the saved keys are cleared only when result
                                    // 19 arrives; a 5-second timeout is armed in case it never
                                    // comes.
                                    if (HardSdk.getInstance().isDevConnected()) {
                                        Log.i(TAG, " unbind...........");
                                        showUnbindDialog();
                                        HardSdk.getInstance().disconnect();
                                        // Clearing any earlier message 100 keeps at most one
                                        // timeout pending, so a second confirm restarts the
                                        // 5-second window.
                                        unbindHandler.removeMessages(100);
                                        unbindHandler.sendEmptyMessageDelayed(100, 5000);

                                    } else {
                                        // With no live connection there is nothing to wait for, so
                                        // the same clean-up as result 19 is done at once.
                                        MyApplication.isManOff = true;
                                        HardSdk.getInstance().disconnect();

                                        showSearchLayout();
                                        sharedPrefs.setString("device_name", null);
                                        sharedPrefs.setString("device_address", null);
                                        sharedPrefs.setString("device_factory", null);
                                        MyApplication.lastDeviceAddress = null;
                                    }
                                }
                            });
                    builder.setNegativeButton(getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }

            }
        });
        // Only the enabled state is redrawn here; a disabled toggle keeps whatever icon and color
        // the layout gives it, and each setter just writes back the value it already holds.
        if (noticeInfoManager.isPhoneRemind()) {
            noticeInfoManager.setPhoneRemind(true);
            ivPhoneRemind.setBackgroundResource(R.mipmap.c_dianhua);
            txtPhoneRemind.setTextColor(getResources().getColor(R.color.font7b));
        }
        if (otherInfoManager.isInchUnit()) {
            otherInfoManager.setInchUnit(true);
            ivUnit.setBackgroundResource(R.mipmap.c_danwei);
            txtUnit.setTextColor(getResources().getColor(R.color.font7b));
            txtUnit.setText(getString(R.string.inchUnit));
        }
        if (otherInfoManager.isAutoHeartRate()) {
            otherInfoManager.setAutoHeartRate(true);
            ivHeart.setBackgroundResource(R.mipmap.device_xinlv_select);
            txtHeart.setTextColor(getResources().getColor(R.color.font7b));
        }
        if (otherInfoManager.isPalming()) {
            otherInfoManager.setPalming(true);
            ivLightScreen.setBackgroundResource(R.mipmap.c_fanwan);
            txtLightScreen.setTextColor(getResources().getColor(R.color.font7b));
        }

        // When bandConnected is set, the connection text reads "connected" if syncInProgress is
        // false and "syncing" if it is true; when bandConnected is not set, the text set earlier is
        // kept.
        if (MyApplication.bandConnected) {
            if (!MyApplication.syncInProgress) {
                txtConnState.setText(getString(R.string.connected));
            } else {
                txtConnState.setText(getString(R.string.lw_main_title_being_sync));
            }
        }
    }


    /**
     * Unregisters from EventBus when the view is destroyed, matching the register in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

    }

    /**
     * The flag is flipped first and then read back, so the band receives the new value; for
     * example, if auto heart rate was on, it becomes off, the plain icon and white text show, and
     * changeAutoHeartRate(false) is sent before saving.
     */
    @OnClick(R.id.llHeart)
    public void heartmonitor() {
        if (!MyApplication.bandConnected) {
            ToastBox.showToast(R.string.noconnect);
        } else {
            if (otherInfoManager.isAutoHeartRate()) {
                otherInfoManager.setAutoHeartRate(false);
                ivHeart.setBackgroundResource(R.mipmap.device_xinlv);
                txtHeart.setTextColor(getResources().getColor(R.color.white));
            } else {
                otherInfoManager.setAutoHeartRate(true);
                ivHeart.setBackgroundResource(R.mipmap.device_xinlv_select);
                txtHeart.setTextColor(getResources().getColor(R.color.font7b));
            }
            HardSdk.getInstance().changeAutoHeartRate(otherInfoManager.isAutoHeartRate());
            otherInfoManager.saveSettings();
        }
    }

    /**
     * Only connecting and disconnected states change the text; any other message leaves the
     * current label in place.
     */
    @Subscribe
    public void onReConnectStatusChange(ReConnectMsg msg) {
        Log.d(TAG,
                "onReConnectStatusChanged: 收到了 ReConnectMsg2");
        if (msg.isConnecting()) {
            txtConnState.setText(getString(R.string.linking));
        } else if (msg.isDisconnected()) {
            txtConnState.setText(getString(R.string.lw_main_title_none_connect));
        }
    }

    /**
     * Flips the call reminder and saves it; unlike the other toggles it does not require a
     * connected band and sends nothing to the band here.
     */
    @OnClick(R.id.llPhone)
    public void phoneRemind() {
        Log.d(TAG, "phoneRemind: run");
        if (noticeInfoManager.isPhoneRemind()) {
            noticeInfoManager.setPhoneRemind(false);
            ivPhoneRemind.setBackgroundResource(R.mipmap.dianhua);
            txtPhoneRemind.setTextColor(getResources().getColor(R.color.white));
            noticeInfoManager.save();
        } else {
            enablePhoneRemind();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Same flip, send, save order as heartmonitor, applied to the wrist-raise (palming) flag
     * through changePalming.
     */
    @OnClick(R.id.llLightScreen)
    public void screenSet() {
        if (!MyApplication.bandConnected) {
            ToastBox.showToast(R.string.noconnect);
        } else {
            if (otherInfoManager.isPalming()) {
                otherInfoManager.setPalming(false);
                ivLightScreen.setBackgroundResource(R.mipmap.fanwan);
                txtLightScreen.setTextColor(getResources().getColor(R.color.white));
            } else {
                otherInfoManager.setPalming(true);
                ivLightScreen.setBackgroundResource(R.mipmap.c_fanwan);
                txtLightScreen.setTextColor(getResources().getColor(R.color.font7b));
            }
            HardSdk.getInstance().changePalming(otherInfoManager.isPalming());
            otherInfoManager.saveSettings();
        }

    }

    /**
     * Opens SearchActivity with no connection check.
     */
    @OnClick(R.id.btnSearchDev)
    public void searchDev() {
        startActivity(new Intent(getActivity(),
                SearchActivity.class));
    }

    /**
     * Saves both managers on every pause, so changes made through refreshUi setters reach storage
     * even without a toggle tap.
     */
    @Override
    public void onPause() {
        super.onPause();
        noticeInfoManager.save();
        otherInfoManager.saveSettings();
    }

    /**
     * Each tap switches the unit and converts the stored height and weight to match; switching to
     * inch, a height read as cm goes through cmToInch and a weight through kgToLb, and switching
     * back runs inchToCm and lbToKg.
     */
    @OnClick(R.id.llUnit)
    public void unitRemind() {
        if (!MyApplication.bandConnected) {
            ToastBox.showToast(R.string.noconnect);
        } else {
            if (otherInfoManager.isInchUnit()) {
                otherInfoManager.setInchUnit(false);
                ivUnit.setBackgroundResource(R.mipmap.danwei);
                txtUnit.setTextColor(getResources().getColor(R.color.white));
                txtUnit.setText(getString(R.string.metricUnit));
                // The unit flag is written before the conversions, and each value is read,
                // converted and written back in one step, so each tap converts the stored numbers
                // exactly once.
                sharedPrefs.setInchUnit(false);
                sharedPrefs
                        .setHeight(Utils
                                .inchToCm(sharedPrefs
                                        .getHeight()));// 英寸转厘米
                sharedPrefs
                        .setWeight(Utils
                                .lbToKg(sharedPrefs
                                        .getWeight()));// 磅转千克

            } else {
                otherInfoManager.setInchUnit(true);
                ivUnit.setBackgroundResource(R.mipmap.c_danwei);
                txtUnit.setTextColor(getResources().getColor(R.color.font7b));
                txtUnit.setText(getString(R.string.inchUnit));
                sharedPrefs.setInchUnit(true);
                sharedPrefs
                        .setHeight(Utils
                                .cmToInch(sharedPrefs
                                        .getHeight()));// 厘米转英寸
                sharedPrefs
                        .setWeight(Utils
                                .kgToLb(sharedPrefs
                                        .getWeight()));// 千克转成磅
            }
            // The band gets the new unit after the phone-side values are converted, then the
            // manager is saved.
            HardSdk.getInstance().changeMetric(otherInfoManager.isInchUnit());
            otherInfoManager.saveSettings();

        }
    }

    /**
     * Unregisters from EventBus as well, the same as onDestroyView.
     */
    @Override
    protected void releaseResources() {
        // The SDK callback set in initViews is removed here, so results stop reaching a fragment
        // that has been torn down.
        HardSdk.getInstance().removeHardSdkCallback(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any UpgradeStatus event, whatever its contents, marks the disconnect as manual, drops the
     * link, shows the search panel and clears the three saved device keys.
     */
    @Subscribe
    public void upgrade(UpgradeStatus upgradeStatus) {
        MyApplication.isManOff = true;
        HardSdk.getInstance().disconnect();
        showSearchLayout();
        sharedPrefs.setString("device_name", null);
        sharedPrefs.setString("device_address", null);
        sharedPrefs.setString("device_factory", null);
    }
}
