package com.welnotor.games.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.StandInAdNetwork;

import java.lang.reflect.Field;
import java.time.Duration;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The app as AppActivity starts it and the SDK stand-in serves it, at density 3. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class AdJobsTest {

    /** 50 dp at density 3. */
    private static final int BANNER_PX = 150;

    private AppActivity activity;

    /** Robolectric keeps static fields between tests: every test starts with no ad objects. */
    @Before
    public void forgetAds() throws Exception {
        for (Class<?> ads : new Class<?>[] {BannersAdActivity.class, BannersAdActivity_2.class,
                BannersAdActivity_3.class, InterstitialAdActivity.class, RewardedAdActivity.class,
                MrecAdActivity.class}) {
            Field instance = ads.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        MrecAdActivity.mrecAdded = false;
        StandInAdNetwork.loadsFail = false;
    }

    /** Launches the app and lets the first loads, which take a second, come back. */
    private void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle(1000);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int logged(String tag, String start) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) count++;
        }
        return count;
    }

    /** What the game's script was last told. */
    private static String told() {
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG);
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    private View child(int index) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(index);
    }

    private int topMargin(int index) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child(index).getLayoutParams();
        assertEquals(BANNER_PX, params.height);
        return params.topMargin;
    }

    @Test
    public void startLoadsEveryAdAndPlacesTheThreeBanners() {
        start();
        assertEquals("com.welnotor.games", activity.getPackageName());
        assertNull(activity.getActionBar());
        assertTrue(InterstitialAdActivity.getInstance().isValid());
        assertTrue(RewardedAdActivity.getInstance().isValid());

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        assertEquals(metrics.heightPixels - BANNER_PX, topMargin(0));
        assertEquals(BANNER_PX, topMargin(1));
        assertEquals(0, topMargin(2));
    }

    @Test
    public void mrecIsAddedOnceCentredAndTellsTheGameEachLoad() {
        start();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(4, content.getChildCount());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child(3).getLayoutParams();
        assertEquals(Gravity.CENTER, params.gravity);
        assertEquals(900, params.width);
        assertEquals(750, params.height);
        assertEquals("SdkManager.PlayMrecADCallback('true')", told());

        MrecAdActivity.getInstance().onAdCollapsed(null);
        assertEquals("SdkManager.PlayMrecADCallback('false')", told());
        // A later load is told again and adds nothing.
        MrecAdActivity.getInstance().onAdLoaded(null);
        assertEquals("SdkManager.PlayMrecADCallback('true')", told());
        assertEquals(4, content.getChildCount());
    }

    @Test
    public void mrecLoadFailureTellsTheGame() {
        StandInAdNetwork.loadsFail = true;
        start();
        assertEquals("SdkManager.PlayMrecADCallback('false')", told());
    }
}
