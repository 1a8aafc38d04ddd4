/*
 * Interstitial helper reporting the fixed unit id "appbrain" while staying inert: loading does
 * nothing, each readiness, failure and show check returns false, and its state is always DISABLED.
 */
package com.ixlerel.dev13937.app135408;

import android.app.Activity;

public final class AppBrainInterstitialHelper extends InterstitialHelperBase {

    @Override
    public final String getAdUnitId() {
        return "appbrain";
    }

    @Override
    protected final void load() {
        return;
    }

    @Override
    protected final boolean canShow(final Activity activity) {
        return false;
    }

    @Override
    protected final boolean isLoaded() {
        return false;
    }

    @Override
    protected final int getState() {
        return AdState.DISABLED;
    }

    @Override
    protected final boolean isFailed() {
        return false;
    }

    @Override
    protected final boolean isReady() {
        return false;
    }
}
