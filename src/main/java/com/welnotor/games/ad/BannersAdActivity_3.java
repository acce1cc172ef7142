/*
 * Manages the third adaptive banner, a full-width strip at the top of the activity's content view.
 * createBanner builds and sizes the MaxAdView and starts the first load, and the SDK listener
 * callbacks drive it from there. A successful load attaches the view once and shows it with
 * auto-refresh on. A failed load or display hides it, stops refresh and requests another load.
 */
package com.welnotor.games.ad;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;

public class BannersAdActivity_3 extends Activity implements MaxAdViewAdListener {

    // 用来保存唯一实例化对象的变量
    private static BannersAdActivity_3 instance = null;

    /**
     * Set on the first successful load so the view is added to the content view only once, because
     * adding a view that already has a parent throws.
     */
    private Boolean bannerAdded = false;

    //获取类的唯一实例的公有静态函数，可以控制得到唯一的实例
    public static BannersAdActivity_3 getInstance() {
        if(instance == null) //判断是否第一次调用返回唯一对象
            instance = new BannersAdActivity_3();
        return instance;
    }

    private MaxAdView adView;

    /**
     * Must run after the SDK is initialized. It replaces adView, so every callback below acts on
     * the view made by the most recent call.
     */
    public void createBanner() {
        // Instantiate a MaxAdView with your ad unit ID.
        adView = new MaxAdView("YOUR_BANNER_AD_UNIT_ID_3", AppActivity.getActivityClass());
        // Set the listener.
        adView.setListener(this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        AppActivity.getActivityClass().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);

        // The adaptive banner height in dp for this activity is converted to pixels so the layout
        // height matches what the SDK renders; for example, 50 dp at density 3 gives 150 px.
        int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(AppActivity.getActivityClass()).getHeight();
        int heightPx = AppLovinSdkUtils.dpToPx(Cocos2dxActivity.getContext(), heightDp);

        // Stretch to the width of the screen for banners to be fully functional
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx);

        // Set the ad dimensions.
        adView.setLayoutParams(params);

        // Tell the SDK to render the adaptive banner ad.
        adView.setExtraParameter( "adaptive_banner", "true" );

        // Banner background color
        adView.setBackgroundColor(Color.WHITE);

        // Load the banner ad.
        adView.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        Log.d("MaxAD Banner3", "onAdClicked: 点击banner广告");
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        Log.d("MaxAD Banner3", "onAdDisplayFailed: banner展示失败");
        Log.d("MaxAD Banner3", "HideBanner: 隐藏banner");
        // Stays hidden with refresh stopped until the load started here comes back in onAdLoaded.
        adView.setVisibility(View.GONE);
        adView.stopAutoRefresh();
        adView.loadAd();
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        Log.d("MaxAD Banner3", "onAdLoadFailed: banner加载失败");
        // There is no backoff here: a new load is requested at once after each failure, and the
        // view stays hidden until one succeeds.
        adView.loadAd();
        Log.d("MaxAD Banner3", "HideBanner: 隐藏banner");
        adView.setVisibility(View.GONE);
        adView.stopAutoRefresh();
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        Log.d("MaxAD Banner3", "onAdLoaded: banner加载成功");
        Log.d("MaxAD Banner3", "ShowBanner: 展示banner");
        if (!bannerAdded) {
            bannerAdded = true;
            ViewGroup rootView = AppActivity.getActivityClass().findViewById(android.R.id.content);
            rootView.addView(adView);
        }
        adView.setVisibility(View.VISIBLE);
        adView.startAutoRefresh();
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {

    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {

    }
}
