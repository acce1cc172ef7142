package com.welnotor.games.ad;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * A Runnable posted to the GL thread that calls SdkManager.PlayInterADCallback in JavaScript,
 * passing the success flag as the string 'true' or 'false'.
 */
class InterstitialCallback implements Runnable {
    final boolean success;

    InterstitialCallback(InterstitialAdActivity interstitialAdActivity,boolean success) {
        this.success = success;
    }

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString("SdkManager.PlayInterADCallback('"+this.success+"')");
    }
}
