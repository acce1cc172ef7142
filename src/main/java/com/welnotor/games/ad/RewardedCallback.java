/*
 * Carries one rewarded-ad outcome to the game's script. The constructor fixes the flag, and run
 * later evaluates SdkManager.PlayRewardedADCallback with that flag.
 */
package com.welnotor.games.ad;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class RewardedCallback implements Runnable {
    final boolean success;

    RewardedCallback(RewardedAdActivity rewardedAdActivity,boolean success) {
        this.success = success;
    }

    @Override
    public void run() {
        // JavaScript receives the string 'true' or 'false', as with the interstitial.
        Cocos2dxJavascriptJavaBridge.evalString("SdkManager.PlayRewardedADCallback('"+this.success+"')");
    }
}
