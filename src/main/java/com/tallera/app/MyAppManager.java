package com.tallera.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the setup screens that are open, so the last one can close the others once the main
 * screen is started.
 */
public class MyAppManager {
    private static final MyAppManager instance = new MyAppManager();
    /**
     * Each activity must remove itself, or it stays referenced here after it finishes.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static MyAppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every kept activity that is not of the given class.
     */
    public void finishOthers(Class<?> cls) {
        // The loop walks a copy, so a removal from the list during it does not throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            // The match is on the exact class, so a subclass of cls is finished too.
            if (activity.getClass() != cls) {
                activity.finish();
            }
        }
    }
}
