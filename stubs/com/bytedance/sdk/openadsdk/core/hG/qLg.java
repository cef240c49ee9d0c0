// Stand-in for the ad SDK's touch event sink hG.qLg, which no registry serves. Only the member
// that the touch recorder calls.
package com.bytedance.sdk.openadsdk.core.hG;

import android.view.MotionEvent;

public class qLg {
    /** A copy of the latest DOWN event. */
    public static MotionEvent lastDown;

    public static void oSB(MotionEvent event) {
        lastDown = MotionEvent.obtain(event);
    }
}
