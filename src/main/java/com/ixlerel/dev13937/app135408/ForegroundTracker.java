/*
 * Measures foreground time with the elapsed-realtime clock, which keeps counting through sleep and
 * ignores wall-clock changes; both static fields are shared with whatever calls start and stop.
 */
package com.ixlerel.dev13937.app135408;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

/**
 * The app's foreground session: start notes when the app came to the foreground, stop ends that
 * session and logs its length.
 */
final class ForegroundTracker {

    private static final String TAG = "ForegroundTracker";

    /**
     * When the current session started, in elapsed realtime; -1 while the app is in the background.
     */
    static long sessionStart = -1;

    static long lastSessionLength = 0;

    private ForegroundTracker() { }

    static void start() {
        sessionStart = SystemClock.elapsedRealtime();
    }

    static void stop(final Context context) {
        lastSessionLength = SystemClock.elapsedRealtime() - sessionStart;
        // Reset so that readers can tell a running session from none.
        sessionStart = -1;
        Log.i(TAG, context.getPackageName() + " was in the foreground for " + lastSessionLength + " ms");
    }
}
