// Stand-in for the ad SDK's core class Uv, which no registry serves: it holds the SDK's Context
// and gives the touch threshold. Only the members that qLg calls.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.view.ViewConfiguration;

public class Uv {
    /** The SDK's Context; none is held unless one is given. */
    public static Context context;

    public static Context oSB() {
        return context;
    }

    /** The pixel threshold: the scaled touch slop of the held Context. */
    public static int uOT() {
        return ViewConfiguration.get(context).getScaledTouchSlop();
    }
}
