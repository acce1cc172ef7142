// Stand-in for the Cocos2d-x engine's helper: only what the ad layer calls.
package org.cocos2dx.lib;

public class Cocos2dxHelper {

    /** There is no GL thread here: the runnable runs at once, on the caller's thread. */
    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
