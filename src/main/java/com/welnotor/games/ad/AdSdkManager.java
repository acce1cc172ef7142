/*
 * Starts the AppLovin SDK with MAX mediation on the game's activity. Only after the SDK reports it
 * is initialized does it have each ad singleton create and load its ad: the interstitial, the
 * rewarded ad, three banners and the MREC.
 */
package com.welnotor.games.ad;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import org.cocos2dx.javascript.AppActivity;

public class AdSdkManager {

    // 用来保存唯一实例化对象的变量
    private static AdSdkManager instance = null;

    //获取类的唯一实例的公有静态函数，可以控制得到唯一的实例
    public static AdSdkManager getInstance() {
        if(instance == null) //判断是否第一次调用返回唯一对象
            instance = new AdSdkManager();
        return instance;
    }

    public void init() {
        AppLovinSdk.getInstance( AppActivity.getActivityClass() ).setMediationProvider( "max" );
        // Ads are created inside this callback rather than after initializeSdk returns, so no ad
        // unit is loaded before the SDK reports it is ready.
        AppLovinSdk.initializeSdk( AppActivity.getActivityClass() , new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                // AppLovin SDK is initialized, start loading ads
                InterstitialAdActivity.getInstance().initAd();
                RewardedAdActivity.getInstance().initAd();

                BannersAdActivity.getInstance().createBanner();
                BannersAdActivity_2.getInstance().createBanner();
                BannersAdActivity_3.getInstance().createBanner();
                MrecAdActivity.getInstance().createMrec();
            }
        });
    }

}
