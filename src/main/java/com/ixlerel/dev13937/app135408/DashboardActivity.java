/*
 * Abstract recycler-based home screen that can hide its action bar, otherwise finds its own
 * position in the navigation class list, optionally loads a content ad into contentAdLayout, and
 * adds a share action to the options menu. Selected items other than share go to
 * OptionsMenuHandler first and reach the superclass only if it returns false.
 */
package com.ixlerel.dev13937.app135408;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

public abstract class DashboardActivity extends AndromoRecyclerActivity {
	
	private ImageView headerImage;
	
	/**
	 * Stays -1 when the action bar is hidden or no navigation entry names this class.
	 */
	int navIndex = -1;
	
	protected abstract boolean shouldHideActionBar();
	
	protected abstract boolean shouldShowContentAd();

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (shouldHideActionBar()) {
			final ActionBar bar = getSupportActionBar();
			if (bar != null) {
				bar.hide();
			}
		} else {
			if (navIndex == -1) {
				final String[] navClassSources = getNavigationClassNames();
				final String currentClassName = getClass().getName();
				// Entries are relative to the package, so each is prefixed with the package name
				// and a dot; the first exact match sets the index.
				final String prefix = getPackageName() + ".";
				for (int i = 0; i < navClassSources.length; i++) {
					if (currentClassName.equals(prefix + navClassSources[i])) {
						navIndex = i;
						break;
					}
				}
			}
		}
		if (shouldShowContentAd()) {
			AdManager.loadContentAd(this, findViewById(R.id.contentAdLayout));
		}
		AdManager.showAds();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (headerImage != null) {
			headerImage.setImageDrawable(null);
			headerImage.setBackgroundDrawable(null);
			headerImage = null;
		}
	}

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        if (null != inflater) {
            inflater.inflate(R.menu.dashboard_options_menu, menu);
        }
        // Added in code after the menu resource is inflated, so it sits after the inflated items
        // and is always shown as an icon action.
        final MenuItem menuItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
        if (null != menuItem) {
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menuItem.setIcon(R.drawable.ic_share_black_24dp);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Share is handled here before delegating, so OptionsMenuHandler is not asked about it.
        if (item.getItemId() == R.id.share) {
            startActivity(ShareIntents.create(this));
            return true;
        }
        return OptionsMenuHandler.handle(this, item) || super.onOptionsItemSelected(item);
    }
}
