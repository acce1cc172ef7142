/*
 * Robolectric tests of the ad layer as AppActivity starts it, with every ad served by
 * StandInAdNetwork on the paused main Looper. Each test clears the ad classes' static state,
 * launches the activity, then moves simulated time with idle. Loads answered after 1000 ms and
 * banner refreshes 30000 ms apart therefore arrive at known moments. Results are read three ways:
 * the layout of the content view's children, counts of log lines per ad tag, and the last script
 * line, which the bridge logs instead of running it.
 */
package com.welnotor.games.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import java.util.List;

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

    /**
     * Set by start, or set directly in the interstitial test, which first checks the ad before any
     * activity exists.
     */
    private AppActivity activity;

    /** Robolectric keeps static fields between tests: every test starts with no ad objects. */
    @Before
    public void forgetAds() throws Exception {
        // Each ad class keeps its object in a static field named instance. getDeclaredField with
        // setAccessible reaches that field whatever its access, and setting it to null clears it.
        for (Class<?> ads : new Class<?>[] {BannersAdActivity.class, BannersAdActivity_2.class,
                BannersAdActivity_3.class, InterstitialAdActivity.class, RewardedAdActivity.class,
                MrecAdActivity.class}) {
            Field instance = ads.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Both flags are static as well. Without this reset, a test that added the MREC or made
        // loads fail would change the next test.
        MrecAdActivity.mrecAdded = false;
        StandInAdNetwork.loadsFail = false;
    }

    /** Launches the app and lets the first loads, which take a second, come back. */
    private void start() {
        // setup carries the activity through creation to visible, so onCreate starts the ad layer.
        // The SDK init and the first loads it leads to are all answered within the following
        // second.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle(1000);
    }

    private static void idle(long millis) {
        // Moves the paused main Looper's clock forward and runs, in time order, each task that
        // comes due. Delayed loads and refreshes therefore fire at exact moments.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Counts the log lines under tag whose message begins with start. For example, two onAdLoaded
     * lines under MaxAD Banner1 give 2.
     */
    private static int logged(String tag, String start) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) count++;
        }
        return count;
    }

    /** What the game's script was last told. */
    private static String told() {
        // The bridge logs each script under its TAG, so the newest entry is the last one sent. The
        // result is null when nothing was told.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG);
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    /**
     * Children of the content view in the order they were added: the three banners, then the MREC
     * at index 3.
     */
    private View child(int index) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(index);
    }

    /**
     * Also asserts the 150 px height, so every margin check confirms that the banner is 50 dp
     * tall.
     */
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
        // Both fullscreen ads have filled within the first second.
        assertTrue(InterstitialAdActivity.getInstance().isValid());
        assertTrue(RewardedAdActivity.getInstance().isValid());

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // Banner 1 sits on the bottom edge, so a screen 2400 px tall would give 2250. Banner 2
        // sits one banner below the top, and banner 3 sits at the top.
        assertEquals(metrics.heightPixels - BANNER_PX, topMargin(0));
        assertEquals(BANNER_PX, topMargin(1));
        assertEquals(0, topMargin(2));
    }

    private void assertBanners(int visibility) {
        // Only the three banners are checked; index 3 is the MREC.
        for (int index = 0; index < 3; index++) assertEquals(visibility, child(index).getVisibility());
    }

    private static void assertBannerLoads(int count) {
        for (String tag : new String[] {"MaxAD Banner1", "MaxAD Banner2", "MaxAD Banner3"}) {
            assertEquals(count, logged(tag, "onAdLoaded"));
        }
    }

    @Test
    public void bannersRefreshWithoutASecondAdd() {
        start();
        idle(31000);
        // At 32000 ms each banner has loaded twice: once at start and once by refresh.
        assertBannerLoads(2);
        // Still three banners and the MREC, so a refreshed load adds no view.
        assertEquals(4, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void aFailedBannerIsHiddenWithoutRefreshUntilTheNextLoad() {
        start();
        // The refresh 30 s after the first load fails; the load that follows the failure fills.
        StandInAdNetwork.loadsFail = true;
        idle(31000);
        assertBanners(View.GONE);
        StandInAdNetwork.loadsFail = false;
        idle(1000);
        assertBanners(View.VISIBLE);

        // The listener is called directly, as the SDK would call it on a display failure.
        BannersAdActivity.getInstance().onAdDisplayFailed(null, null);
        BannersAdActivity_2.getInstance().onAdDisplayFailed(null, null);
        BannersAdActivity_3.getInstance().onAdDisplayFailed(null, null);
        assertBanners(View.GONE);
        // A display failure loads again at once; refresh then counts 30 s from that load.
        idle(1000);
        assertBanners(View.VISIBLE);
        // The display-failure loads were answered at 34000 ms, which makes three loads per banner.
        assertBannerLoads(3);
        idle(30500);
        // Counted from the 34000 ms load, the next refresh starts at 64000 ms and is answered at
        // 65000 ms, after this check at 64500 ms.
        assertBannerLoads(3);
    }

    @Test
    public void interstitialIsValidShowsAndTellsTheGame() {
        InterstitialAdActivity interstitial = InterstitialAdActivity.getInstance();
        assertFalse(interstitial.isValid());
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The SDK has initialized and the first load is on its way: isValid starts a second.
        assertFalse(interstitial.isValid());
        idle(1000);
        // One load comes from the SDK init and one is started by isValid; both are answered within
        // this second.
        assertEquals(2, logged("MaxAD Inter", "onAdLoaded"));
        assertTrue(interstitial.isValid());

        interstitial.showAd();
        // idle(0) runs the show task, which was posted with no delay. That task displays and hides
        // the ad in one go.
        idle(0);
        assertEquals("SdkManager.PlayInterADCallback('true')", told());
        idle(1000);
        // Hiding the ad starts a reload, answered one second later.
        assertEquals(3, logged("MaxAD Inter", "onAdLoaded"));

        interstitial.onAdDisplayFailed(null, null);
        // Told without idling, because runOnGLThread runs at once here: the script line is logged
        // inside the listener call.
        assertEquals("SdkManager.PlayInterADCallback('false')", told());
        idle(1000);
        assertEquals(4, logged("MaxAD Inter", "onAdLoaded"));
    }

    @Test
    public void interstitialRetriesFailedLoadsAfterTwoThenFourSecondsUntilOneFills() {
        StandInAdNetwork.loadsFail = true;
        start();
        // The first load fails at 1000 ms and the retry logs run: at 3000 ms, so nothing is logged
        // yet at 2999 ms.
        idle(1999);
        assertEquals(0, logged("MaxAD Inter", "run:"));
        idle(1);
        assertEquals(1, logged("MaxAD Inter", "run:"));
        // That retry fails a second later; the next waits 4 s.
        idle(4999);
        assertEquals(1, logged("MaxAD Inter", "run:"));
        idle(1);
        assertEquals(2, logged("MaxAD Inter", "run:"));

        StandInAdNetwork.loadsFail = false;
        // The load from the 8000 ms retry fills at 9000 ms.
        idle(1000);
        StandInAdNetwork.loadsFail = true;
        InterstitialAdActivity.getInstance().showAd();
        // The load after the show fails; after a fill the wait is 2 s again.
        idle(1000 + 1999);
        // The show runs at 9000 ms, the reload fails at 10000 ms, and the next retry is due at
        // 12000 ms, so nothing new is logged at 11999 ms.
        assertEquals(2, logged("MaxAD Inter", "run:"));
        idle(1);
        assertEquals(3, logged("MaxAD Inter", "run:"));
    }

    @Test
    public void rewardedShowsAndTellsTheGame() {
        start();
        RewardedAdActivity rewarded = RewardedAdActivity.getInstance();
        rewarded.showAd();
        idle(0);
        // The ad is played to the end and rewarded before the hide, so the game is told true.
        assertEquals("SdkManager.PlayRewardedADCallback('true')", told());
        idle(1000);
        assertEquals(2, logged("MaxAD Rewarded", "onAdLoaded"));

        rewarded.onAdDisplayFailed(null, null);
        // A display failure is told false at once, again through runOnGLThread running
        // immediately.
        assertEquals("SdkManager.PlayRewardedADCallback('false')", told());
        // Closed before the reward.
        rewarded.onAdHidden(null);
        assertEquals("SdkManager.PlayRewardedADCallback('false')", told());
    }

    @Test
    public void mrecIsAddedOnceCentredAndTellsTheGameEachLoad() {
        start();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(4, content.getChildCount());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child(3).getLayoutParams();
        assertEquals(Gravity.CENTER, params.gravity);
        // 300 by 250 dp at density 3 gives 900 by 750 px.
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
        // Every load fails here, so the failed first MREC load is answered within start's one
        // second of idle.
        assertEquals("SdkManager.PlayMrecADCallback('false')", told());
    }
}
