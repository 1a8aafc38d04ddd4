/*
 * Holds the one interstitial helper that the launcher and screens share, creates and preloads it
 * in init, and makes every ad container it receives invisible.
 */
package com.ixlerel.dev13937.app135408;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad service: no ad network is part of this program. It holds the app's
 * interstitial helper, which never has an ad, and hides every ad container it is given, since no
 * ad fills it.
 */
final class AdManager {

    /**
     * Null until init runs; ActivityLauncher.start and refresh dereference it, so init must come
     * first.
     */
    static InterstitialHelperBase interstitialHelper;

    private AdManager() { }

    static void init(final Application application) {
        interstitialHelper = new AppBrainInterstitialHelper();
        interstitialHelper.load();
    }

    /**
     * Asks the helper for the next interstitial once one has been shown or skipped.
     */
    static void refresh() {
        interstitialHelper.load();
    }

    static void loadContentAd(final Activity activity, final LinearLayout container) {
        hide(container);
    }

    static void loadAds(final Activity activity, final LinearLayout container) {
        hide(container);
    }

    static void showAds() {
        // no ad network, so nothing to show
    }

    private static void hide(final LinearLayout container) {
        if (container != null) {
            // GONE rather than INVISIBLE, so the empty container takes no room in the layout.
            container.setVisibility(View.GONE);
        }
    }
}
