/*
 * Robolectric tests of the app-wide wiring: the application's static context and resources, the ad
 * helper and foreground listener set at startup, foreground timing across two screens, launching
 * through the interstitial helper, hidden ad containers, the audio receiver, and when each AdState
 * runs an action. The tests share static fields, so several reset or overwrite them first.
 */
package com.ixlerel.dev13937.app135408;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appStartsThroughItsApplication() {
        final AndromoApplication app = (AndromoApplication) RuntimeEnvironment.getApplication();
        assertSame(app, AndromoApplication.getAppContext());
        assertSame(app.getResources(), AndromoApplication.getAppResources());
        // The application's startup has already run AdManager.init, so the helper is set before
        // any screen exists.
        assertTrue(AdManager.interstitialHelper instanceof AppBrainInterstitialHelper);
        // Reporting the foreground through the installed listener must start a tracker session.
        AndromoApplication.foregroundListener.onForegroundChanged(true);
        assertTrue(ForegroundTracker.sessionStart >= 0);
    }

    @Test
    public void foregroundSessionRunsFromTheFirstStartedScreenToTheLastStopped() {
        // Reset because earlier tests in the same process may have left a session open.
        ForegroundTracker.sessionStart = -1;
        final ActivityController<MainDashboardActivity> first = Robolectric.buildActivity(MainDashboardActivity.class).setup();
        final long start = ForegroundTracker.sessionStart;
        assertTrue(start >= 0);
        // Advances the main looper's clock by 3 s, which elapsedRealtime follows under
        // Robolectric.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        final ActivityController<Photogallery_1579750520_7f526ab482> second =
                Robolectric.buildActivity(Photogallery_1579750520_7f526ab482.class).setup();
        // Stopping the first screen while the second is still started must keep the session open.
        first.pause().stop();
        assertEquals(start, ForegroundTracker.sessionStart);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        second.pause().stop();
        // Only the last stop ends the session; 3 s plus 2 s gives the 5000 ms lower bound.
        assertEquals(-1, ForegroundTracker.sessionStart);
        // Laying the screens out moves the clock on by a few frames too.
        assertTrue(ForegroundTracker.lastSessionLength >= 5000 && ForegroundTracker.lastSessionLength < 6000);
    }

    @Test
    public void launcherOpensTheScreenAtOnceThroughTheDisabledInterstitial() {
        final Activity dashboard = Robolectric.buildActivity(MainDashboardActivity.class).setup().get();
        final Intent intent = new Intent(dashboard, Photogallery_1579750520_7f526ab482.class);
        ActivityLauncher.start(dashboard, intent);
        // The start is already recorded when start() returns, so the helper ran the action inside
        // that call.
        assertEquals(intent.getComponent(), shadowOf(dashboard).getNextStartedActivity().getComponent());
    }

    @Test
    public void adStandInHidesTheAdContainers() {
        final Activity dashboard = Robolectric.buildActivity(MainDashboardActivity.class).setup().get();
        // Each screen's contentAdLayout must be GONE after setup.
        assertEquals(View.GONE, dashboard.findViewById(R.id.contentAdLayout).getVisibility());
        final Activity gallery = Robolectric.buildActivity(Photogallery_1579750520_7f526ab482.class).setup().get();
        assertEquals(View.GONE, gallery.findViewById(R.id.contentAdLayout).getVisibility());
    }

    @Test
    public void pausedPlaybackClearsTheAwaitedAudio() {
        final InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();
        InterstitialHelperBase.awaitingAudio = true;
        // An intent with another action must leave the flag untouched.
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("other").putExtra("", "Paused"));
        assertTrue(InterstitialHelperBase.awaitingAudio);
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("").putExtra("", "Paused"));
        assertFalse(InterstitialHelperBase.awaitingAudio);
        // The state and the item share the hidden "" extra name, so no item comes with a state.
        assertNull(InterstitialHelperBase.pendingAudioItem);
    }

    /** An interstitial helper whose state and readiness a test sets; it counts the loads AdManager asks for. */
    static final class TestHelper extends InterstitialHelperBase {
        final int state;
        final boolean ready;
        int loads;

        TestHelper(final int state, final boolean ready) {
            this.state = state;
            this.ready = ready;
        }

        @Override protected boolean canShow(final Activity activity) { return ready; }
        @Override protected boolean isLoaded() { return ready; }
        @Override protected int getState() { return state; }
        @Override protected boolean isFailed() { return false; }
        /**
         * Counts loads instead of loading, so the tests can read how often the helper was asked
         * for an ad.
         */
        @Override protected void load() { loads++; }
        @Override protected boolean isReady() { return ready; }
    }

    /** Runs show, onAdFailed, onAdClosed and onAdClosed again; returns the action's run count after each, then the loads. */
    private static String runs(final int state, final boolean ready) {
        final TestHelper helper = new TestHelper(state, ready);
        // Installed as AdManager's helper so that refresh calls land on this instance's counter.
        AdManager.interstitialHelper = helper;
        // An array, because the lambda can't change a local int.
        final int[] count = {0};
        final StringBuilder runs = new StringBuilder();
        // show must report whether it could show, which here equals readiness.
        assertEquals(ready, helper.show(() -> count[0]++));
        runs.append(count[0]);
        // The failure and two closes follow show even when no ad appeared, to prove none of them
        // runs the action a second time.
        helper.onAdFailed();
        runs.append(count[0]);
        helper.onAdClosed();
        runs.append(count[0]);
        helper.onAdClosed();
        return runs.append(count[0]).append(" loads ").append(helper.loads).toString();
    }

    @Test
    public void eachAdStateRunsTheActionAtItsPointAndAtMostOnce() {
        // Every run at show, and every close or failure, asks AdManager for the next ad.
        assertEquals("0000 loads 3", runs(AdState.DISABLED, true));
        // When not ready, DISABLED runs the action at show, adding a fourth load to the three from
        // the failure and the two closes.
        assertEquals("1111 loads 4", runs(AdState.DISABLED, false));
        // Even when ready, RUN_IMMEDIATELY runs the action at show.
        assertEquals("1111 loads 4", runs(AdState.RUN_IMMEDIATELY, true));
        // When not ready, RUN_IMMEDIATELY asks for one load more than when ready.
        assertEquals("1111 loads 5", runs(AdState.RUN_IMMEDIATELY, false));
        assertEquals("1111 loads 4", runs(AdState.RUN_AFTER_SHOW, true));
        // RUN_ON_CLOSE ignores the failure; the first close runs the action and the second does
        // not.
        assertEquals("0011 loads 3", runs(AdState.RUN_ON_CLOSE, true));
        // Here the failure runs the action, and neither close repeats it.
        assertEquals("0111 loads 3", runs(AdState.RUN_ON_CLOSE_OR_FAILURE, true));
    }
}
