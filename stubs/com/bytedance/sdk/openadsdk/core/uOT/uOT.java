// Stand-in for the ad SDK's view check uOT, which no registry serves. Only the member that qLg
// calls.
package com.bytedance.sdk.openadsdk.core.uOT;

import android.view.View;

public class uOT {
    /** True for a view that takes its own clicks. */
    public static boolean qLg(View view) {
        return view.isClickable();
    }
}
