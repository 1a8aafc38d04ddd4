/*
 * Grid layout manager that, on tablets, raises its column count so columns stay near the width
 * they would have across the full screen at the base count. It holds its RecyclerView weakly while
 * attached and recomputes the span count on every attach. If the view has no width yet, it returns
 * the base count and defers the calculation to a one-shot global layout listener.
 */
package com.ixlerel.dev13937.app135408;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {
	
	/**
	 * Weak so the manager does not keep a view alive; reset on detach, after which
	 * calculateSpanCount returns the count it is given.
	 */
	protected WeakReference<RecyclerView> recyclerRef = new WeakReference<>(null);
	
	/**
	 * The count given at construction, which calculateSpanCount starts from on every attach. Counts
	 * set later are not copied here: a raised count taken as the default would raise it again.
	 */
	protected int spanCount;

    public ColumnGridLayoutManager(final Context context, final int spanCount) {
		super(context, spanCount);
		this.spanCount = spanCount;
	}
	  
	@Override
	public void onAttachedToWindow(final RecyclerView view) {
		super.onAttachedToWindow(view);
		recyclerRef = new WeakReference<>(view);
		// Recomputed from the constructor's span count on every attach.
		setSpanCount(calculateSpanCount(spanCount));
	}
	
	@Override
	public void onDetachedFromWindow(final RecyclerView view, final RecyclerView.Recycler recycler) {
	    super.onDetachedFromWindow(view, recycler);
	    recyclerRef = new WeakReference<>(null);
	}
	
	protected final class SpanCountListener implements ViewTreeObserver.OnGlobalLayoutListener {
		
		private RecyclerView recyclerView;
		
		public SpanCountListener(final RecyclerView view) {
			recyclerView = view;
		}

        @Override
        public final void onGlobalLayout() {
        	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
        		// removeGlobalOnLayoutListener is the pre-API-16 name for the same removal;
        		// removing first keeps the listener one-shot.
        		recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        	} else {
        		recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        	}
        	((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(calculateSpanCount(spanCount));
        }
	}
	
	
	protected final int calculateSpanCount(final int defSpanCount) {
		final RecyclerView recyclerView = recyclerRef.get();
		if (recyclerView == null) {
			return defSpanCount;
		}
		if (recyclerView.getWidth() == 0) {
			// Not laid out yet; recalculate once a layout pass has happened
			recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountListener(recyclerView));
			return defSpanCount;
		} else {
			final Context context = recyclerView.getContext();
			if (ScreenUtils.isTablet(context)) {
				final int layoutSize = recyclerView.getWidth();
				final int screenSize = ScreenUtils.getScreenWidth(context);
				// Target column width: the full screen width split into the base count.
				final int itemSize = screenSize / defSpanCount;
				
				int bestSpanNumber = defSpanCount;
				int bestDelta = Integer.MAX_VALUE;
				int previousDelta = Integer.MAX_VALUE;
				
				// Tries up to nine counts from the base, keeps the one whose column width is
				// closest to the target, and stops once the gap grows. Base 2 on a 1200 px screen
				// gives target 600; an 1800 px layout gives gaps 300, 0, then 150, so 3 wins.
				for (int spanNumber = defSpanCount; spanNumber < defSpanCount + 9; spanNumber++) {
					final int delta = Math.abs((layoutSize / spanNumber) - itemSize);
					if (delta < bestDelta) {
						bestDelta = delta;
						bestSpanNumber = spanNumber;
					} else if (delta > previousDelta) {
						break;
					}
					previousDelta = delta;
				}
				return bestSpanNumber;
			} else {
				return defSpanCount;
			}
		}
	}
}
