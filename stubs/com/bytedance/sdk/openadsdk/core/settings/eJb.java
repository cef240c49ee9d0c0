// Stand-in for the ad SDK's settings class eJb, which no registry serves. Only the member that
// qLg calls.
package com.bytedance.sdk.openadsdk.core.settings;

public class eJb {
    /** Whether clicks are delivered; on by default. */
    public static boolean clicksEnabled = true;

    public static boolean oSB() {
        return clicksEnabled;
    }
}
