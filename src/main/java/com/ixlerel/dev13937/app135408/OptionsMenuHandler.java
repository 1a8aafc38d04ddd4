/*
 * Static helpers shared by the screens: Home in the options menu closes the current screen, and
 * the primary colour is looked up from a context's theme.
 */
package com.ixlerel.dev13937.app135408;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.MenuItem;

final class OptionsMenuHandler {

    private OptionsMenuHandler() { }

    /**
     * Up finishes the screen; returns false for every other item.
     */
    static boolean handle(final Activity activity, final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        }
        return false;
    }

    /**
     * The theme's colorPrimary.
     */
    static int getThemeColor(final Context context) {
        final TypedValue value = new TypedValue();
        // Passing true resolves references, so data holds the final colour rather than a resource
        // id.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }
}
