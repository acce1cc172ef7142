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

/**
 * Second banner slot with its own ad unit. Like the others, it is created through getInstance and
 * attached to AppActivity's content view.
 */
public class BannersAdActivity_2 extends Activity implements MaxAdViewAdListener {

    // 用来保存唯一实例化对象的变量
    private static BannersAdActivity_2 instance = null;

    /**
     * Ensures the view is added to the root layout once. Every refresh calls onAdLoaded, and
     * re-adding a view that already has a parent throws.
     */
    private Boolean bannerAdded = false;

    //获取类的唯一实例的公有静态函数，可以控制得到唯一的实例
    public static BannersAdActivity_2 getInstance() {
        if(instance == null) //判断是否第一次调用返回唯一对象
            instance = new BannersAdActivity_2();
        return instance;
    }
    private MaxAdView adView;

    /**
     * Must run after SDK initialization; AdSdkManager calls it from the init callback. The view
     * stays detached until the first successful load.
     */
    public void createBanner() {
        // Instantiate a MaxAdView with your ad unit ID.
        adView = new MaxAdView("YOUR_BANNER_AD_UNIT_ID_2", AppActivity.getActivityClass());
        // Set the listener.
        adView.setListener(this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        AppActivity.getActivityClass().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);

        int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(AppActivity.getActivityClass()).getHeight();
        // A 50 dp banner at density 3 is 150 px tall, so this banner spans 150 to 300 px. The
        // third banner has the same height at offset 0, so this one sits directly beneath it
        // without overlap.
        int heightPx = AppLovinSdkUtils.dpToPx(Cocos2dxActivity.getContext(), heightDp);

        // Stretch to the width of the screen for banners to be fully functional
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx);
        // Offset the banner from the top by its own height.
        params.topMargin = heightPx;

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
        Log.d("MaxAD Banner2", "onAdClicked: 点击banner广告");
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        Log.d("MaxAD Banner2", "onAdDisplayFailed: banner展示失败");
        Log.d("MaxAD Banner2", "HideBanner: 隐藏banner");
        // Hidden with refresh stopped until the load started here shows it and restarts refresh.
        adView.setVisibility(View.GONE);
        adView.stopAutoRefresh();
        adView.loadAd();
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        Log.d("MaxAD Banner2", "onAdLoadFailed: banner加载失败");
        adView.loadAd();
        Log.d("MaxAD Banner2", "HideBanner: 隐藏banner");
        adView.setVisibility(View.GONE);
        adView.stopAutoRefresh();
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        Log.d("MaxAD Banner2", "onAdLoaded: banner加载成功");
        Log.d("MaxAD Banner2", "ShowBanner: 展示banner");
        if (!bannerAdded) {
            bannerAdded = true;
            // The content view is a FrameLayout, so the topMargin set in createBanner positions
            // the banner.
            ViewGroup rootView = AppActivity.getActivityClass().findViewById(android.R.id.content);
            rootView.addView(adView);
        }
        // Runs on every load, including refreshes, so a previously hidden banner reappears.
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
