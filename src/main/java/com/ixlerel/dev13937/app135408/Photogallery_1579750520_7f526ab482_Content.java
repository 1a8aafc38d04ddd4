/*
 * Shows a single full photo: the intent's index picks a file name from the gallery's photo_files
 * array, and Glide loads that asset file into the photo view.
 */
package com.ixlerel.dev13937.app135408;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The photo screen: shows photo "index_position" of the gallery's photo_files array, loaded with
 * Glide.
 */
public class Photogallery_1579750520_7f526ab482_Content extends AndromoActivity {

    @Override
    protected final String getScreenName() {
        return "Photo";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Photogallery_1579750520_7f526ab482_activity_title);
    }

    @Override
    protected final boolean checkOption() {
        return false;
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_content);
    }

    @Override
    protected final boolean hasCustomBehavior() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so the action bar exists when Up is enabled.
        setupActivity();
        final String[] photos = getResources().getStringArray(R.array.Photogallery_1579750520_7f526ab482_photo_files);
        // Defaults to 0, the first photo, when the extra is absent; callers must pass an index
        // inside the array.
        final int index = getIntent().getIntExtra("index_position", 0);
        // The same asset folder as the gallery's thumbnails.
        Glide.with(this)
                .load(Uri.parse("file:///android_asset/Photogallery_1579750520_7f526ab482/gallery_0/" + photos[index]))
                .into((ImageView) findViewById(R.id.photo));
    }
}
