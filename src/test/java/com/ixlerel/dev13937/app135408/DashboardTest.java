/*
 * Robolectric tests of the launcher screen and both grid layout managers. The launcher activity is
 * found through the manifest rather than named; then its title, action bar, grid, share and Home
 * items, back handling, and the span arithmetic of both managers are checked.
 */
package com.ixlerel.dev13937.app135408;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private static MainDashboardActivity openLauncher() throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        final Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first activity answering MAIN/LAUNCHER in this package, so the test follows
        // whatever the manifest marks as launcher.
        final String name = app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        // asSubclass fails at once if the launcher is not a dashboard.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(MainDashboardActivity.class), launcher).setup().get();
    }

    @Test
    public void appOpensOnTheDashboardListingItsScreens() throws Exception {
        final MainDashboardActivity dashboard = openLauncher();
        // The title comes from app_name.
        assertEquals("Photo Wallpapers", dashboard.getTitle());
        assertTrue(dashboard.getSupportActionBar().isShowing());
        final RecyclerView recycler = dashboard.findViewById(R.id.recycler);
        assertTrue(recycler.getLayoutManager() instanceof ColumnGridLayoutManager);
        assertTrue(recycler.getItemDecorationAt(0) instanceof GridSpacingDecoration);
        // One navigation entry gives one child.
        assertEquals(1, recycler.getChildCount());
        // The manifest label is shown, not the class name.
        assertEquals("Photos", ((TextView) recycler.getChildAt(0)).getText().toString());
    }

    @Test
    public void tapOnAScreenOpensIt() throws Exception {
        final MainDashboardActivity dashboard = openLauncher();
        ((RecyclerView) dashboard.findViewById(R.id.recycler)).getChildAt(0).performClick();
        assertEquals(Photogallery_1579750520_7f526ab482.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareActionSharesTheAppAndUpLeaves() throws Exception {
        final MainDashboardActivity dashboard = openLauncher();
        // The share item must be handled by the dashboard itself.
        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.share));
        final Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text must end with the package name as the id query.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.ixlerel.dev13937.app135408"));

        // An item that OptionsMenuHandler does not claim falls through and leaves the screen open.
        assertFalse(dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.thumbnail)));
        assertFalse(dashboard.isFinishing());
        // Home finishes the screen, even on the launcher.
        assertTrue(dashboard.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void backStopsAFlingAndLeaves() throws Exception {
        final MainDashboardActivity dashboard = openLauncher();
        final RecyclerView recycler = dashboard.findViewById(R.id.recycler);
        // A large vertical fling puts the list into the settling state.
        assertTrue(recycler.fling(0, 8000));
        assertEquals(RecyclerView.SCROLL_STATE_SETTLING, recycler.getScrollState());
        // Back must stop the scroll as well as finish the screen.
        dashboard.onBackPressed();
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, recycler.getScrollState());
        assertTrue(dashboard.isFinishing());
    }

    /** A ColumnGridLayoutManager of 3 spans attached to a list 1600 pixels wide. */
    private static ColumnGridLayoutManager columnGridAt1600() {
        final Context context = RuntimeEnvironment.getApplication();
        final RecyclerView recycler = new RecyclerView(context);
        final ColumnGridLayoutManager manager = new ColumnGridLayoutManager(context, 3);
        recycler.setLayoutManager(manager);
        // Laying out without measuring gives the list its 1600-pixel width directly.
        recycler.layout(0, 0, 1600, 800);
        // Called by hand because the list is never attached to a window.
        manager.onAttachedToWindow(recycler);
        return manager;
    }

    @Test
    @Config(qualifiers = "w1200dp-h800dp-large-mdpi")
    public void columnGridOnATabletKeepsColumnsNearTheirFullScreenWidth() {
        // Screen 1200 with 3 spans gives columns of 400, and 4 of them fill 1600.
        final ColumnGridLayoutManager manager = columnGridAt1600();
        // The tablet qualifiers make the manager widen the grid to 4 spans.
        assertEquals(4, manager.getSpanCount());
        // Attached again, it still starts from 3 rather than from the 4 it set.
        manager.onAttachedToWindow(manager.recyclerRef.get());
        assertEquals(4, manager.getSpanCount());
    }

    @Test
    public void columnGridOnAPhoneKeepsItsSpanCount() {
        // Without the large qualifier, the span count given at construction is kept.
        assertEquals(3, columnGridAt1600().getSpanCount());
    }

    @Test
    public void adaptiveGridFitsColumnsWithinItsSpanBounds() {
        final Context context = RuntimeEnvironment.getApplication();
        // Width and expected span pairs for column width 100 and bounds 2..4: 1, 3 and 10 columns
        // fit, which become 2, 3 and 4.
        final int[][] widthsAndSpans = {{150, 2}, {320, 3}, {1000, 4}};
        for (final int[] row : widthsAndSpans) {
            final RecyclerView recycler = new RecyclerView(context);
            final GridLayoutManager manager = new AdaptiveGridLayoutManager(context, 2, 4, 100, 1f, 1f, false);
            recycler.setLayoutManager(manager);
            // An adapter with items is attached so that the layout pass runs.
            recycler.setAdapter(new Photogallery_1579750520_7f526ab482.PhotoAdapter(context, 10, null));
            // Measured and laid out at the exact width, so getWidth returns it.
            recycler.measure(MeasureSpec.makeMeasureSpec(row[0], MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY));
            recycler.layout(0, 0, row[0], 500);
            assertEquals(row[1], manager.getSpanCount());
        }
    }
}
