/*
 * Static registry of open activities. addActivity skips duplicates, removeActivity drops one, and
 * finishAll finishes each activity not already finishing, then empties the list.
 */
package com.lanravik.emchat.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens that finishAll closes together (the ActivityFinish subclasses).
 */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // Loops over a copy, so removals from the list during the loop cannot break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Also cleared here, because removals from onDestroy only arrive later.
        activities.clear();
    }
}
