// Stand-in for what the AppLovin MAX SDK's interstitial and rewarded ads share: served by
// StandInAdNetwork. Showing a ready ad plays it to the end, as a player who closes it would.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

abstract class FullscreenAd<L extends MaxAdListener> {

    final String adUnitId;
    L listener;
    private boolean ready = false;

    FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInAdNetwork.load(adUnitId, listener, () -> ready = true);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) return;
        ready = false;
        final MaxAd ad = StandInAdNetwork.ad(adUnitId);
        // Every callback arrives in one main-Looper task with nothing drawn, whereas the SDK opens
        // a full-screen activity.
        StandInAdNetwork.post(() -> {
            listener.onAdDisplayed(ad);
            play(ad);
            listener.onAdHidden(ad);
        }, 0);
    }

    /** What the player sees between display and close. */
    void play(MaxAd ad) {
    }
}
