package org.cocos2dx.javascript;

import android.os.Bundle;

import com.welnotor.games.ad.AdSdkManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's main activity. The ad classes reach the running activity through getActivityClass.
 */
public class AppActivity extends Cocos2dxActivity {

    private static AppActivity activity = null;

    public static AppActivity getActivityClass() {
        return activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        AdSdkManager.getInstance().init();
    }
}
