package com.welnotor.games.ad;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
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
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Manages one medium-rectangle ad centred over the game's content view. createMrec builds the 300
 * by 250 dp view and loads it. onAdLoaded attaches the view the first time and, like the failure
 * and collapse callbacks, reports to JavaScript through notifyCallback. Unlike the interstitial
 * and rewarded classes there is no retry, so a failed load only reports false.
 */
public class MrecAdActivity extends Activity implements MaxAdViewAdListener {
    /**
     * Public and static, so other code can see and change it. Once it is true, later loads skip
     * addView and only notify.
     */
    public static boolean mrecAdded = false;
    private static MrecAdActivity instance = null;

    /**
     * Switches to the GL thread before calling SdkManager.PlayMrecADCallback, passing the flag as
     * the string 'true' or 'false'.
     */
    private void notifyCallback(final boolean success) {
        Cocos2dxHelper.runOnGLThread(new Runnable(){
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("SdkManager.PlayMrecADCallback('"+success+"')");
            }
        });
    }

    //获取类的唯一实例的公有静态函数，可以控制得到唯一的实例
    public static MrecAdActivity getInstance() {
        if(instance == null) //判断是否第一次调用返回唯一对象
            instance = new MrecAdActivity();
        return instance;
    }

    private MaxAdView adView;

    public void createMrec() {
        adView = new MaxAdView("YOUR_MREC_AD_UNIT_ID", MaxAdFormat.MREC, AppActivity.getActivityClass());
        adView.setListener(this);

        // The MREC is 300 x 250 dp, centred in the content view.
        int widthPx = AppLovinSdkUtils.dpToPx(Cocos2dxActivity.getContext(), 300);
        int heightPx = AppLovinSdkUtils.dpToPx(Cocos2dxActivity.getContext(), 250);
        // Gravity.CENTER inside the content FrameLayout centres the fixed-size view both
        // horizontally and vertically. The view is not added to the layout until onAdLoaded.
        adView.setLayoutParams(new FrameLayout.LayoutParams(widthPx, heightPx, Gravity.CENTER));

        adView.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        Log.d("MRECAdActivity","onAdClicked::" + maxAd);
    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {
        Log.d("MRECAdActivity","onAdCollapsed::" + maxAd);
        // A collapse is reported to the game the same way as a failure, with false.
        notifyCallback(false);
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        Log.d("MRECAdActivity","onAdLoadFailed::" + "maxAd:" + maxAd + ",error:" + maxError);
        notifyCallback(false);
    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {
        Log.d("MRECAdActivity","onAdExpanded::" + maxAd);
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        Log.d("MRECAdActivity","onAdLoadFailed::" + "adUnitId:" + adUnitId + ",error:" + maxError);
        notifyCallback(false);
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        Log.d("MRECAdActivity","onAdLoaded::" + maxAd);
        if (!mrecAdded) {
            Log.d("MRECAdActivity","onAdLoaded2::");
            mrecAdded = true;
            ViewGroup rootView = AppActivity.getActivityClass().findViewById(android.R.id.content);
            rootView.addView(adView);
        }
        // Sent on every onAdLoaded, including those that arrive after the view is already
        // attached.
        notifyCallback(true);
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

    }
}
