/*
 * Abstract base for interstitial ad helpers that holds one pending action and runs it at a point
 * chosen by getState: before showing, right after show, when the ad is not ready, or when the ad
 * closes or fails. Running clears the action, so one show call runs it at most once, and each of
 * these paths calls AdManager.refresh.
 */
package com.ixlerel.dev13937.app135408;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {

    static AudioItem pendingAudioItem;

    static boolean awaitingAudio;
    static Context context;
    static android.support.v4.content.LocalBroadcastManager broadcastManager;
    static AudioServiceReceiver audioReceiver;

    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent != null && "".equals(intent.getAction())) {
                final String playbackState = intent.getStringExtra("");
                switch (PlaybackStates.PlaybackState.valueOf(playbackState)) {
                    case Paused:
                        if (awaitingAudio) {
                            pendingAudioItem = intent.getParcelableExtra("");
                            awaitingAudio = false;
                        }
                    default:
                        break;
                }
            }
        }
    }

    protected abstract boolean canShow(Activity activity);

    protected abstract boolean isLoaded();

    protected abstract int getState();

    protected abstract boolean isFailed();

    protected abstract void load();

    boolean ready = true;

    private Runnable pendingAction;

    /**
     * Clearing after the run means later close or failure callbacks find nothing to run.
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    public String getAdUnitId() {
        return "developer_forgot_about_this_one";
    }

    public final boolean show(final Runnable runnable) {
        pendingAction = runnable;
        if (getState() == AdState.RUN_IMMEDIATELY) {
            runPendingAction();
            AdManager.refresh();
        }
        // Checked after any immediate run; when not ready, the action runs now, so it is not left
        // waiting for a close that will not come.
        final boolean ready = isReady();
        if (!ready || getState() == AdState.RUN_AFTER_SHOW) {
            runPendingAction();
            AdManager.refresh();
        }
        // Returns isReady's answer, so callers learn whether an ad was available.
        return ready;
    }

    protected abstract boolean isReady();

    protected final void onAdClosed() {
        // Both close states run the action here; only RUN_ON_CLOSE_OR_FAILURE also runs it on
        // failure below.
        if (getState() == AdState.RUN_ON_CLOSE || getState() == AdState.RUN_ON_CLOSE_OR_FAILURE) {
            runPendingAction();
        }
        AdManager.refresh();
    }

    protected final void onAdFailed() {
        if (getState() == AdState.RUN_ON_CLOSE_OR_FAILURE) {
            runPendingAction();
        }
        AdManager.refresh();
    }
}
