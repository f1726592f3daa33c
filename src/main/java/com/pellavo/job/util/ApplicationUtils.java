package com.pellavo.job.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the Application and follows the activities through their lifecycle callbacks, so code
 * without a context of its own can reach the screen in front.
 */
public class ApplicationUtils {

    private static Application sApp;
    /**
     * Live activities, oldest first. A resumed activity moves to the end.
     */
    private static final List<Activity> sActivities = new ArrayList<>();

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            moveToTop(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            moveToTop(activity);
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
            synchronized (sActivities) {
                sActivities.remove(activity);
            }
        }
    };

    public static void init(Application app) {
        if (sApp != null) {
            sApp.unregisterActivityLifecycleCallbacks(CALLBACKS);
        }
        sApp = app;
        synchronized (sActivities) {
            sActivities.clear();
        }
        app.registerActivityLifecycleCallbacks(CALLBACKS);
    }

    public static Application getApp() {
        return sApp;
    }

    /**
     * The most recently created or resumed activity that is not finishing; when all are finishing
     * (e.g. right after AppManager.finishAllActivity), the most recent one not yet destroyed, so
     * callers can still start the next screen from it. Null when none is left.
     */
    public static Activity getTopActivity() {
        synchronized (sActivities) {
            for (int i = sActivities.size() - 1; i >= 0; i--) {
                Activity activity = sActivities.get(i);
                if (!activity.isFinishing()) {
                    return activity;
                }
            }
            return sActivities.isEmpty() ? null : sActivities.get(sActivities.size() - 1);
        }
    }

    public static boolean isActivityExist(Class<?> cls) {
        synchronized (sActivities) {
            for (Activity activity : sActivities) {
                if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void moveToTop(Activity activity) {
        synchronized (sActivities) {
            sActivities.remove(activity);
            sActivities.add(activity);
        }
    }
}
