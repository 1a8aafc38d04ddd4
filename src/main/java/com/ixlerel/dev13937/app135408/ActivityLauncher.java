/*
 * Starts an activity by handing the start to the shared interstitial helper as a Runnable, so
 * AdManager.init must have set that helper before any call.
 */
package com.ixlerel.dev13937.app135408;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a screen through the app's interstitial helper, which runs the start when its state says.
 */
final class ActivityLauncher {

    private ActivityLauncher() { }

    static void start(final Activity activity, final Intent intent) {
        AdManager.interstitialHelper.show(new Runnable() {
            @Override
            public final void run() {
                activity.startActivity(intent);
            }
        });
    }
}
