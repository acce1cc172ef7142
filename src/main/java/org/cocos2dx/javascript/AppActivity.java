/*
 * The game's main activity. onCreate lets the engine set itself up first, then starts the ad layer
 * through AdSdkManager.getInstance.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.welnotor.games.ad.AdSdkManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's main activity. The ad classes reach the running activity, which the engine keeps,
 * through getActivityClass.
 */
public class AppActivity extends Cocos2dxActivity {

    public static AppActivity getActivityClass() {
        return (AppActivity) getContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the engine already holds this activity when the ad
        // layer first asks getActivityClass for it.
        AdSdkManager.getInstance().init();
    }
}
