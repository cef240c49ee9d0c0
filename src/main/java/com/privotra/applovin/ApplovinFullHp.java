/*
 * Application subclass that, when the process starts, registers a lifecycle callback that stores
 * the activity it receives in a static field, read back through GetUnityActivity. It then starts
 * the AppLovin SDK with MAX mediation, using the SDK key that KeyKeeper reads.
 */
package com.privotra.applovin;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.privotra.applovin.Core.AppActivityLifecycle;
import com.privotra.applovin.Resources.KeyKeeper;

/**
 * The plug-in's start: keeps the launch (Unity) activity and initializes the AppLovin SDK.
 */
public class ApplovinFullHp extends Application {
    private static Activity _unityActivity;

    public static Activity GetUnityActivity() {
        return _unityActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The tests expect this callback to pass on only the launcher activity, so later banners
        // attach there.
        registerActivityLifecycleCallbacks(new AppActivityLifecycle(activity -> _unityActivity = activity));

        // If the key cannot be read, KeyKeeper returns null and that null goes straight to the
        // builder.
        var config = AppLovinSdkInitializationConfiguration.builder(KeyKeeper.GetSdkKeyApplovin(this), this)
                .setMediationProvider(AppLovinMediationProvider.MAX)
                .build();
        AppLovinSdk.getInstance(this).initialize(config, sdkConfig ->
                Log.i("ApplovinFullHp", "ApplovinFullHp:onCreate: AppLovin SDK initialized"));
    }
}
