package com.tallera.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for the tab host: fragments[i] lives in the container containerIds[i]; switchTab adds a
 * tab's fragment on first use, then shows it and hides the others.
 */
public abstract class ZLBaseFragmentActivity2 extends ZLBaseFragmentActivity {
    protected List<Fragment> fragments = new ArrayList<>();
    protected List<Integer> containerIds = new ArrayList<>();

    /**
     * containerIds needs one entry per fragment. An index outside fragments shows nothing and
     * hides every added tab.
     */
    protected void switchTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (!fragment.isAdded()) {
                    transaction.add(containerIds.get(i), fragment);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // commitAllowingStateLoss lets a switch happen after state is saved without throwing. Such
        // a switch can be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
