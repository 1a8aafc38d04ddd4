/*
 * Builds the app's share chooser and reports whether wallpaper setting is turned off.
 */
package com.ixlerel.dev13937.app135408;

import android.app.Activity;
import android.content.Intent;

final class ShareIntents {

    private ShareIntents() { }

    /**
     * A chooser that shares the app: its name and its store page, found by package name.
     */
    static Intent create(final Activity activity) {
        final String appName = activity.getString(R.string.app_name);
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        // The name comes first, then the store page built from the package name on the next line;
        // the dashboard test checks that the text ends with the package id.
        intent.putExtra(Intent.EXTRA_TEXT, appName + "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // Wrapping the intent in a chooser asks the user every time instead of using a remembered
        // default.
        return Intent.createChooser(intent, activity.getString(R.string.share_using));
    }

    /**
     * This app lets its photos be set as wallpaper.
     */
    static boolean isWallpaperDisabled() {
        return false;
    }
}
