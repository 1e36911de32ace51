/*
 * Starts SplashActivity without the GameTestBase setup and lets its delayed work run. It checks
 * that the splash opens the activity named by GameEntryActivity in the config and then finishes.
 * Finally it starts that activity with the same intent.
 */
package com.norvofen.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quicksdk.QuickSdkSplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The README's start: Android launches SplashActivity, which opens the game. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void tearDown() {
        // Norvofen is a singleton, so any init done during the test is undone before other tests
        // run.
        Norvofen.getInstance().destroy();
    }

    @Test
    public void splashOpensTheConfiguredGameActivityAndFinishes() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper by QuickSdkSplashActivity's delay, so the work scheduled for
        // then runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QuickSdkSplashActivity.SPLASH_MILLIS));

        Intent next = shadowOf(splash).getNextStartedActivity();
        String entry = Norvofen.getInstance().getConfig(splash, "GameEntryActivity", "");
        assertEquals(entry, next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The game starts as Android would start it; its listener prints what Norvofen reports.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> game = (Class<? extends Activity>) Class.forName(entry);
        Robolectric.buildActivity(game, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
