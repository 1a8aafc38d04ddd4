/*
 * Interstitial helper that stays inert: loading does nothing, each readiness, failure and show
 * check returns false, and the state is always DISABLED; it keeps whatever unit id the base class
 * gives.
 */
package com.ixlerel.dev13937.app135408;

import android.app.Activity;

public final class NoOpInterstitialHelper extends InterstitialHelperBase {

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
