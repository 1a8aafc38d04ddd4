package com.ixlerel.dev13937.app135408;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.module.GlideModule {

    @Override
    public final void a(final GlideBuilder builder) {
        // Asks Glide to decode with ARGB_8888: four bytes per pixel, with alpha.
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
