/*
 * Keeps a static handle to the running application and to the activity most recently resumed.
 * onCreate must run first: it sets the static field and registers this object for lifecycle
 * callbacks, and after that every resume overwrites the stored activity.
 */
package com.jaltevan.xuanhuangyuedu.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The application. Keeps itself and the activity now in front, for toasts shown after a screen
 * has finished.
 */
public class BWNApplication extends Application implements Application.ActivityLifecycleCallbacks {
    public static BWNApplication applicationContext;
    private Activity activity;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = this;
        registerActivityLifecycleCallbacks(this);
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only resume updates the field; pause, stop and destroy leave the last resumed activity
        // stored.
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
    }
}
