// Stand-in for the Cocos2d-x engine's activity: only what the ad layer calls. No engine runs here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

    private static Cocos2dxActivity sContext = null;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only this is done here, whereas the engine's onCreate also builds its GL view.
        sContext = this;
    }
}
