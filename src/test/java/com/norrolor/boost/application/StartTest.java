/*
 * Checks SplashActivity's timed hand-off while Robolectric holds the main looper paused: after
 * about two seconds it starts MainActivity and finishes itself, and backing out before then starts
 * nothing. Each test starts an ApiStandIn first and stops it in finally, so a failed assertion
 * still releases it.
 */
package com.norrolor.boost.application;

import android.content.Intent;

import com.norrolor.main.view.activity.MainActivity;
import com.norrolor.stub.ApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsToMainActivityAfterTwoSeconds() {
        ApiStandIn api = ApiStandIn.start();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The 1900 ms and 2100 ms marks bracket the delay. peek leaves the queued intent in
            // place, so the get below still finds it once 200 ms more have run.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());
            // Building MainActivity from the captured intent checks that the screen the splash
            // hands over to can actually be set up.
            Robolectric.buildActivity(MainActivity.class, next).setup();
        } finally {
            api.stop();
        }
    }

    @Test
    public void leavingTheSplashWithinTheDelayOpensNothing() {
        ApiStandIn api = ApiStandIn.start();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Backing out must drop the pending start. 2100 ms is already past the point where the
            // first test saw MainActivity start.
            splash.onBackPressed();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        } finally {
            api.stop();
        }
    }
}
