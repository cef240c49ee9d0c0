/*
 * Lifecycle callback that hands the app's launcher activity to a subscriber when it is created;
 * all other callbacks are empty.
 */
package com.privotra.applovin.Core;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import java.util.function.Consumer;

public class AppActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private Consumer<Activity> _subscriber;

    public AppActivityLifecycle(Consumer<Activity> subscriber) {
        _subscriber = subscriber;
    }

    /**
     * Compares the activity's class name with the component of the package's launch intent; a
     * missing intent or component gives false.
     */
    private boolean isOurProject(Activity activity) {
        var intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        return intent != null
                    && intent.getComponent() != null
                    //Check if activity is the launch activity of the app
                    && activity.getClass().getName().equals(intent.getComponent().getClassName());
    }
    
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if(activity != null &&  isOurProject(activity)) {
            // Before Android N (API 24), the subscriber is never called, even for the launcher
            // activity.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                return;
            }

            // With a null subscriber, nothing happens.
            if(_subscriber != null) {
                _subscriber.accept(activity);
            }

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
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
