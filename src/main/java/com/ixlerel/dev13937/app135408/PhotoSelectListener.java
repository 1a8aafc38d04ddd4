/*
 * Callback through which a gallery reports the position of the tapped photo.
 */
package com.ixlerel.dev13937.app135408;

/**
 * Told which photo of the gallery was tapped.
 */
public interface PhotoSelectListener {
    void onPhotoSelected(int index);
}
