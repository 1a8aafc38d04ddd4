/*
 * Robolectric tests of the long-press menu on gallery thumbnails: sharing through the asset
 * content provider, exporting a photo to Pictures and offering it through a "Set as" chooser, the
 * storage permission flow, fallbacks when no app takes "Set as", error messages, and the
 * FileProvider. MediaStoreStandIn is registered under the "media" authority, so the app's
 * MediaStore inserts and queries land in its list, where the checks read them back. contextMenu,
 * items and choose drive the menu dialog by label, and each test opens the gallery with
 * GalleryTest.openGallery.
 */
package com.ixlerel.dev13937.app135408;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperShareTest {

    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Provider URI for the asset folder; a photo's URI is this plus its file name.
     */
    private static final String ASSET_URI = "content://com.ixlerel.dev13937.app135408.provider.FileAssetProvider/" + GalleryTest.FOLDER;

    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();
    /**
     * Registered under "media", MediaStore's authority, so MediaStore.Images URIs resolve to this
     * instance; each test instance gets a fresh one.
     */
    private final MediaStoreStandIn mediaStore = Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media").get();

    /**
     * MediaStore's images as the app's Android versions keep them: a row per file path. Robolectric's own
     * media provider refuses the _data column that the app writes, as Android 10 and later do.
     */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * A row's id is its index here, and rows are never removed.
         */
        final List<String> paths = new ArrayList<>();

        @Override
        public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] args, final String order) {
            final MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns._ID});
            if (paths.contains(args[0])) {
                // indexOf gives the first match, so a path inserted twice keeps its first id.
                cursor.addRow(new Object[]{paths.indexOf(args[0])});
            }
            return cursor;
        }

        @Override
        public Uri insert(final Uri uri, final ContentValues values) {
            // Stores the _data path; the returned id is its index, so the first insert returns id
            // 0.
            paths.add(values.getAsString(MediaStore.Images.ImageColumns.DATA));
            return ContentUris.withAppendedId(uri, paths.size() - 1);
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(final Uri uri) { return null; }
        /**
         * Deletes nothing, so a row outlives its file; the missing-photo test depends on that.
         */
        @Override public int delete(final Uri uri, final String selection, final String[] args) { return 0; }
        @Override public int update(final Uri uri, final ContentValues values, final String selection, final String[] args) { return 0; }
    }

    /** Long-presses the photo at position, as a user opens its context menu. */
    private static AlertDialog contextMenu(final Photogallery_1579750520_7f526ab482 gallery, final int position) {
        final RecyclerView recycler = gallery.findViewById(R.id.recycler);
        // performLongClick returns true only if a listener handled it, so a missing menu fails
        // here.
        assertTrue(recycler.findViewHolderForAdapterPosition(position).itemView.performLongClick());
        // Assumes the latest dialog is a framework AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static List<String> items(final AlertDialog menu) {
        final ListAdapter adapter = menu.getListView().getAdapter();
        final List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Menu labels are read from the list adapter's items as strings.
            items.add(adapter.getItem(i).toString());
        }
        return items;
    }

    private static void choose(final Photogallery_1579750520_7f526ab482 gallery, final int position, final String item) {
        final AlertDialog menu = contextMenu(gallery, position);
        // An unknown label gives index -1; idle then runs whatever the click posted.
        menu.getListView().performItemClick(null, items(menu).indexOf(item), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private byte[] asset(final String name) throws Exception {
        try (InputStream in = app.getAssets().open(GalleryTest.FOLDER + name)) {
            return in.readAllBytes();
        }
    }

    /** A file in the app's export folder, the one folder in Pictures. */
    private static File exported(final String name) {
        // Assumes Pictures holds exactly one folder, the export folder; listFiles gives null if
        // Pictures doesn't exist.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles()[0], name);
    }

    /** Checks that a "Set as" chooser started for the MediaStore row inserted last, whose file holds the photo. */
    private void assertSetAsOffered(final Photogallery_1579750520_7f526ab482 gallery, final File file, final String photo) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each call sees the next one
        // started.
        final Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals("Set as", chooser.getStringExtra(Intent.EXTRA_TITLE));
        final Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        // The export under test must be the last row inserted, so its id equals the list size
        // minus 1.
        final int row = mediaStore.paths.size() - 1;
        assertEquals(file.getAbsolutePath(), mediaStore.paths.get(row));
        // The "Set as" data must be the MediaStore URI of that row, not a file URI.
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row), setAs.getData());
        // The exported file must be byte-for-byte the asset.
        assertArrayEquals(asset(photo), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void longPressShowsTheContextMenu() throws Exception {
        final AlertDialog menu = contextMenu(GalleryTest.openGallery().get(), 0);
        assertEquals("Photo", shadowOf(menu).getTitle().toString());
        // The order of the labels matters, since choose clicks by index.
        assertEquals(List.of("Set as wallpaper", "Share"), items(menu));
    }

    @Test
    public void shareSendsThePhotoThroughTheAssetProvider() throws Exception {
        final Photogallery_1579750520_7f526ab482 gallery = GalleryTest.openGallery().get();
        // Position 0 is photo1.
        choose(gallery, 0, "Share");
        final Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        final Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Uri.parse(ASSET_URI + "photo1.jpg"), stream);

        final byte[] photo = asset("photo1.jpg");
        // A null projection must give all four columns; _data holds only the file name.
        try (Cursor cursor = resolver.query(stream, null, null, null, null)) {
            assertArrayEquals(new String[]{"_display_name", "_size", "mime_type", "_data"}, cursor.getColumnNames());
            assertTrue(cursor.moveToFirst());
            assertEquals("photo1.jpg", cursor.getString(0));
            assertEquals(photo.length, cursor.getLong(1));
            assertEquals("image/jpeg", cursor.getString(2));
            assertEquals("photo1.jpg", cursor.getString(3));
        }
        assertEquals("image/jpeg", resolver.getType(stream));
        try (InputStream in = resolver.openInputStream(stream)) {
            assertArrayEquals(photo, in.readAllBytes());
        }
    }

    @Test
    public void setAsWallpaperExportsThePhotoAndOffersSetAs() throws Exception {
        // Granted before the gallery opens, so no permission request is made.
        shadowOf(app).grantPermissions(WRITE);
        final Photogallery_1579750520_7f526ab482 gallery = GalleryTest.openGallery().get();
        choose(gallery, 1, "Set as wallpaper");
        // Position 1 is photo2, exported as wallpaper.jpg.
        assertSetAsOffered(gallery, exported("wallpaper.jpg"), "photo2.jpg");
        choose(gallery, 0, "Set as wallpaper");
        // The second export doesn't overwrite the first: it writes wallpaper1.jpg and adds a new
        // last row.
        assertSetAsOffered(gallery, exported("wallpaper1.jpg"), "photo1.jpg");
    }

    @Test
    public void withoutThePermissionItIsAskedForAndAGrantResumes() throws Exception {
        final Photogallery_1579750520_7f526ab482 gallery = GalleryTest.openGallery().get();
        // Without the permission, choosing asks for it with request code 2 and starts the system
        // request screen.
        choose(gallery, 2, "Set as wallpaper");
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(gallery).getNextStartedActivity().getAction());

        // With a rationale due, the app shows its message first and asks again only after the
        // positive button.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        choose(gallery, 2, "Set as wallpaper");
        final android.support.v7.app.AlertDialog rationale = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.file_save_permission_request), ((android.widget.TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        // Kept to check by identity that the button makes a new request rather than reusing the
        // first.
        final Object firstRequest = shadowOf(gallery).getLastRequestedPermission();
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(firstRequest, shadowOf(gallery).getLastRequestedPermission());
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);

        // A denial starts nothing.
        gallery.onRequestPermissionsResult(2, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(gallery).getNextStartedActivity());
        shadowOf(app).grantPermissions(WRITE);
        // A grant resumes the export for the position chosen last, position 2, which is photo3.
        gallery.onRequestPermissionsResult(2, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertSetAsOffered(gallery, exported("wallpaper.jpg"), "photo3.jpg");
    }

    /**
     * Keeps the stream the app sets as wallpaper. Robolectric 4.18.1's own WallpaperManager shadow can't load on
     * SDK 35: it names android.app.wallpaper.WallpaperDescription, which SDK 36 brought.
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperManagerStandIn {
        /**
         * Static so the test can read what the shadow instance received.
         */
        static byte[] wallpaper;

        @Implementation
        protected int setStream(final InputStream data, final Rect visibleCropHint, final boolean allowBackup, final int which) throws IOException {
            // Reads the whole stream; the returned 1 stands for a wallpaper id.
            wallpaper = data.readAllBytes();
            return 1;
        }
    }

    @Test
    @Config(shadows = WallpaperManagerStandIn.class)
    public void withNoSetAsAppTheWallpaperIsSetDirectlyOrBySystemScreen() throws Exception {
        shadowOf(app).grantPermissions(WRITE);
        // With checkActivities on, startActivity throws ActivityNotFoundException for intents no
        // activity resolves; this test expects the app then sets the wallpaper itself.
        shadowOf(app).checkActivities(true);
        final Photogallery_1579750520_7f526ab482 gallery = GalleryTest.openGallery().get();
        choose(gallery, 0, "Set as wallpaper");
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertArrayEquals(asset("photo1.jpg"), WallpaperManagerStandIn.wallpaper);
        // The first WALLPAPER_CHANGED broadcast must show the toast.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // A second broadcast adds no toast, so the count stays at 1.
        assertEquals(1, ShadowToast.shownToastCount());

        // Makes ACTION_SET_WALLPAPER resolvable, and with it the app must start that screen
        // instead of setting the wallpaper directly.
        final ResolveInfo systemScreen = new ResolveInfo();
        systemScreen.activityInfo = new ActivityInfo();
        systemScreen.activityInfo.packageName = "com.android.wallpaper";
        systemScreen.activityInfo.name = "com.android.wallpaper.SetWallpaper";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), systemScreen);
        choose(gallery, 1, "Set as wallpaper");
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(gallery).getNextStartedActivity().getAction());
    }

    /** The gallery as it is when its photo list names a photo that its assets lack. */
    public static class PhotoMissingGallery extends Photogallery_1579750520_7f526ab482 {
        /**
         * Off while the gallery is set up, so it loads the real photo list.
         */
        boolean photoMissing;

        @Override
        public Resources getResources() {
            final Resources resources = super.getResources();
            // When on, returns resources with the same assets, metrics and configuration whose
            // getStringArray gives only "missing.jpg" for any id.
            return !photoMissing ? resources : new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                @Override
                public String[] getStringArray(final int id) {
                    return new String[]{"missing.jpg"};
                }
            };
        }
    }

    @Test
    public void unreadablePhotosFailWithTheirMessages() throws Exception {
        try {
            // Opening a missing asset must throw FileNotFoundException whose message holds the
            // full URI.
            resolver.openInputStream(Uri.parse(ASSET_URI + "missing.jpg"));
            fail();
        } catch (final FileNotFoundException e) {
            assertEquals("Unable to open " + ASSET_URI + "missing.jpg", e.getMessage());
        }
        // Without the asset's size, the size column is left out.
        try (Cursor cursor = resolver.query(Uri.parse(ASSET_URI + "missing.jpg"), null, null, null, null)) {
            // Column order stays the same, just without _size.
            assertArrayEquals(new String[]{"_display_name", "mime_type", "_data"}, cursor.getColumnNames());
        }

        shadowOf(app).grantPermissions(WRITE);
        final PhotoMissingGallery gallery = Robolectric.buildActivity(PhotoMissingGallery.class).setup().get();
        // Waits only for three rows, not for images.
        GalleryTest.idleUntil(() -> ((RecyclerView) gallery.findViewById(R.id.recycler)).getChildCount() == 3);
        // A first export of a real photo creates the MediaStore row that the next export finds.
        choose(gallery, 0, "Set as wallpaper");
        // The MediaStore row outlives its file, so the next export's "Set as" chooser is tried, and fails.
        assertTrue(exported("wallpaper.jpg").delete());
        // Set after setup, so only later string-array reads see the missing photo.
        gallery.photoMissing = true;
        shadowOf(app).checkActivities(true);
        choose(gallery, 0, "Set as wallpaper");
        // The failed export must end in this toast.
        assertEquals("Could not set the wallpaper", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fileProviderServesFilesUnderItsPaths() throws Exception {
        final File file = new File(app.getFilesDir(), "note.txt");
        Files.write(file.toPath(), "saved".getBytes());
        final Uri uri = FileProvider.getUriForFile(app, "com.ixlerel.dev13937.app135408.fileprovider", file);
        // The URI is the authority, then the path name files, then the file name.
        assertEquals("content://com.ixlerel.dev13937.app135408.fileprovider/files/note.txt", uri.toString());
        try (InputStream in = resolver.openInputStream(uri)) {
            assertEquals("saved", new String(in.readAllBytes()));
        }
    }
}
