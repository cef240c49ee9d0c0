/*
 * Shows a banner ad by building an AppLovin MaxAdView, attaching it to the activity's content view
 * and loading it with auto refresh, and removes it again on hide. showAd first tears down any
 * current banner through hideAd, so each call replaces the banner. All view changes are queued
 * onto the UI thread of the activity taken from ApplovinFullHp.GetUnityActivity() when the object
 * is built.
 */
package com.privotra.applovin.Advertisements;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.privotra.applovin.AdListeners.BannerAdListener;
import com.privotra.applovin.ApplovinFullHp;
import com.privotra.applovin.Resources.KeyKeeper;

public class BannerAd extends BannerAdListener {
    /**
     * Read once at construction; if it is null, createBannerAd does nothing.
     */
    private Activity _appActivity =  ApplovinFullHp.GetUnityActivity();

    public BannerAd(){

        Log.i("ApplovinFullHp","BannerAd:BannerAd: Initializing the constructor BannerAd");
    }

    void createBannerAd(){
        if(_appActivity == null) {
            Log.d("ApplovinFullHp", "BannerAd:createBannerAd: _appActivity == null");
            return;
        }

        try {
            // Banner is inherited from BannerAdListener and is reassigned on each call, using the
            // ad unit key that KeyKeeper gives for this activity.
            Banner = new MaxAdView(KeyKeeper.GetKeyForAdBannerApplovin(_appActivity), _appActivity);

            // The height follows AppLovin's adaptive banner size for this activity, converted from
            // dp to pixels; the width stays a fixed 800 pixels, centered horizontally.
            var heightDp = MaxAdFormat.BANNER.getAdaptiveSize(_appActivity).getHeight();
            var heightPx = AppLovinSdkUtils.dpToPx(_appActivity, heightDp);

            Banner.setLayoutParams(new FrameLayout.LayoutParams(800, heightPx, Gravity.CENTER_HORIZONTAL));
            // Set background or background color for banners to be fully functional
            Banner.setBackgroundColor(Color.TRANSPARENT);

            Banner.setExtraParameter("adaptive_banner", "true");
            var adaptiveBannerWidth = 320;
            // An adaptive width of 320 is passed as a local extra parameter, separate from the
            // 800-pixel layout width.
            Banner.setLocalExtraParameter( "adaptive_banner_width", adaptiveBannerWidth );


        } catch (Exception ex){
            Log.e("ApplovinFullHp","BannerAd:createBannerAd: new MaxAdView\n" + ex.getMessage());
            return;
        }

        // Attaching a view must happen on the UI thread, so this is queued: createBannerAd returns
        // before the banner is on screen, and showAd calls loadAd straight away.
        _appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    ((ViewGroup)_appActivity.findViewById(android.R.id.content)).addView(Banner);
                    Log.i("ApplovinFullHp","BannerAd:createBannerAd: Create BannerAd");
                } catch (Exception ex){
                    Log.e("ApplovinFullHp","BannerAd:createBannerAd: _appActivity.runOnUiThread\n" + ex.getMessage());
                }
            }
        });

    }

    public void showAd() {
        // Exceptions from any step are logged and swallowed rather than passed to the caller.
        try {

            // hideAd only queues the teardown of the old banner on the UI thread before the new
            // one is created.
            if(Banner != null){
                hideAd();
            }

            createBannerAd();
            Banner.loadAd();
            Banner.startAutoRefresh();
            Log.i("ApplovinFullHp", "BannerAd:showAd: Banner show");

        }catch (Exception ex){
            Log.e("ApplovinFullHp","BannerAd:createBannerAd: \n" + ex.getMessage());
        }
    }

    public void hideAd() {
        if(Banner == null) {
            Log.e("ApplovinFullHp", "BannerAd:hideAd: Banner == null");
            return;
        }

        // Teardown touches the view, so it runs on the UI thread and takes the banner off the screen.
        // hideAd itself returns before that happens, so it acts on the banner shown now, even if
        // showAd replaces Banner first.
        var banner = Banner;
        _appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    banner.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
                    banner.stopAutoRefresh();
                    banner.destroy();
                    ((ViewGroup)_appActivity.findViewById(android.R.id.content)).removeView(banner);
                    Log.i("ApplovinFullHp", "BannerAd:hideAd: Banner hide");
                }catch (Exception ex){
                    Log.e("ApplovinFullHp","BannerAd:hideAd: \n" + ex.getMessage());
                }
            }
        });
    }
}
