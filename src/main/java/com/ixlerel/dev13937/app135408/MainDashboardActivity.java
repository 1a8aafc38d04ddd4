/*
 * Fills DashboardActivity's hooks for the launcher screen: a grid with 8 dp spacing whose items
 * are the activity class names from the navigation_classes array. Each item shows that activity's
 * manifest label, read through the package manager, and a tap builds an explicit intent to the
 * class and sends it through ActivityLauncher, so the interstitial helper decides when the screen
 * opens.
 */
package com.ixlerel.dev13937.app135408;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The app's launcher: a grid of the app's top-level screens, each opened by a tap.
 */
public class MainDashboardActivity extends DashboardActivity {

    @Override
    protected final String getScreenName() {
        return "Dashboard";
    }

    @Override
    protected final String getActivityTitle() {
        // The app name doubles as this screen's title.
        return getString(R.string.app_name);
    }

    @Override
    protected final boolean checkOption() {
        return false;
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.dashboard_main);
    }

    @Override
    protected final boolean hasCustomBehavior() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        // The same class list that the adapter shows.
        return getNavigationClassNames();
    }

    @Override
    protected final boolean shouldHideActionBar() {
        return false;
    }

    @Override
    protected final boolean shouldShowContentAd() {
        return true;
    }

    @Override
    protected final int getLayoutMode() {
        return 1;
    }

    @Override
    protected final int getColumnCount() {
        return 2;
    }

    // The adaptive values apply to layout mode 2 only.
    @Override
    protected final int getAdaptiveColumnWidth() {
        return 0;
    }

    @Override
    protected final int getAdaptiveMinSpan() {
        return 0;
    }

    @Override
    protected final int getAdaptiveMaxSpan() {
        return 0;
    }

    @Override
    protected final float getItemWidthRatio() {
        return 1.0f;
    }

    @Override
    protected final float getItemHeightRatio() {
        return 1.0f;
    }

    @Override
    protected final boolean isAdaptiveStretched() {
        return false;
    }

    @Override
    protected final int getDecorationType() {
        return 1;
    }

    @Override
    protected final float getDecorationSpacing() {
        return 8.0f;
    }

    @Override
    protected final RecyclerView.Adapter<?> createAdapter() {
        // The array is read from resources on every call, so the grid follows the resource as it
        // is.
        return new ScreenAdapter(getNavigationClassNames());
    }

    final class ScreenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Each entry is a class name relative to the package; binding prefixes getPackageName()
         * and a dot.
         */
        private final String[] classNames;

        ScreenAdapter(final String[] classNames) {
            this.classNames = classNames;
        }

        @Override
        public final int getItemCount() {
            return classNames.length;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // The platform's one-line list item is a single TextView, which onBindViewHolder
            // relies on when it casts itemView.
            final View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            // An empty anonymous holder suffices because binding reads only itemView.
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // Built on each bind rather than stored, so a recycled view opens the screen at its
            // current position.
            final ComponentName screen = new ComponentName(MainDashboardActivity.this, getPackageName() + "." + classNames[position]);
            final TextView title = (TextView) holder.itemView;
            try {
                // A screen's title is its label in the manifest.
                title.setText(getPackageManager().getActivityInfo(screen, 0).loadLabel(getPackageManager()));
            } catch (final PackageManager.NameNotFoundException e) {
                // A class missing from the manifest shows its raw name instead, and a tap still
                // builds an intent to it.
                title.setText(classNames[position]);
            }
            // Replaces any listener left from the view's previous position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    // An intent holding only a component is explicit, so it opens exactly that
                    // class.
                    ActivityLauncher.start(MainDashboardActivity.this, new Intent().setComponent(screen));
                }
            });
        }
    }
}
