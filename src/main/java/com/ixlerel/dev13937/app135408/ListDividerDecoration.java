/*
 * Subclass that fixes DividerItemDecoration to vertical lists, so dividers are drawn between
 * stacked items.
 */
package com.ixlerel.dev13937.app135408;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * The theme's list divider between the items of a vertical list.
 */
final class ListDividerDecoration extends DividerItemDecoration {

    ListDividerDecoration(final Context context) {
        super(context, VERTICAL);
    }
}
