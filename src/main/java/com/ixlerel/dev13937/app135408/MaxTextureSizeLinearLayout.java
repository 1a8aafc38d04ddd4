/*
 * LinearLayout that draws once to read the largest bitmap size a hardware-accelerated canvas
 * accepts, stores it in TextureLimits, then marks itself as not drawing.
 */
package com.ixlerel.dev13937.app135408;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {

    public MaxTextureSizeLinearLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // we need that to force draw a view, don't remove!
        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // we need that to force draw a view, don't remove!
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // The accelerated check and maximum-bitmap getters need API 14; a software canvas leaves
        // the stored limits unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (canvas.isHardwareAccelerated()) {
                TextureLimits.maxWidth = canvas.getMaximumBitmapWidth();
                TextureLimits.maxHeight = canvas.getMaximumBitmapHeight();
            }
        }
        // Once the limits are read, the layout returns to the usual no-draw flag of a
        // LinearLayout.
        setWillNotDraw(true);
    }
}
