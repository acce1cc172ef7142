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
 * Instances come from getInstance rather than from Android starting an activity. The banner view
 * is attached to AppActivity's content view, not to this object.
 */
public class BannersAdActivity  extends Activity implements MaxAdViewAdListener {

    // 用来保存唯一实例化对象的变量
    private static BannersAdActivity instance = null;

    /**
     * Ensures onAdLoaded adds the view to the root layout only once. Adding a view that already
     * has a parent throws, and every refresh calls onAdLoaded again.
     */
    private Boolean bannerAdded = false;

    //获取类的唯一实例的公有静态函数，可以控制得到唯一的实例
    public static BannersAdActivity getInstance() {
        if(instance == null) //判断是否第一次调用返回唯一对象
            instance = new BannersAdActivity();
        return instance;
    }

    private MaxAdView adView;

    /**
     * Must run after the SDK has initialized and once AppActivity exists. AdSdkManager calls it
     * from the init callback. The view is only attached later, in onAdLoaded.
     */
    public void createBanner() {
        // Instantiate a MaxAdView with your ad unit ID.
        adView = new MaxAdView("YOUR_BANNER_AD_UNIT_ID_1", AppActivity.getActivityClass());
        // Set the listener.
        adView.setListener(this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        AppActivity.getActivityClass().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        // getRealMetrics gives the full physical height, including system bars. For a 2400 px
        // screen and a 150 px banner, the top margin is 2250, so the banner's bottom edge meets
        // the screen bottom.
        int actualHeight=displayMetrics.heightPixels;

        int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(AppActivity.getActivityClass()).getHeight();
        // The adaptive height is in dp and is converted for pixel layout params. For example, 50
        // dp at density 3 gives 150 px.
        int heightPx = AppLovinSdkUtils.dpToPx(Cocos2dxActivity.getContext(), heightDp);

        // Stretch to the width of the screen for banners to be fully functional
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx);
        // Place the banner at the bottom of the screen.
        params.topMargin = actualHeight-heightPx;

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
        Log.d("MaxAD Banner1", "onAdClicked: 点击banner广告");
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        Log.d("MaxAD Banner1", "onAdDisplayFailed: banner展示失败");
        Log.d("MaxAD Banner1", "HideBanner: 隐藏banner");
        // Hidden with refresh stopped; the load started here shows it again and restarts refresh
        // in onAdLoaded.
        adView.setVisibility(View.GONE);
        adView.stopAutoRefresh();
        adView.loadAd();
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        Log.d("MaxAD Banner1", "onAdLoadFailed: banner加载失败");
        adView.loadAd();
        Log.d("MaxAD Banner1", "HideBanner: 隐藏banner");
        adView.setVisibility(View.GONE);
        adView.stopAutoRefresh();
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        Log.d("MaxAD Banner1", "onAdLoaded: banner加载成功");
        Log.d("MaxAD Banner1", "ShowBanner: 展示banner");
        if (!bannerAdded) {
            bannerAdded = true;
            // android.R.id.content is a FrameLayout, which is why FrameLayout.LayoutParams and
            // topMargin decide the position.
            ViewGroup rootView = AppActivity.getActivityClass().findViewById(android.R.id.content);
            rootView.addView(adView);
        }
        // Runs on every load, including refreshes, so a banner hidden after a failure comes back
        // here.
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
