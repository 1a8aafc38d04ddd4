/*
 * Converts the dp spacing to pixels once, for the display metrics at construction, and gives every
 * item the same inset on all four sides.
 */
package com.ixlerel.dev13937.app135408;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Leaves the given spacing, in dp, around each cell of a grid.
 */
final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    GridSpacingDecoration(final Context context, final float spacingDp) {
        spacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, context.getResources().getDisplayMetrics()));
    }

    @Override
    public final void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        // Adjacent cells each add their inset, so inner gaps are twice the spacing and outer edges
        // once; 8 dp at density 2 gives 16 px.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
