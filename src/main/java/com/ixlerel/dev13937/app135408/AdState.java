/*
 * Integer codes for the points at which an interstitial helper runs its action, returned by
 * getState(); DISABLED is 0.
 */
package com.ixlerel.dev13937.app135408;

/**
 * When InterstitialHelperBase runs the caller's action, as its getState() selects.
 */
final class AdState {

    static final int DISABLED = 0;
    static final int RUN_IMMEDIATELY = 1;
    static final int RUN_AFTER_SHOW = 2;
    static final int RUN_ON_CLOSE = 3;
    static final int RUN_ON_CLOSE_OR_FAILURE = 4;

    private AdState() { }
}
