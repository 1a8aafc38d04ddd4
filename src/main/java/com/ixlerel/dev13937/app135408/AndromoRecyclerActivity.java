/*
 * Abstract activity base that builds a RecyclerView screen from values its subclasses supply.
 * onCreate reads the layout mode, installs a fixed-column, adaptive-grid or linear layout manager
 * with the matching item decoration, then sets the subclass's adapter and calls setupActivity. On
 * reenter it postpones the shared-element transition until the list is about to draw, and it stops
 * any fling before going back.
 */
package com.ixlerel.dev13937.app135408;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

public abstract class AndromoRecyclerActivity extends AndromoActivity {
	
	private RecyclerView.LayoutManager layoutManager;

    private RecyclerView.Adapter<?> adapter;

    /**
     * Looked up by the recycler id in onCreate, so the content view set by the superclass must
     * contain that id before this class's onCreate body runs.
     */
    protected RecyclerView recyclerView;
	
	protected abstract int getLayoutMode();

	protected abstract int getColumnCount();
	
	protected abstract int getAdaptiveColumnWidth();
	
	protected abstract int getAdaptiveMinSpan();
	
	protected abstract int getAdaptiveMaxSpan();
	
	protected abstract float getItemWidthRatio();
	
	protected abstract float getItemHeightRatio();
	
	protected abstract boolean isAdaptiveStretched();
	
	protected abstract int getDecorationType();
	
	protected abstract float getDecorationSpacing();
	
	protected abstract RecyclerView.Adapter<?> createAdapter();

    @Override
    public void onActivityReenter(final int resultCode, final Intent data) {
        super.onActivityReenter(resultCode, data);
        if (transitionsEnabled) {
            // The transition resumes in the first onPreDraw, once the list has laid out its
            // children; the listener removes itself first so it runs only once.
            supportPostponeEnterTransition();
            recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public final boolean onPreDraw() {
                    recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                    supportStartPostponedEnterTransition();
                    return true;
                }
            });
        }
    }
	
	@Override
	public void onBackPressed() {
		if (recyclerView != null) {
			recyclerView.stopScroll();
		}
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		recyclerView = findViewById(R.id.recycler);
		// Tells RecyclerView that adapter changes do not alter its own size, so item changes need
		// no full relayout of the view.
		recyclerView.setHasFixedSize(true);
		// Layout modes: 1 = fixed column grid, 2 = adaptive grid, 0 = linear list
		if (getLayoutMode() == 1) {
			layoutManager = new ColumnGridLayoutManager(this, getColumnCount());
			recyclerView.setLayoutManager(layoutManager);
			addDecoration(recyclerView, getDecorationType(), getDecorationSpacing());
		} else if (getLayoutMode() == 2) {
			layoutManager = new AdaptiveGridLayoutManager(this, getAdaptiveMinSpan(), getAdaptiveMaxSpan(), getAdaptiveColumnWidth(), getItemWidthRatio(), getItemHeightRatio(), isAdaptiveStretched());
			recyclerView.setLayoutManager(layoutManager);
			addDecoration(recyclerView, getDecorationType(), getDecorationSpacing());
		}  else if (getLayoutMode() == 0) {
			layoutManager = new LinearLayoutManager(this);
			recyclerView.setLayoutManager(layoutManager);
			// In linear mode only the divider type 2 applies; spacing type 1 adds nothing here.
			if (getDecorationType() == 2) {
				recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), ((LinearLayoutManager) layoutManager).getOrientation()));
			}
		}
		adapter = createAdapter();
		recyclerView.setAdapter(adapter);
		// createAdapter and setupActivity run after the layout manager is set, so in modes 0 to 2
		// subclasses see a recycler with a manager.
		setupActivity();
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Decoration types: 1 = spacing, 2 = divider
    private static void addDecoration(final RecyclerView recyclerView, final int decorationType, final float decorationSpacing) {
		// Any type other than 1 or 2 adds no decoration.
		if (decorationType == 1) {
			recyclerView.addItemDecoration(new GridSpacingDecoration(recyclerView.getContext(), decorationSpacing));
		} else if (decorationType == 2) {
			recyclerView.addItemDecoration(new ListDividerDecoration(recyclerView.getContext()));
		}
	}
}
