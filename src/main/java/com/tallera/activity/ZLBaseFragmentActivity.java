package com.tallera.activity;

/**
 * Base for screens that host fragments: onCreate runs initView (layout and views), initData and
 * initListener in that order; onDestroy runs unregisterEventBus and releaseResources. The rest
 * (TAG, setContentLayout, permission results) comes from ZLBaseActivity.
 */
public abstract class ZLBaseFragmentActivity extends ZLBaseActivity {

    @Override
    protected final void initContent() {
        initView();
    }

    protected abstract void initView();

    protected void unregisterEventBus() {
    }

    protected void releaseResources() {
    }

    @Override
    protected final void releaseCallback() {
        unregisterEventBus();
        releaseResources();
    }
}
