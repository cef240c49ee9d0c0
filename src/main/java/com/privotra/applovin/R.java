package com.privotra.applovin;

public final class R {
    private R() {}

    public static final class raw {
        public static final int key_ads_applovin = 2131755016;

        private raw() {}
    }
}
