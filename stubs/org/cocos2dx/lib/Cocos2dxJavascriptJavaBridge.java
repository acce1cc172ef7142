// Stand-in for the Cocos2d-x engine's JavaScript bridge: only what the ad layer calls.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    /** No JavaScript engine runs here: the script that the game would run is logged. */
    public static void evalString(String value) {
        Log.d(TAG, value);
    }
}
