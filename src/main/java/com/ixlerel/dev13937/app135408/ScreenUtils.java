/*
 * Screen queries made against the current resources: a size-class check and the pixel width.
 */
package com.ixlerel.dev13937.app135408;

import android.content.Context;
import android.content.res.Configuration;

final class ScreenUtils {

    private ScreenUtils() { }

    /**
     * A large or extra-large screen.
     */
    static boolean isTablet(final Context context) {
        // Masking keeps only the size bits of screenLayout; LARGE and XLARGE compare at or above
        // LARGE, so normal and small screens return false.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * In pixels.
     */
    static int getScreenWidth(final Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
