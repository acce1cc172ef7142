// Stand-in for the ad network behind the AppLovin MAX SDK, which no machine here reaches.
// Every ad fills unless a test has set loadsFail. Listeners are called on the main Looper, as the
// SDK calls them on the main thread; a load is answered after one second, as a round trip would be.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public final class StandInAdNetwork {

    /** Set only by a test's own call: every load then fails. */
    public static boolean loadsFail = false;

    /**
     * Every answer takes exactly this long, whereas real network round trips vary.
     */
    static final long LOAD_MILLIS = 1000;

    static MaxAd ad(final String adUnitId) {
        return new MaxAd() {
            @Override
            public String toString() {
                return "stand-in ad of " + adUnitId;
            }
        };
    }

    static void post(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /** Answers the load: onFill runs before onAdLoaded, so the ad is ready when it is called. */
    static void load(final String adUnitId, final MaxAdListener listener, final Runnable onFill) {
        post(() -> {
            // Fill here depends only on loadsFail, never on the ad unit or on chance as in real
            // networks.
            if (loadsFail) {
                listener.onAdLoadFailed(adUnitId, new MaxError() {
                    @Override
                    public String toString() {
                        return "stand-in: no fill";
                    }
                });
            } else {
                onFill.run();
                listener.onAdLoaded(ad(adUnitId));
            }
        }, LOAD_MILLIS);
    }
}
