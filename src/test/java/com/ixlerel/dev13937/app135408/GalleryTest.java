/*
 * Robolectric tests that open the photo gallery screen, wait for its background thumbnail loads by
 * polling the main looper, and then check the grid, the thumbnail sizes, the image cache, the
 * detail screen, teardown, AspectRatioImageView measuring, decodeBitmap subsampling,
 * AnimationStarter and AudioItem parceling. The helpers openGallery, idleUntil, thumbnail and
 * FOLDER are static and package-visible, so WallpaperShareTest reuses them. TextureLimits.maxWidth
 * and maxHeight are static state shared by every test in the JVM, so the cache test sets them and
 * puts them back to 0 when it ends.
 */
package com.ixlerel.dev13937.app135408;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Asset folder that holds photo1.jpg, photo2.jpg and photo3.jpg; WallpaperShareTest also
     * builds its provider URI from it.
     */
    static final String FOLDER = "Photogallery_1579750520_7f526ab482/gallery_0/";

    /** Runs the main looper until done holds, while background loaders work. */
    static void idleUntil(final BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms each, so about five seconds; the condition is checked before
        // every round, so a condition that already holds costs no sleep.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // The sleep gives background loaders time to post their results, and idle then runs
            // whatever they posted to the main looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The loop ends either when done holds or when the rounds run out, so this final check is
        // what turns a timeout into a failure.
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Builds the gallery through create, start and resume, then blocks until three rows are laid
     * out and the last thumbnail has an image; callers rely on positions 0 to 2 having bound
     * holders.
     */
    static ActivityController<Photogallery_1579750520_7f526ab482> openGallery() throws InterruptedException {
        final ActivityController<Photogallery_1579750520_7f526ab482> gallery =
                Robolectric.buildActivity(Photogallery_1579750520_7f526ab482.class).setup();
        final RecyclerView recycler = gallery.get().findViewById(R.id.recycler);
        // The && stops before thumbnail is called while fewer than three children exist, which
        // keeps the holder lookup from returning null.
        idleUntil(() -> recycler.getChildCount() == 3 && thumbnail(recycler, 2).getDrawable() != null);
        return gallery;
    }

    static ImageView thumbnail(final RecyclerView recycler, final int position) {
        // Throws NullPointerException when no holder is bound at position.
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail);
    }

    private static Bitmap bitmap(final ImageView view) {
        // Assumes the thumbnail's drawable is a BitmapDrawable; any other drawable gives a
        // ClassCastException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void galleryShowsEachPhotoInAGridThatFillsTheScreen() throws Exception {
        final Photogallery_1579750520_7f526ab482 gallery = openGallery().get();
        assertEquals("Photos", gallery.getTitle());
        final RecyclerView recycler = gallery.findViewById(R.id.recycler);
        // Robolectric's screen is 320x470: a third of 320 is 106, so 4 columns of 80 fill the width.
        assertEquals(4, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        // Expected bitmap width and height per position: photo1 is 240x160, photo2 160x240, photo3
        // 200x200.
        final int[][] sizes = {{240, 160}, {160, 240}, {200, 200}};
        for (int i = 0; i < 3; i++) {
            final ImageView thumbnail = thumbnail(recycler, i);
            assertEquals(80, thumbnail.getLayoutParams().width);
            assertEquals(sizes[i][0], bitmap(thumbnail).getWidth());
            assertEquals(sizes[i][1], bitmap(thumbnail).getHeight());
            // These tests read a null tag as the sign that the view's load has ended, as the waits
            // on tags further down also do.
            assertNull(thumbnail.getTag());
        }
    }

    @Test
    public void aViewRecycledBeforeItsLoadEndsKeepsTheNewerPhoto() throws Exception {
        final Photogallery_1579750520_7f526ab482 gallery = openGallery().get();
        // A second adapter outside the recycler lets the test bind holders in any order it needs;
        // its holders are never attached.
        final Photogallery_1579750520_7f526ab482.PhotoAdapter adapter = new Photogallery_1579750520_7f526ab482.PhotoAdapter(gallery, 80, gallery);
        final RecyclerView recycler = gallery.findViewById(R.id.recycler);
        final RecyclerView.ViewHolder[] holders = new RecyclerView.ViewHolder[3];
        final ImageView[] thumbnails = new ImageView[3];
        for (int i = 0; i < 3; i++) {
            // Each holder gets its own thumbnail view, with view type 0.
            holders[i] = adapter.onCreateViewHolder(recycler, 0);
            thumbnails[i] = holders[i].itemView.findViewById(R.id.thumbnail);
        }
        // Binding position 1 first and waiting for it puts photo2 into the cache before the race
        // below.
        adapter.onBindViewHolder(holders[1], 1);
        idleUntil(() -> thumbnails[1].getTag() == null);
        // holder 0 waits for photo1, then is recycled to photo2, which is cached and shows at once.
        adapter.onBindViewHolder(holders[0], 0);
        // Holder 0 is rebound before photo1's load for it has ended, so that load finishes late on
        // a view that now shows a different photo.
        adapter.onBindViewHolder(holders[0], 1);
        adapter.onBindViewHolder(holders[2], 2);
        // Loads end in order, so photo1's has ended once photo3's has.
        idleUntil(() -> thumbnails[2].getTag() == null);
        // 160 is photo2's width; photo1 is 240 wide, so 240 here would mean the stale load
        // replaced the newer photo.
        assertEquals(160, bitmap(thumbnails[0]).getWidth());
    }

    @Test
    public void imageCacheDecodesOnceAndFitsTheTextureLimits() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        final List<String> loaded = new ArrayList<>();
        final List<BitmapDrawable> drawables = new ArrayList<>();
        // Zero limits count as unknown, so decoding keeps the full size.
        TextureLimits.maxWidth = 0;
        TextureLimits.maxHeight = 0;
        final ImageCache cache = ImageCache.create(context);
        // A missing asset gives null and its callback never runs; loaded stays empty, as the
        // checks further down confirm.
        assertNull(cache.load(FOLDER + "missing.jpg", image -> loaded.add("missing")));
        // The first load of a photo returns null and hands the drawable over later through the
        // callback.
        assertNull(cache.load(FOLDER + "photo1.jpg", image -> drawables.add(image)));
        idleUntil(() -> drawables.size() == 1);
        // The probe can't tell under Robolectric, so the limits stay unknown and the default applies.
        assertFalse(TextureLimits.hasLimits());
        assertEquals(240, drawables.get(0).getBitmap().getWidth());
        assertTrue(loaded.isEmpty());
        // A cached photo comes back at once as the return value, with the same Bitmap instance,
        // and its callback is not called.
        final BitmapDrawable cached = cache.load(FOLDER + "photo1.jpg", image -> loaded.add("again"));
        assertSame(drawables.get(0).getBitmap(), cached.getBitmap());

        // photo2 is 160x240: halving gives 80x120, still taller than 100, so it is halved again to
        // the expected 40x60.
        TextureLimits.maxWidth = 100;
        TextureLimits.maxHeight = 100;
        assertNull(cache.load(FOLDER + "photo2.jpg", image -> drawables.add(image)));
        idleUntil(() -> drawables.size() == 2);
        assertEquals(40, drawables.get(1).getBitmap().getWidth());
        assertEquals(60, drawables.get(1).getBitmap().getHeight());
        assertTrue(loaded.isEmpty());
        // Restored so other tests decode with unknown limits.
        TextureLimits.maxWidth = 0;
        TextureLimits.maxHeight = 0;
    }

    @Test
    public void tapOpensThePhotoDecodedByGlideAndUpLeaves() throws Exception {
        final Photogallery_1579750520_7f526ab482 gallery = openGallery().get();
        final RecyclerView recycler = gallery.findViewById(R.id.recycler);
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        final Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Photogallery_1579750520_7f526ab482_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("index_position", -1));

        // Built from the started intent so the content screen receives the same index_position
        // extra.
        final Photogallery_1579750520_7f526ab482_Content content =
                Robolectric.buildActivity(Photogallery_1579750520_7f526ab482_Content.class, started).setup().get();
        final View photo = content.findViewById(R.id.photo);
        assertTrue(photo instanceof AspectRatioImageView);
        idleUntil(() -> ((ImageView) photo).getDrawable() != null);
        final Bitmap bitmap = ((GlideBitmapDrawable) ((ImageView) photo).getDrawable()).getBitmap();
        // photo2 is 160x240; Glide fits it to the view, keeping its aspect ratio.
        assertEquals(1.5, bitmap.getHeight() / (double) bitmap.getWidth(), 0.02);
        // The Glide result must use 32-bit ARGB, not a smaller format.
        assertEquals(Bitmap.Config.ARGB_8888, bitmap.getConfig());

        // Up is android.R.id.home; the screen must finish on it.
        shadowOf(content).clickMenuItem(android.R.id.home);
        assertTrue(content.isFinishing());
    }

    @Test
    public void leavingTheGalleryDetachesTheRecyclerAndDropsItsAdapter() throws Exception {
        final ActivityController<Photogallery_1579750520_7f526ab482> gallery = openGallery();
        final RecyclerView recycler = gallery.get().findViewById(R.id.recycler);
        assertTrue(recycler instanceof DetachingRecyclerView);
        assertTrue(recycler.getParent() instanceof MaxTextureSizeLinearLayout);
        assertNotNull(recycler.getAdapter());
        // Runs the lifecycle in order from pause to destroy, as leaving the screen does.
        gallery.pause().stop().destroy();
        assertFalse(recycler.isAttachedToWindow());
        assertNull(recycler.getAdapter());
    }

    /**
     * Builds an AspectRatioImageView with the given mode and ratios and a 200x100 drawable, nested
     * two levels below an ancestor with id recycler, measures it with the given specs and returns
     * width and height.
     */
    private static int[] measure(final String mode, final float widthRatio, final float heightRatio, final int widthSpec, final int heightSpec) {
        final Context context = RuntimeEnvironment.getApplication();
        final AspectRatioImageView view = new AspectRatioImageView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.aspectMode, mode)
                .addAttribute(R.attr.aspectParentId, "@id/recycler")
                .addAttribute(R.attr.aspectWidthRatio, String.valueOf(widthRatio))
                .addAttribute(R.attr.aspectHeightRatio, String.valueOf(heightRatio))
                .build());
        final ShapeDrawable drawable = new ShapeDrawable();
        drawable.setIntrinsicWidth(200);
        drawable.setIntrinsicHeight(100);
        view.setImageDrawable(drawable);
        final FrameLayout ancestor = new FrameLayout(context);
        // aspectParentId points at this id, so this FrameLayout is the ancestor whose size caps
        // the view.
        ancestor.setId(R.id.recycler);
        // The ancestor is never measured or laid out, so its 400x300 exists only in these
        // LayoutParams.
        ancestor.setLayoutParams(new FrameLayout.LayoutParams(400, 300));
        final FrameLayout parent = new FrameLayout(context);
        ancestor.addView(parent);
        parent.addView(view);
        // Only the view itself is measured; the two FrameLayouts keep no measured size.
        view.measure(widthSpec, heightSpec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    @Test
    public void aspectRatioImageViewSizesFromTheDrawableWithinTheAncestorCap() {
        // The drawable is 2:1, so each result below follows from that ratio and the specs.
        final int exactly400 = MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY);
        final int atMost1000 = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST);
        final int atMost300 = MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST);
        // 1: height from width; 2: width from height; 3: fit inside both.
        assertArrayEquals(new int[]{400, 200}, measure("1", 1f, 1f, exactly400, atMost1000));
        // An exact height of 300 gives a width of 600, and the AT_MOST 1000 width allows it.
        assertArrayEquals(new int[]{600, 300}, measure("2", 1f, 1f, atMost1000, MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY)));
        // Inside 300x300 the width binds first: 300 wide gives 150 high.
        assertArrayEquals(new int[]{300, 150}, measure("3", 1f, 1f, atMost300, atMost300));
        // The ancestor (400x300) caps the limits at half its size: 200x150 holds 200x100.
        assertArrayEquals(new int[]{200, 100}, measure("3", 0.5f, 0.5f, atMost1000, atMost1000));
        // A cap larger than the limits leaves them.
        assertArrayEquals(new int[]{300, 150}, measure("3", 2f, 2f, atMost300, atMost300));
    }

    /**
     * Wraps JUnit's check so a failure reads as two sizes, such as "400x200 != 300x150".
     */
    private static void assertArrayEquals(final int[] expected, final int[] actual) {
        org.junit.Assert.assertArrayEquals(expected[0] + "x" + expected[1] + " != " + actual[0] + "x" + actual[1], expected, actual);
    }

    @Test
    public void decodeBitmapSubSamplesByPowersOfTwoUntilItFits() throws Exception {
        // Each row is max width, max height and expected width: 240x160 fits as it is; a 239 limit
        // halves to 120; 100x100 needs a quarter, 60; a 50 width needs an eighth, 30.
        final int[][] limitsAndSizes = {{240, 160, 240}, {239, 160, 120}, {100, 100, 60}, {50, 1000, 30}};
        for (final int[] row : limitsAndSizes) {
            // A fresh stream per row, since decoding reads the stream to its end.
            try (InputStream is = RuntimeEnvironment.getApplication().getAssets().open(FOLDER + "photo1.jpg")) {
                assertEquals(row[2], TextureLimits.decodeBitmap(is, row[0], row[1]).getWidth());
            }
        }
    }

    @Test
    public void animationStarterSkipsGoneAndCollectedViews() {
        final View view = new View(RuntimeEnvironment.getApplication());
        final AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        view.setVisibility(View.GONE);
        new AnimationStarter(view, animation).run();
        assertNull(view.getAnimation());
        // With a null view, run must return without throwing.
        new AnimationStarter(null, animation).run();
        view.setVisibility(View.INVISIBLE);
        // Only GONE is skipped; INVISIBLE still receives the animation.
        new AnimationStarter(view, animation).run();
        assertSame(animation, view.getAnimation());
    }

    @Test
    public void audioItemCrossesAParcelEmpty() {
        final Parcel parcel = Parcel.obtain();
        // Reads from a parcel with no data, which must still yield an item.
        final AudioItem item = AudioItem.CREATOR.createFromParcel(parcel);
        item.writeToParcel(parcel, 0);
        // A size of 0 proves writeToParcel writes nothing.
        assertEquals(0, parcel.dataSize());
        assertNotNull(AudioItem.CREATOR.createFromParcel(parcel));
        // newArray must give an array of exactly the requested length.
        assertEquals(2, AudioItem.CREATOR.newArray(2).length);
        // Parcels are pooled, so this one is returned after use.
        parcel.recycle();
    }
}
