// Stand-in for ParallaxBackLayout's ParallaxHelper: registered as the app's activity lifecycle
// callbacks, it keeps which live activities carry @ParallaxBack and have not turned it off. The
// swipe-back gesture and its animation are not drawn; back works as the system's.
package com.github.anzewei.parallaxbacklayout;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ParallaxHelper implements Application.ActivityLifecycleCallbacks {

    private static final ParallaxHelper INSTANCE = new ParallaxHelper();

    private final Set<Activity> enabled = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    private ParallaxHelper() {
    }

    public static ParallaxHelper getInstance() {
        return INSTANCE;
    }

    public static void disableParallaxBack(Activity activity) {
        INSTANCE.enabled.remove(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity.getClass().isAnnotationPresent(ParallaxBack.class)) {
            enabled.add(activity);
        }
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
        enabled.remove(activity);
    }
}
