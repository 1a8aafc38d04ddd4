/*
 * Keeps the device's texture limits in static fields that stay 0 until a probe fills them, and the
 * getters fall back to 2048 meanwhile. decodeBitmap reads a whole stream into memory, measures the
 * image with a bounds-only decode, then decodes it again with a power-of-two sample size.
 */
package com.ixlerel.dev13937.app135408;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The largest bitmap the device can draw, and decoding that keeps images within it.
 */
final class TextureLimits {

    /**
     * Used while the device's limits are unknown; every device draws a texture this large.
     */
    private static final int DEFAULT_MAX_SIZE = 2048;

    /**
     * 0 until MaxTextureSizeLinearLayout or ImageCache's probe has found the limits.
     */
    static int maxWidth;

    static int maxHeight;

    private TextureLimits() { }

    static boolean hasLimits() {
        // Both limits must be known; one alone counts as unknown.
        return maxWidth > 0 && maxHeight > 0;
    }

    static int getMaxWidth() {
        return maxWidth > 0 ? maxWidth : DEFAULT_MAX_SIZE;
    }

    static int getMaxHeight() {
        return maxHeight > 0 ? maxHeight : DEFAULT_MAX_SIZE;
    }

    /**
     * Decodes the stream, sub-sampled by the smallest power of two that fits the bitmap within
     * maxWidth x maxHeight. Returns null when the data is no image.
     */
    static Bitmap decodeBitmap(final InputStream is, final int maxWidth, final int maxHeight) throws IOException {
        // Read by hand: InputStream.readAllBytes is missing below Android 13, and minSdk is 14.
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final byte[] buffer = new byte[8 * 1024];
        int length;
        while ((length = is.read(buffer)) != -1) {
            bytes.write(buffer, 0, length);
        }
        // Buffering the bytes lets the same data be decoded twice, which a one-pass stream would
        // not allow.
        final byte[] data = bytes.toByteArray();
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sampleSize = 1;
        // Example: a 5000x3000 image with limits 2048x2048 tries 2 (2500 is too wide) and stops at
        // 4 (1250x750); an undecodable stream leaves outWidth and outHeight at -1, so the loop
        // ends at 1.
        while (options.outWidth / sampleSize > maxWidth || options.outHeight / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // The decoder treats the sample size as a power of two, which the loop guarantees.
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
