// Stand-in for the AppLovin MAX SDK's banner and MREC view, served by StandInAdNetwork. After
// startAutoRefresh it loads again every 30 s until stopAutoRefresh.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {

    static final long REFRESH_MILLIS = 30000;

    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            loadAd();
            handler.postDelayed(this, REFRESH_MILLIS);
        }
    };

    public MaxAdView(String adUnitId, Activity activity) {
        this(adUnitId, MaxAdFormat.BANNER, activity);
    }

    public MaxAdView(String adUnitId, MaxAdFormat format, Activity activity) {
        // The format is ignored here, so MREC and banner views behave alike.
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /** Nothing renders here, so no parameter changes what the view shows. */
    public void setExtraParameter(String key, String value) {
    }

    public void loadAd() {
        StandInAdNetwork.load(adUnitId, listener, () -> { });
    }

    public void startAutoRefresh() {
        // Refresh starts only on this call here, whereas the SDK's banners refresh by default. A
        // repeated call keeps a single schedule.
        if (!handler.hasCallbacks(refresh)) handler.postDelayed(refresh, REFRESH_MILLIS);
    }

    public void stopAutoRefresh() {
        handler.removeCallbacks(refresh);
    }
}
