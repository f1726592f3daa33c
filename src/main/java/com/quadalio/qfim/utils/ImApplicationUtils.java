/*
 * Keeps a static Application and a list of weak references to activities, newest first, fed by
 * lifecycle callbacks that init registers. Creating or resuming an activity moves it to the front,
 * and destroying it removes it. getTopActivity walks from the front to the first activity that is
 * still alive and not finishing. All list access locks on the list itself. getApp returns null
 * until init has run.
 */
package com.quadalio.qfim.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * 保存 Application 并跟踪当前最上层的 Activity.
 */
public class ImApplicationUtils {
    private static Application sApplication;
    /**
     * Weak references let activities be garbage-collected even if no destroy callback arrives;
     * cleared entries are pruned on every move or removal.
     */
    private static final LinkedList<WeakReference<Activity>> sActivities = new LinkedList<>();

    private static final Application.ActivityLifecycleCallbacks CALLBACKS =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    moveToTop(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Moving on resume means going back to an older activity makes it the top one
                    // again.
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
                    remove(activity);
                }
            };

    public static void init(Application application) {
        // Unregisters from the previous Application first, so calling init again does not leave
        // the callbacks firing on a stale app as well.
        if (sApplication != null) {
            sApplication.unregisterActivityLifecycleCallbacks(CALLBACKS);
        }
        sApplication = application;
        synchronized (sActivities) {
            // Forgets activities tracked before this init, so none of them is reported as top.
            sActivities.clear();
        }
        application.registerActivityLifecycleCallbacks(CALLBACKS);
    }

    public static Application getApp() {
        return sApplication;
    }

    /**
     * The most recently created or resumed activity that is not finishing, or null.
     */
    public static Activity getTopActivity() {
        synchronized (sActivities) {
            for (WeakReference<Activity> reference : sActivities) {
                Activity activity = reference.get();
                // Skips finishing activities. Example: with the list [B, A] and B finishing, the
                // result is A.
                if (activity != null && !activity.isFinishing()) {
                    return activity;
                }
            }
        }
        return null;
    }

    private static void moveToTop(Activity activity) {
        synchronized (sActivities) {
            // Removing first keeps each activity in the list at most once. Example: with [B, A],
            // resuming A gives [A, B].
            removeLocked(activity);
            sActivities.addFirst(new WeakReference<>(activity));
        }
    }

    private static void remove(Activity activity) {
        synchronized (sActivities) {
            removeLocked(activity);
        }
    }

    private static void removeLocked(Activity activity) {
        java.util.Iterator<WeakReference<Activity>> iterator = sActivities.iterator();
        while (iterator.hasNext()) {
            Activity item = iterator.next().get();
            // Also drops entries whose activity has already been collected.
            if (item == null || item == activity) {
                iterator.remove();
            }
        }
    }
}
