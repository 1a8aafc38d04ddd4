/*
 * Base screen that subclasses complete through abstract hooks. onCreate inflates the layout they
 * give and sets their title, setupActivity adds Up navigation, and options-menu items go to
 * OptionsMenuHandler before the framework. Subclasses call setupActivity themselves after
 * super.onCreate, as the photo screen does.
 */
package com.ixlerel.dev13937.app135408;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens: onCreate sets the content from setContentLayout() and the title from
 * getActivityTitle().
 */
public abstract class AndromoActivity extends AppCompatActivity {

    protected boolean transitionsEnabled = false;

    /**
     * setupActivity reads this, so a subclass must set it before calling that method.
     */
    protected boolean isHiddenActionBar = false;

    protected abstract String getScreenName();

    protected abstract String getActivityTitle();

    protected abstract boolean checkOption();

    protected abstract void setContentLayout();

    protected abstract boolean hasCustomBehavior();

    public abstract String[] getActivityClasses();

    public void reloadAds() {
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the title and before anything a subclass does after
        // super.onCreate, so findViewById works in their onCreate.
        setContentLayout();
        setTitle(getActivityTitle());
    }

    /**
     * Shows Up navigation when there is no drawer, or when the action bar is hidden.
     */
    protected void setupActivity() {
        // With the base hasNavigationDrawer, which returns false, Up is enabled on every screen.
        if (!hasNavigationDrawer(this) || isHiddenActionBar) {
            enableUpNavigation();
        }
    }

    /**
     * No layout of this app holds a navigation drawer.
     */
    protected boolean hasNavigationDrawer(final Activity activity) {
        return false;
    }

    protected void enableUpNavigation() {
        final ActionBar bar = getSupportActionBar();
        // A theme without an action bar gives null here, and Up is then skipped.
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The app's top-level screens, as class names relative to the package.
     */
    protected String[] getNavigationClassNames() {
        return getResources().getStringArray(R.array.navigation_classes);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // OptionsMenuHandler claims only Home; any other item falls through to the framework.
        return OptionsMenuHandler.handle(this, item) || super.onOptionsItemSelected(item);
    }

    public static class Helper {
        /**
         * Whether the screen has the option at all; "none" names none.
         */
        public boolean check(final Activity activity, final String option) {
            // Any other string, null included, counts as the option being present.
            return !"none".equals(option);
        }
    }
}
