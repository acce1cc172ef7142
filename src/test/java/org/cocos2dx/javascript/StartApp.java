/*
 * Runs the app for one simulated minute and asserts nothing. It therefore passes whenever startup
 * and all the posted main-Looper work run without throwing.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android would, under Robolectric, and runs it for a minute: `mvn -q test
 * -Dtest=StartApp`. Its name keeps it out of the test run. The app's log goes to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Set before the activity is built, so the log lines from onCreate and the SDK init are
        // printed too.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        // Moves the main Looper's clock a minute ahead, running each delayed task as it comes due,
        // such as loads answered after a second and banner refreshes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
    }
}
