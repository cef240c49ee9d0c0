/*
 * Robolectric tests of the plug-in from app start. Launching a registered launcher activity makes
 * it the kept activity, and BannerAd.showAd then places one MaxAdView in that activity's content,
 * keyed and sized as the raw JSON and adaptive banner height say. A second showAd from another
 * thread must destroy the earlier banner and keep the new one, and hideAd must destroy the one
 * shown. Other tests check that a BannerAd made before launch shows nothing, and that three
 * lifecycle callback classes each pass on only the launch activity.
 */
package com.privotra.applovin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.privotra.applovin.Advertisements.BannerAd;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApplovinFullHpTest {
    /** The Unity app's launch activity, and one other activity of the app. */
    public static class UnityActivity extends Activity {}
    /**
     * Never registered as a launcher, which is how the lifecycle test tells it apart from the
     * launch activity.
     */
    public static class OtherActivity extends Activity {}

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetUnityActivity() throws Exception {
        // A fresh process starts with no kept activity; static fields outlive a Robolectric test.
        var field = ApplovinFullHp.class.getDeclaredField("_unityActivity");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void showAdAttachesTheBannerAndHideAdTearsItDown() throws Exception {
        // launch adds the launcher intent filter first, so the lifecycle callback treats this
        // activity as the launch one.
        var activity = StartExample.launch(UnityActivity.class);
        assertEquals(activity, ApplovinFullHp.GetUnityActivity());

        var ad = new BannerAd();
        ad.showAd();
        // Idling the main looper runs any work showAd posted there before the view tree is read.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        var banner = (MaxAdView) content.getChildAt(0);
        // Read from the source tree relative to the working directory, so the expected id matches
        // what KeyKeeper reads from res/raw.
        var keys = new JSONObject(Files.readString(Paths.get("src/main/res/raw/key_ads_applovin.json")));
        assertEquals(keys.getString("banner_ad_unit_id"), banner.getAdUnitId());
        var heightDp = MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight();
        // Width is expected as 800 px; height is the adaptive banner height for this activity,
        // converted from dp to px.
        assertEquals(800, banner.getLayoutParams().width);
        assertEquals(AppLovinSdkUtils.dpToPx(activity, heightDp), banner.getLayoutParams().height);

        // Unity calls showAd from its own thread, so the old banner's teardown runs after the new
        // banner is made: it must still reach the old one.
        var unityThread = new Thread(ad::showAd);
        unityThread.start();
        unityThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        var second = (MaxAdView) content.getChildAt(0);
        // The new banner now sits at index 0; only the old one may be destroyed.
        assertTrue(isDestroyed(banner));
        assertFalse(isDestroyed(second));

        // hideAd must destroy the banner currently shown.
        ad.hideAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(isDestroyed(second));
    }

    /** MaxAdView tells whether it is destroyed only in its text form. */
    private static boolean isDestroyed(MaxAdView banner) {
        // Depends on toString containing isDestroyed=true; a change to that text breaks this
        // check.
        return banner.toString().contains("isDestroyed=true");
    }

    @Test
    public void bannerBuiltBeforeTheLaunchActivityShowsNothing() {
        // Made while no activity is kept, since the @Before hook cleared it; the test expects it
        // never shows, even after the launch that follows.
        var ad = new BannerAd();
        var activity = StartExample.launch(UnityActivity.class);

        ad.showAd();
        ad.hideAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void lifecycleCopiesForwardOnlyTheLaunchActivity() {
        // Each callback class adds whatever activity it passes on to its own list.
        List<Activity> applovin = new ArrayList<>(), firebase = new ArrayList<>(), appmetrica = new ArrayList<>();
        app.registerActivityLifecycleCallbacks(new com.privotra.applovin.Core.AppActivityLifecycle(applovin::add));
        app.registerActivityLifecycleCallbacks(new com.privotra.firebase.Core.AppActivityLifecycle(firebase::add));
        app.registerActivityLifecycleCallbacks(new com.dalsanix.hp.appmetrica.Core.AppActivityLifecycle(appmetrica::add));

        var launch = StartExample.launch(UnityActivity.class);
        Robolectric.buildActivity(OtherActivity.class).setup();

        // After one launcher activity and one plain activity start, each list must hold only the
        // launcher one.
        assertEquals(List.of(launch), applovin);
        assertEquals(List.of(launch), firebase);
        assertEquals(List.of(launch), appmetrica);
    }
}
