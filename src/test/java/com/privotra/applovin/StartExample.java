package com.privotra.applovin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.ViewGroup;

import com.privotra.applovin.Advertisements.BannerAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the plug-in as the Unity app does: mvn -B test -Dtest=StartExample. Android has already
 * created ApplovinFullHp from the manifest; this class plays the Unity app's part.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /** Registers the class as the app's launch activity, as the Unity app's manifest does, and starts it. */
    static <T extends Activity> T launch(Class<T> launchActivity) {
        var app = RuntimeEnvironment.getApplication();
        var cn = new ComponentName(app, launchActivity);
        var filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(cn);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cn, filter);
        return Robolectric.buildActivity(launchActivity).setup().get();
    }

    @Test
    public void start() {
        var activity = launch(Activity.class);

        // What Unity's C# does.
        var ad = new BannerAd();
        ad.showAd();
        print("After showAd", activity);

        ad.hideAd();
        print("After hideAd", activity);
    }

    private static void print(String when, Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println(when + ", the launch activity's content holds " + content.getChildCount() + " view(s):");
        for (int i = 0; i < content.getChildCount(); i++) {
            var view = content.getChildAt(i);
            System.out.println("  " + view.getClass().getName() + " " + view + ", " + view.getWidth() + "x" + view.getHeight() + " px");
        }
    }
}
