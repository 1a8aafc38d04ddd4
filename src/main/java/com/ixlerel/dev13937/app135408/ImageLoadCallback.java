/*
 * ImageCache callback that compares the view's tag with the URL it was made for before setting the
 * image, so a late result can't land on a reused view.
 */
package com.ixlerel.dev13937.app135408;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Sets a loaded thumbnail on its view, unless the view has since been recycled to another asset.
 */
final class ImageLoadCallback implements ImageCache.LoadCallback {

    private final ImageView view;
    private final String url;

    ImageLoadCallback(final ImageView view, final String url) {
        this.view = view;
        this.url = url;
    }

    @Override
    public final void onLoaded(final BitmapDrawable image) {
        // The tag names the asset the view waits for now.
        if (url.equals(view.getTag())) {
            view.setImageDrawable(image);
            // Clearing the tag marks the view as filled, so a second delivery for this URL is
            // ignored.
            view.setTag(null);
        }
    }
}
