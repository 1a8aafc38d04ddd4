/*
 * RecyclerView that swaps its adapter for null when detached from the window, removing and
 * recycling its current views so the detached view no longer holds them or the adapter.
 */
package com.ixlerel.dev13937.app135408;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DetachingRecyclerView extends RecyclerView {

    public DetachingRecyclerView(final Context context) {
        super(context);
    }

    public DetachingRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public DetachingRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        swapAdapter(null, true);
    }
}
