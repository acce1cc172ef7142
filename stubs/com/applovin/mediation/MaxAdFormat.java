// Stand-in for the AppLovin MAX SDK's ad formats: only what the ad layer calls.
package com.applovin.mediation;

import android.app.Activity;
import android.util.Size;

public enum MaxAdFormat {
    BANNER, MREC;

    /** In dp: the stand-in's adaptive banner is the screen's width and 50 dp high. */
    public Size getAdaptiveSize(Activity activity) {
        // Fixed at 50 dp, whereas the SDK's adaptive height varies with width.
        return new Size(activity.getResources().getConfiguration().screenWidthDp, 50);
    }
}
