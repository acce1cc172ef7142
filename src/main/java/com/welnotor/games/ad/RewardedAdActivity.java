package com.welnotor.games.ad;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Wraps one MAX rewarded ad: initAd gets it and starts loading, isValid checks readiness and
 * reloads when needed, and showAd plays it only if it is ready. onUserRewarded only records the
 * reward. When the ad closes, onAdHidden sends that flag to JavaScript through RewardedCallback on
 * the GL thread, clears it and preloads the next ad. Load failures retry with the same capped
 * backoff as the interstitial.
 */
public class RewardedAdActivity extends Activity implements MaxRewardedAdListener {

    // 用来保存唯一实例化对象的变量
    private static RewardedAdActivity instance = null;

    //获取类的唯一实例的公有静态函数，可以控制得到唯一的实例
    public static RewardedAdActivity getInstance() {
        if(instance == null) //判断是否第一次调用返回唯一对象
            instance = new RewardedAdActivity();
        return instance;
    }

    /**
     * Obtained through MaxRewardedAd.getInstance with the ad unit ID rather than constructed
     * directly.
     */
    private MaxRewardedAd rewardedAd;
    private int retryCount = 0;
    /**
     * Set by onUserRewarded and read, then cleared, in onAdHidden, so each close reports only a
     * reward granted since the previous close.
     */
    private boolean userRewarded = false;

    /**
     * Returns false before initAd. Otherwise a not-ready ad starts a new load, and the return
     * value is the readiness just after that request.
     */
    public boolean isValid() {
        if (rewardedAd == null) return false;
        Log.d("MaxAD Rewarded", "IsRewardedValid: 广告是否准备好了" + rewardedAd.isReady());
        if (!rewardedAd.isReady()){
            Log.d("MaxAD Rewarded", "load ad again: 广告没准备好，重新加载广告");
            rewardedAd.loadAd();
        }
        return rewardedAd.isReady();
    }

    public void showAd() {
        Log.d("MaxAD Rewarded", "RequestAdRewarded: 请求广告，广告准备好了吗？"+rewardedAd.isReady());
        if (rewardedAd.isReady()){
            rewardedAd.showAd();
        }
    }

    public void initAd() {
        rewardedAd = MaxRewardedAd.getInstance( "YOUR_REWARDED_AD_UNIT_ID", AppActivity.getActivityClass() );
        rewardedAd.setListener(this);
        // Load the first rewarded ad
        rewardedAd.loadAd();
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        Log.d("MaxAD Rewarded", "onAdLoaded: 广告加载成功");
        // Reset retry attempt
        retryCount = 0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // Rewarded ad failed to load
        // Retry with exponentially higher delays up to a maximum delay of 64 seconds

        Log.d("MaxAD Rewarded", "onAdLoadFailed: 广告加载失败 retry to load ad: " + retryCount);
        retryCount++;
        // The delay is 2^min(6, retryCount) seconds: 2 s after the first failure, 8 s after the
        // third, and 64 s from the sixth on.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("MaxAD Rewarded", "run: 加载广告失败，延迟重新加载广告");
                rewardedAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        Log.d("MaxAD Rewarded", "onAdDisplayFailed:广告显示失败 ");
        // A failed display reports false at once without touching userRewarded, and then a new ad
        // is loaded.
        Cocos2dxHelper.runOnGLThread(new RewardedCallback(this, false));
        Log.d("MaxAD Rewarded", "广告展示失败，" + " 加载新广告");
        rewardedAd.loadAd();
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        Log.d("MaxAD Rewarded", "onAdDisplayed: 广告显示成功");
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        Log.d("MaxAD Rewarded", "onAdHidden: 广告隐藏完成");
        // true is sent on close only when onUserRewarded fired for this ad; an ad closed early
        // sends false.
        Cocos2dxHelper.runOnGLThread(new RewardedCallback(this, userRewarded));
        // Cleared right after being passed to the callback so the next ad starts unrewarded.
        userRewarded = false;
        Log.d("MaxAD Rewarded", "广告展示完成，" + "加载新广告");
        rewardedAd.loadAd();
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        Log.d("MaxAD Rewarded", "onAdClicked: 点击广告");
    }

    @Override
    public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
        // onAdHidden tells the game of the reward when the ad is closed.
        Log.d("MaxAD Rewarded", "onUserRewarded: 激励广告！！！");
        userRewarded = true;
    }

    @Override
    public void onRewardedVideoStarted(final MaxAd ad) {
        Log.d("MaxAD Rewarded", "onRewardedVideoStarted: 激励广告开始");
    }

    @Override
    public void onRewardedVideoCompleted(final MaxAd ad) {
        // Completion of the video is only logged; the reward flag comes from onUserRewarded alone.
        Log.d("MaxAD Rewarded", "onRewardedVideoCompleted: 激励广告完成");
    }
}
