package com.welnotor.games.ad;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Wraps one MAX interstitial ad for the game: initAd creates and loads it, isValid reports
 * readiness and reloads when the ad is not ready, and showAd plays it only if it is ready. Load
 * failures retry with a growing delay. Each close or display failure reports the outcome to
 * JavaScript on the GL thread through InterstitialCallback and then preloads the next ad.
 */
public class InterstitialAdActivity extends Activity implements MaxAdListener {

    // 用来保存唯一实例化对象的变量
    private static InterstitialAdActivity instance = null;

    //获取类的唯一实例的公有静态函数，可以控制得到唯一的实例
    public static InterstitialAdActivity getInstance() {
        if(instance == null) //判断是否第一次调用返回唯一对象
            instance = new InterstitialAdActivity();
        return instance;
    }

    private MaxInterstitialAd interstitialAd;
    /**
     * Counts consecutive load failures since the last success; it sets the retry delay and returns
     * to 0 in onAdLoaded.
     */
    private int retryCount = 0;

    /**
     * Returns false before initAd has run. Otherwise a not-ready ad starts a new load, so a caller
     * that polls this method also drives reloading.
     */
    public boolean isValid() {
        if (interstitialAd == null) return false;
        Log.d("MaxAD Inter", "JAVA  IsInterstitialValid: 广告是否准备好了" + interstitialAd.isReady());
        if (!interstitialAd.isReady()){
            Log.d("MaxAD Inter", "load ad again: 广告没准备好，重新加载广告");
            interstitialAd.loadAd();
        }
        return interstitialAd.isReady();
    }

    public void showAd() {
        Log.d("MaxAD Inter", "RequestAdInterstitial: 请求广告，广告准备好了吗？"+interstitialAd.isReady());
        if (interstitialAd.isReady()){
            interstitialAd.showAd();
        }
    }

    public void initAd() {
        // Interstitial Ad
        interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", AppActivity.getActivityClass());
        interstitialAd.setListener(this);
        // Load the first ad
        interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        Log.d("MaxAD Inter", "onAdLoaded: 广告加载成功");
        // Reset retry attempt
        retryCount = 0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // Interstitial ad failed to load
        // Retry with exponentially higher delays up to a maximum delay of 64 seconds

        Log.d("MaxAD Inter", "onAdLoadFailed: 广告加载失败 retry to load ad: " + retryCount);
        retryCount++;
        // The delay is 2^min(6, retryCount) seconds: the first failure waits 2 s, the second 4 s,
        // and the sixth and later failures wait 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));
        // Handler() binds to the looper of the thread running this callback, and the retry load
        // runs on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("MaxAD Inter", "run: 加载广告失败，延迟重新加载广告");
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        Log.d("MaxAD Inter", "onAdDisplayFailed:广告显示失败 ");
        Cocos2dxHelper.runOnGLThread(new InterstitialCallback(this, false));
        Log.d("MaxAD Inter", "广告展示失败，" + " 加载新广告");
        interstitialAd.loadAd();
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        Log.d("MaxAD Inter", "onAdDisplayed: 广告显示成功");
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        Log.d("MaxAD Inter", "onAdHidden: 广告隐藏完成");
        // Closing counts as success, so the game receives true whether or not the ad was watched
        // to the end, and a fresh ad is then loaded.
        Cocos2dxHelper.runOnGLThread(new InterstitialCallback(this, true));
        Log.d("MaxAD Inter", "广告展示完成，" + "加载新广告");
        interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        Log.d("MaxAD Inter", "onAdClicked: 点击广告");
    }
}
