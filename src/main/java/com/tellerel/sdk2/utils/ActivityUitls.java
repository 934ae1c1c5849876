/*
 * Tracks live activities through application lifecycle callbacks, so code with no Context, such as
 * CPResourceUtil, can reach the newest one. init must run before the first activity is created,
 * since only onActivityCreated adds entries.
 */
package com.tellerel.sdk2.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities created and not yet destroyed, newest last.
 */
public class ActivityUitls {
    /**
     * Strong references in creation order; each stays until its onActivityDestroyed runs.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    public static Activity getTopActivity() {
        // Gives the newest live activity, which need not be the visible one, or null when none is
        // tracked. Example: A then B are created and B is destroyed, so A is returned.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
