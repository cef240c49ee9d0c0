/*
 * Reads named string values from the raw JSON resource key_ads_applovin, opening and parsing it
 * again on every call; the two public getters each pick one name.
 */
package com.privotra.applovin.Resources;

import android.content.Context;
import android.util.Log;

import com.privotra.applovin.R;

import org.json.JSONObject;

import java.io.InputStream;

/**
 * Reads the AppLovin keys from res/raw/key_ads_applovin, a JSON object.
 */
public class KeyKeeper {
    public static String GetKeyForAdBannerApplovin(Context context) {
        return getKey(context, "banner_ad_unit_id");
    }

    public static String GetSdkKeyApplovin(Context context) {
        return getKey(context, "sdk_key");
    }

    private static String getKey(Context context, String name) {
        try (InputStream stream = context.getResources().openRawResource(R.raw.key_ads_applovin)) {
            return new JSONObject(new String(stream.readAllBytes(), "UTF-8")).getString(name);
        } catch (Exception ex) {
            // Any failure, such as a missing resource, bad JSON or an absent name, is logged with
            // the name and becomes null, so callers must handle null.
            Log.e("ApplovinFullHp", "KeyKeeper:getKey: " + name + "\n" + ex.getMessage());
            return null;
        }
    }
}
