/*
 * Main screen with a title bar and a ViewPager of step, sleep and heart pages, plus a blood page
 * when MySharedPf reports blood support. The status text starts from stored preferences and the
 * bandConnected flag, then follows ReConnectMsg events and HardSdk command results. Blood support
 * can change after start-up, so both a CommonSupportType event and command codes 199 and 200
 * re-check it and add or remove the blood page. The left and right arrows step through pages and
 * are shown or hidden as pages scroll. EventBus registration and the HardSdk callback are both
 * undone in releaseResources.
 */
package com.tallera.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallera.ProductList.HardSdk;
import com.tallera.ProductNeed.Jinterface.IHardSdkCallback;
import com.tallera.R;
import com.tallera.adapter.LWPageAdapter;
import com.tallera.app.MyApplication;
import com.tallera.eventbus.CommonSupportType;
import com.tallera.eventbus.ReConnectMsg;
import com.tallera.utils.MySharedPf;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainFragment extends ZLBaseFragment implements  ViewPager.OnPageChangeListener, IHardSdkCallback{

    LWPageAdapter pageAdapter;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_title_status) TextView tvTitleStatus;
    @BindView(R.id.iv_left) ImageView ivLeft;
    @BindView(R.id.iv_right) ImageView ivRight;
    @BindView(R.id.rl_title_root) RelativeLayout rlTitleRoot;
    @BindView(R.id.viewpager) ViewPager viewpager;
    private LWMainStepsFragment stepsFragment;
    private LWMainSleepFragment sleepFragment;
    private LWMainHeartFragment heartFragment;
    private LWMainBloodFragment bloodFragment;

    /**
     * Backs pageAdapter directly; any change to it must be followed by notifyDataSetChanged so the
     * pager sees the new count.
     */
    private ArrayList<Fragment> fragments;

    /**
     * Last position reported by onPageScrolled; the arrow buttons step from it.
     */
    private int currentPage;


    @Override
    protected void releaseResources() {
        HardSdk.getInstance().removeHardSdkCallback(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        inflateAndBind(R.layout.lw_fra_main);
        // Registered here and unregistered in releaseResources; EventBus throws if the same object
        // is registered twice without unregistering.
        EventBus.getDefault().register(this);
        stepsFragment = new LWMainStepsFragment();
        sleepFragment = new LWMainSleepFragment();
        heartFragment = new LWMainHeartFragment();
        bloodFragment = new LWMainBloodFragment();
        fragments = new ArrayList<>();
        fragments.add(stepsFragment);
        fragments.add(sleepFragment);
        fragments.add(heartFragment);
        if (MySharedPf.getInstance(MyApplication.getAppContext()).isSupportBlood()) {
            fragments.add(bloodFragment);
        }
        viewpager.addOnPageChangeListener(this);
        pageAdapter = new LWPageAdapter(getChildFragmentManager(),fragments);
        viewpager.setAdapter(pageAdapter);
        // A limit of 5 pages on each side exceeds the four pages, so every page stays created
        // while the pager exists.
        viewpager.setOffscreenPageLimit(5);
    }

    @Override
    protected void initListeners() {
        // An empty stored device_name shows not linked; otherwise bandConnected chooses between
        // linking and connected.
        if (TextUtils.isEmpty(MySharedPf.getInstance(getContext()).getString("device_name"))) {
            tvTitleStatus.setText(getString(R.string.notlink));
        } else {
            if (!MyApplication.bandConnected) {
                tvTitleStatus.setText(getString(R.string.linking));
            } else {
                tvTitleStatus.setText(getString(R.string.connected));
            }
        }
        HardSdk.getInstance().setHardSdkCallback(this);
    }


    /**
     * Only the connecting and disconnected states change the text; any other ReConnectMsg leaves
     * it as it is.
     */
    @Subscribe
    public void onReConnectStatusChanged(ReConnectMsg msg) {
        Log.d(tag, "onReConnectStatusChanged: 收到了 ReConnectMsg1");
        if (msg.isConnecting()) {
            tvTitleStatus.setText(getString(R.string.linking));
        } else if (msg.isDisconnected()) {
            tvTitleStatus.setText(getString(R.string.lw_main_title_none_connect));
        }
    }

    /**
     * Hands the blood-page check to handler as message 20 instead of touching the pager here, so
     * the list change runs on the thread handler was created on.
     */
    @Subscribe
    public void onReadSupport(CommonSupportType type) {
        handler.sendEmptyMessage(20);
    }


    @Override
    public void onSportDataResult(int step, float calorie, int distance, boolean status) {

    }

    @Override
    public void onStatusResult(int type, int status) {

    }

    @Override
    public void onCommandResult(int cmdStatus, boolean status, Object value) {
        // Codes 20 and 56 end on the syncing text, while 199 and 200 show connected and re-check
        // blood support the same way handler does. Other codes change nothing.
        switch (cmdStatus) {
            case 20:
                tvTitleStatus.setText(getString(R.string.connected));
                tvTitleStatus.setText(getString(R.string.lw_main_title_being_sync));
                break;
            case 56:
                tvTitleStatus.setText(getString(R.string.lw_main_title_being_sync));
                break;
            case 199:
            case 200:
                tvTitleStatus.setText(getString(R.string.connected));
                // The contains checks keep the blood page from being added twice or removed when
                // absent, and notifyDataSetChanged is called only when the list actually changed.
                if (MySharedPf.getInstance(MyApplication.getAppContext()).isSupportBlood()) {
                    if (!fragments.contains(bloodFragment)) {
                        fragments.add(bloodFragment);
                        pageAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (fragments.contains(bloodFragment)) {
                        fragments.remove(bloodFragment);
                        pageAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void onDailyDataResult(int step, int distance, int calories, int heartRate, int battery) {

    }

    @Override
    public void onSleepDataResult(int todayMinutes, int awakeOrAsleep, int length, int[] date, int[] startIndex, int[] endIndex) {

    }

    /**
     * Runs the same blood-page check as onCommandResult for message 20 and ignores every other
     * message.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 20) {
                if (MySharedPf.getInstance(MyApplication.getAppContext()).isSupportBlood()) {
                    if (!fragments.contains(bloodFragment)) {
                        fragments.add(bloodFragment);
                        pageAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (fragments.contains(bloodFragment)) {
                        fragments.remove(bloodFragment);
                        pageAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While a swipe is in progress, ViewPager reports the left-hand page, so currentPage can
        // be one less than the page the user is moving to.
        currentPage = position;
        // Index 3 is the last page only when the blood page exists. At index 2 the right arrow is
        // shown with blood support and hidden without it, since page 2 is then the last page.
        ivRight.setVisibility(position == 3?View.GONE:View.VISIBLE);
        ivLeft.setVisibility(position == 0?View.GONE:View.VISIBLE);
        if (MySharedPf.getInstance(MyApplication.getAppContext()).isSupportBlood()) {
            if (currentPage == 2) {
                ivRight.setVisibility(View.VISIBLE);
            }
        } else {
            if (currentPage == 2) {
                ivRight.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }



    /**
     * The arrows move one page and clamp to 0..3; without the blood page, ViewPager itself clamps
     * a request for 3 to the last page, 2.
     */
    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                currentPage--;
                if (currentPage<0) {
                    currentPage = 0;
                }
                viewpager.setCurrentItem(currentPage);
                break;
            case R.id.iv_right:
                currentPage++;
                if (currentPage>3) {
                    currentPage = 3;
                }
                viewpager.setCurrentItem(currentPage);
                break;
            default:
                break;
        }
    }

}
