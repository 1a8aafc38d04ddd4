/*
 * Fallback helpers for wallpapers: whether the system set-wallpaper screen exists, and a way to
 * open it.
 */
package com.ixlerel.dev13937.app135408;

import android.app.Activity;
import android.content.Intent;

/**
 * The fallback when no app takes ACTION_ATTACH_DATA: the system's own set-wallpaper screen.
 */
final class WallpaperHelper {

    private WallpaperHelper() { }

    /**
     * Photos are offered to a "Set as" chooser rather than set directly.
     */
    static boolean useChooser() {
        return true;
    }

    static boolean isAvailable() {
        // Checked through the application context, so no activity is needed; a null resolution
        // means no such screen.
        return new Intent(Intent.ACTION_SET_WALLPAPER).resolveActivity(AndromoApplication.getAppContext().getPackageManager()) != null;
    }

    static void launch(final Activity activity) {
        // Callers should check isAvailable first, since startActivity throws when nothing handles
        // the action.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
