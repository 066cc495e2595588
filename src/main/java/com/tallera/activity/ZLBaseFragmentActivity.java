package com.tallera.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base for screens that host fragments: onCreate runs initView (layout and views), initData and
 * initListener in that order; onDestroy runs unregisterEventBus and releaseResources. Permission
 * results go to EasyPermissions.
 */
public abstract class ZLBaseFragmentActivity extends FragmentActivity implements EasyPermissions.PermissionCallbacks {
    protected final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData(savedInstanceState);
        initListener();
    }

    protected abstract void initView();

    protected abstract void initData(Bundle savedInstanceState);

    protected void initListener() {
    }

    protected void unregisterEventBus() {
    }

    protected void releaseResources() {
    }

    /**
     * Sets the layout and binds the ButterKnife fields of this activity to it.
     */
    protected void setContentLayout(int layoutResID) {
        setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
        releaseResources();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
