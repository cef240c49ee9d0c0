/*
 * Holds a protected MaxAdView field for subclasses to use.
 */
package com.privotra.applovin.AdListeners;

import com.applovin.mediation.ads.MaxAdView;

public class BannerAdListener {
    protected MaxAdView Banner;
}
