package com.tallera.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The tab host: switchTab adds a tab once into its own container, then shows it and hides the rest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZLBaseFragmentActivity2Test {
    public static class Tab extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new View(getContext());
        }
    }

    public static class Host extends ZLBaseFragmentActivity2 {
        boolean released;

        @Override
        protected void initView() {
            FrameLayout root = new FrameLayout(this);
            for (int id = 1; id <= 2; id++) {
                FrameLayout container = new FrameLayout(this);
                container.setId(id);
                root.addView(container);
            }
            setContentView(root);
        }

        @Override
        protected void initData(Bundle savedInstanceState) {
            fragments.add(new Tab());
            fragments.add(new Tab());
            containerIds.add(1);
            containerIds.add(2);
            switchTab(0);
        }

        @Override
        protected void releaseResources() {
            released = true;
        }
    }

    @Test
    public void switchTabAddsOnceThenShowsAndHides() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        Host host = controller.get();
        assertTrue(host.fragments.get(0).isAdded());
        assertFalse(host.fragments.get(1).isAdded());

        host.switchTab(1);
        ShadowLooper.idleMainLooper();
        assertSame(host.findViewById(2), host.fragments.get(1).getView().getParent());
        assertTrue(host.fragments.get(0).isHidden());

        host.switchTab(0);
        ShadowLooper.idleMainLooper();
        assertFalse(host.fragments.get(0).isHidden());
        assertTrue(host.fragments.get(1).isHidden());

        controller.destroy();
        assertTrue(host.released);
    }
}
