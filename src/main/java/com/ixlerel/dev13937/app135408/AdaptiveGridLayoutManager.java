/*
 * Recomputes the grid's span count at each layout pass from the list's inner width, then lets
 * GridLayoutManager lay the children out with that count.
 */
package com.ixlerel.dev13937.app135408;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Grid whose span count follows its width: as many columns of columnWidth pixels as fit, kept
 * within minSpan..maxSpan.
 */
final class AdaptiveGridLayoutManager extends GridLayoutManager {

    private final int minSpan;
    private final int maxSpan;
    private final int columnWidth;

    /**
     * The item ratios and stretching are the adapter's concern; only the span count is set here.
     */
    AdaptiveGridLayoutManager(final Context context, final int minSpan, final int maxSpan, final int columnWidth,
                              final float widthRatio, final float heightRatio, final boolean stretched) {
        // minSpan is the starting span count, used until the first layout with a known width.
        super(context, minSpan);
        this.minSpan = minSpan;
        this.maxSpan = maxSpan;
        this.columnWidth = columnWidth;
    }

    @Override
    public final void onLayoutChildren(final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        final int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before the view is measured the width is 0, and the span count stays as it was.
        if (width > 0) {
            // Example with columnWidth 100 and spans 2..4: width 320 gives 3, 150 gives 1 raised
            // to 2, and 1000 gives 10 cut to 4.
            setSpanCount(Math.max(minSpan, Math.min(maxSpan, width / columnWidth)));
        }
        super.onLayoutChildren(recycler, state);
    }
}
