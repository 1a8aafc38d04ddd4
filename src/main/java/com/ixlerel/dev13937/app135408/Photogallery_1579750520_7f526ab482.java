/*
 * Shows a grid of photos bundled as app assets and lets the user open one, share it, or use it as
 * wallpaper. onCreate sizes square thumbnails from the display, builds a grid RecyclerView and
 * binds PhotoAdapter, whose view holders report taps through onPhotoSelected and add wallpaper and
 * share items to a long-press context menu. onContextItemSelected handles those items: sharing
 * sends a content URI for the asset, while wallpaper first checks the external-storage write
 * permission and saves the position in selectedPosition so onRequestPermissionsResult can carry
 * on. Setting wallpaper either copies the asset into the public Pictures folder and offers it to a
 * "set as" chooser, or streams it straight to WallpaperManager. A receiver registered in onCreate
 * and unregistered in onDestroy shows a toast on the wallpaper-changed broadcast while
 * wallpaperPending is set.
 */
package com.ixlerel.dev13937.app135408;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1579750520_7f526ab482 extends AndromoActivity implements PhotoSelectListener {


    /**
     * Computed once when the class loads; it is static so the static nested view holder can read
     * it when deciding whether to add context-menu items.
     */
    private static boolean wallpaperEnabled = !ShareIntents.isWallpaperDisabled();
	
	private static boolean shareEnabled = true;
	
	/**
	 * -1 means the colour has not been looked up yet; onCreate fills it from OptionsMenuHandler.
	 */
	int themeColor = -1;
	
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	PhotoAdapter adapter;
	/**
	 * Adapter position picked for wallpaper, kept across the asynchronous permission request so
	 * onRequestPermissionsResult can use it.
	 */
	private int selectedPosition;
	/**
	 * Set to 2 before a permission request from the rationale dialog, matching the only code
	 * handled in onRequestPermissionsResult.
	 */
	int permissionRequestCode;
	
	@Override
	protected final String getScreenName() {
		return "Photo Index";
	}
	
	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Photogallery_1579750520_7f526ab482_activity_title);
	}
	
	@Override
	protected final boolean checkOption() {
		return helper.check(this, "none");
	}

	@Override
	protected final void setContentLayout() {
		setContentView(R.layout.photo_index_main);
	}
	
	@Override
	protected final boolean hasCustomBehavior() {
		return false;
	}
	
	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	@Override
    public final void reloadAds() {
        super.reloadAds();
        // Ads are reloaded into the same contentAdLayout container that onCreate fills.
        AdManager.loadAds(this, findViewById(R.id.contentAdLayout));
    }
	
	private Uri exportPhoto(int index, boolean exportAsWallpaper) {
		Uri sourceFileUri = null;
		String sourceFilePath = getPhotoPath(index);
		if (sourceFilePath == "") {
			return null;
		}
		sourceFileUri = Uri.parse(sourceFilePath);
		if (sourceFileUri == null) {
			return null;
		}
		
		Uri destFileUri = null;
		File destFile = null;

		String sourceFileName = sourceFileUri.getLastPathSegment();
		// The extension keeps its dot, so "beach.png" gives ".png".
		String extension = sourceFileName.substring(sourceFileName.lastIndexOf("."));
		String name = sourceFileName;
		
		// For wallpaper the base name becomes "wallpaper" with the source extension, so
		// "beach.png" exports as "wallpaper.png", then "wallpaper1.png" and so on. openSetAsDialog
		// passes wallpaperEnabled, which is always true by the time it gets here, so it always
		// takes this branch.
		if (exportAsWallpaper) {
			if (sourceFileName == null || "".equals(sourceFileName)) {
				name = "wallpaper";
				extension = ".jpg";
			} else {
				name = "wallpaper";
				extension =  sourceFileName.substring(sourceFileName.lastIndexOf("."));	
			}
		} else {
			if (sourceFileName == null || "".equals(sourceFileName)) {
				name = "image";
				extension = ".jpg";
			}
		}

		File picturesDir;
		// API 8 and later use the public pictures directory; older builds spell out the same
		// Pictures subfolder under external storage by hand.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			picturesDir = new File(Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_PICTURES), File.separator + "Hd Motorcross Wallpaper 4K 2020");
		} else {
			picturesDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Hd Motorcross Wallpaper 4K 2020");
		}

		if (!picturesDir.exists()) {
			picturesDir.mkdirs();
		}
		
		String newPath = picturesDir.getAbsolutePath();
		if (newPath != null) {
			newPath = uniqueFileName(newPath, name, extension);
		}
		
		if (newPath != null) {
			destFileUri = Uri.parse(newPath);
			if (destFileUri != null) {
				destFile = new File(destFileUri.getPath());
			}
		}
				
		if (destFile != null) {
			try {
				// The asset is opened through a file descriptor. The scan broadcast follows the
				// copy so MediaStore can index the new file, which getMediaUri later looks up by
				// path.
				copyAssetToFile(getResources().getAssets().openFd(sourceFilePath),
						destFile);
				Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destFileUri);
				sendBroadcast(scanIntent);
			} catch (IOException e) {
				e.printStackTrace();
				// No partial copy is left behind, so getMediaUri finds no file and nothing is offered.
				destFile.delete();
			}
		}
		
		return destFileUri;
	}
	
	/**
	 * Finds the MediaStore image row whose DATA column equals the file's absolute path and returns
	 * its content URI with the row id appended, such as …/images/media/42. With no match it
	 * inserts a row holding only the path if the file exists, and otherwise returns null. The
	 * cursor is closed on both branches.
	 */
	private static Uri getMediaUri(Context context, File file) {
		String filePath = file.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{ MediaStore.Images.ImageColumns._ID }, 
				MediaStore.Images.ImageColumns.DATA + "=? ",
				new String[]{ filePath }, null);
		if (cursor != null && cursor.moveToFirst()) {
			int imageId = cursor.getInt(cursor
					.getColumnIndex(MediaStore.MediaColumns._ID));
			cursor.close();
			return Uri.withAppendedPath(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					String.valueOf(imageId));
		} else {
			if (cursor != null) {
				cursor.close();
			}
			if (file.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.ImageColumns.DATA, filePath);
				return context.getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			} else {
				return null;
			}
		}
	}
	
	/**
	 * Tries name+ext, then name1+ext, name2+ext and so on until a name is free. With wallpaper.jpg
	 * and wallpaper1.jpg already present, it yields wallpaper2.jpg. The name is only free at the
	 * moment of the check.
	 */
	private static String uniqueFileName(String dir, String name, String ext) {
		String filename = name + ext;		
		File nf = new File(dir, filename);
		int i = 0;		
		while (nf.exists()) {
			i++;
			filename = name + i + ext;
			nf = new File(dir, filename);		
		}
		return "file://" + dir + File.separator + filename;
	}
	
	/**
	 * Inner class reading the outer wallpaperPending flag, so the toast appears only for changes
	 * this activity started. Clearing the flag keeps later broadcasts silent.
	 */
	final class WallpaperSetReceiver extends BroadcastReceiver {
		@Override
        public void onReceive(Context context, Intent intent) {
			if (!wallpaperPending) return;
			Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
			wallpaperPending = false;
        }
    };
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
	
	/**
	 * Streams the asset in 8 KB chunks until read returns -1. Both streams are closed in finally,
	 * and an IOException from copying or closing is printed and then rethrown to the caller.
	 */
	private static void copyAssetToFile(AssetFileDescriptor asset, File destFile) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new BufferedInputStream(asset.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(destFile));
			byte[] buf = new byte[8 * 1024];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;	
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}	
		}
	}
	
	/**
	 * Maps an index in the photo_files array to an asset path under the gallery folder. An empty
	 * entry yields "", which callers treat as no photo. The index must lie within the array.
	 */
	private String getPhotoPath(int index) {
		String sourceFilePath = "";
		String[] paths = getResources().getStringArray(R.array.Photogallery_1579750520_7f526ab482_photo_files);
		String path = paths[index];
		if (!"".equals(path)) {
			sourceFilePath = "Photogallery_1579750520_7f526ab482/gallery_0/" + path;
		}
		return sourceFilePath;
	}
	
	/**
	 * Set just before a direct WallpaperManager call so the receiver's toast fires, and reset when
	 * that call fails.
	 */
	private boolean wallpaperPending = false;
	private void setAsWallpaper(int index) {
		if (!wallpaperEnabled) return;
		
		// The chooser path is used on API 9 and later, or whenever WallpaperHelper.useChooser()
		// returns true. Otherwise the asset is written directly as the wallpaper.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.useChooser()) {

			openSetAsDialog(index);

		} else {

			// Older devices: set the wallpaper directly from the asset
			String sourceFilePath = getPhotoPath(index);
			if (sourceFilePath != "") {
				try {
					wallpaperPending = true;
					// The asset stream is closed in finally even when setStream throws.
					InputStream is = getResources().getAssets().open(sourceFilePath);
					try {
						WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
						wallpaperManager.setStream(is);
					} finally {
						is.close();
					}
				} catch (IOException ioe) {
					wallpaperPending = false;
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	
	/**
	 * Exports the photo, resolves a MediaStore content URI for it and sends ACTION_ATTACH_DATA
	 * through a chooser, granting read and write access to the URI.
	 */
	private void openSetAsDialog(int index) {
		if (!wallpaperEnabled) return;
		
		String sourceFilePath = getPhotoPath(index);
		if (sourceFilePath == "") {
			return;
		}
		Uri mediaUri = exportPhoto(index, wallpaperEnabled);
		File file = new File(mediaUri.getPath());
		Uri imageUri = getMediaUri(this, file); 
        if (imageUri != null) {
			try {
				Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
				intent.setDataAndType(imageUri, "image/*");
				intent.putExtra("mimeType", "image/*");
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
				// The chooser is started with NEW_TASK added.
				chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(chooserIntent);
			} catch (ActivityNotFoundException e) {
				if (WallpaperHelper.isAvailable()) {
					WallpaperHelper.launch(this);
				} else {
					// No "set as" handler: fall back to setting the wallpaper directly
					try {
						if (sourceFilePath != "") {
							try {
								wallpaperPending = true;
								InputStream is = getResources().getAssets().open(sourceFilePath);
								try {
									WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
									wallpaperManager.setStream(is);
								} finally {
									is.close();
								}
							} catch (IOException ioe) {
								wallpaperPending = false;
								Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
							}
						}
					} catch (NullPointerException npe) {}
				}	
			}
		}
	}
	
	/**
	 * A static class, so it holds no reference to the activity. Its rows come from the
	 * photo_index_files array, which is a separate array from the photo_files used by
	 * getPhotoPath, and the item count is that array's length.
	 */
	public static final class PhotoAdapter extends RecyclerView.Adapter {
		
		private final LayoutInflater inflater;
		Resources resources;
		String[] photoFiles;
			int arrayId = R.array.Photogallery_1579750520_7f526ab482_photo_index_files;
		private PhotoSelectListener listener;
		
		private int thumbSize;
		
		private ImageCache loader = null;

	    public PhotoAdapter(Context context, int thumbSize, PhotoSelectListener listener) {
			this.inflater = LayoutInflater.from(context);
	        this.loader = ImageCache.create(context);
	        this.resources = context.getResources();
			this.photoFiles = this.resources.getStringArray(arrayId);
			this.thumbSize = thumbSize;
			this.listener = listener;
	    }

		@Override
		public final int getItemCount() {
			return photoFiles.length;
		}

		
		/**
		 * The view is tagged with the asset path before loading. When the cache returns a drawable
		 * at once, it is shown and the tag is cleared; otherwise the tag keeps the path while cb
		 * is pending.
		 */
		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
			
			if (viewHolder != null && viewHolder.thumbnail != null) {
				String assetPath = "Photogallery_1579750520_7f526ab482/gallery_0/" + photoFiles[position];
				ImageLoadCallback cb = new ImageLoadCallback(viewHolder.thumbnail, assetPath);
				viewHolder.thumbnail.setTag(assetPath);
		        BitmapDrawable d = loader.load(assetPath, cb);
		        if (d != null) {
		        	viewHolder.thumbnail.setImageDrawable(d);
		        	viewHolder.thumbnail.setTag(null);
		        }
			 }
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Each holder receives the square thumbnail size chosen in onCreate.
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			return new PhotoViewHolder(v, this.thumbSize, listener);
		}
		
		/**
		 * Handles taps and long-press menus for one grid cell. The context menu is attached only
		 * when wallpaper or share is enabled.
		 */
		public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

			
	        ImageView thumbnail = null;
						
			private PhotoSelectListener listener;

	        public PhotoViewHolder(View itemView, int thumbSize, PhotoSelectListener listener) {
	            super(itemView);
				this.listener = listener;
				itemView.setOnClickListener(this);
				if (wallpaperEnabled || shareEnabled) {
	                itemView.setOnCreateContextMenuListener(this);
	            }
				thumbnail = itemView.findViewById(R.id.thumbnail);

				if (thumbnail != null) {
					// thumbSize is used for both width and height, which gives square cells in
					// pixels.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
				}
	        }
			
			@Override
			public final void onClick(View v) {
				if (listener != null) {
					// The adapter position is passed on unchanged, including RecyclerView's
					// NO_POSITION of -1 when the row is no longer bound.
					int position = getAdapterPosition();
					listener.onPhotoSelected(position); 
				}
			}

	        @Override
	        public final void onCreateContextMenu(ContextMenu menu, View v,
	                                              ContextMenu.ContextMenuInfo menuInfo) {
	        	// The menu item id carries the adapter position, and the group tells the action
	        	// apart: 1 is wallpaper and 3 is share. onContextItemSelected switches on the
	        	// group and reads the id as the position.
	        	int position = getAdapterPosition();
	            menu.setHeaderTitle(R.string.photo_context_menu_title);
	        	if (wallpaperEnabled) {
	                menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
	            } 
	            if (shareEnabled) {
	                menu.add(3, position, 0, R.string.photo_context_menu_share);
	            }
	        }
			
		}
	}
	
	private int lastIndex = -1;
	
	@Override
	public final void onPhotoSelected(int index) {
		Class<?> cls = null;
		try {
			cls = Class.forName("com.ixlerel.dev13937.app135408.Photogallery_1579750520_7f526ab482_Content");
			Intent intent = new Intent(this, cls);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", index);
			ActivityLauncher.start(this, intent);
		} catch (ClassNotFoundException e) {
		}
	}
	
	private int columnWidth = 0;
	
	private int columnCount = 0;
	
	/**
	 * 1 selects the grid with spacing decoration; 0 and any other value give a plain list.
	 */
	private int layoutMode = 1;
	
	private static AndromoActivity.Helper helper = new AndromoActivity.Helper();
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
		// Paired with unregisterReceiver in onDestroy.
		final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, filter);
		
		if (themeColor == -1) {
			themeColor = OptionsMenuHandler.getThemeColor(this);
		}

		setupActivity();
	
		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null) {	
			
			// Square thumbnails about a third of the shorter screen side, filling the full width
			WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			// A third of the shorter side, rounded up to a whole number of columns, then widened
			// to fill the width. For 1080x1920 this gives 360, so 3 columns of 360. For 1000x1800
			// it gives 333, and 1000/333.0 is just over 3, so 4 columns of 250.
			columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / columnWidth;
			if (columnCount < (display.getWidth() / (double) columnWidth)) {
				columnCount++;
			}		
			columnWidth = display.getWidth() / columnCount;
			
			recyclerView.setHasFixedSize(true);
			
			switch (layoutMode) {
				case 0: layoutManager = new LinearLayoutManager(this); break;
				case 1: layoutManager = new GridLayoutManager(this, columnCount); break;
				default: layoutManager = new LinearLayoutManager(this); break;
			}
			recyclerView.setLayoutManager(layoutManager);
	
			// The computed column width doubles as the square thumbnail size.
			adapter = new PhotoAdapter(this, columnWidth, this);
			
			if (layoutMode == 1) {
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
			}
			
			recyclerView.setAdapter(adapter);

		}
		
		AdManager.loadAds(this, findViewById(R.id.contentAdLayout));
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart() {
		super.onStart();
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
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		final int id = item.getItemId();
		// Items with id -1 are left to the base class.
		if (id == -1) {
			return super.onContextItemSelected(item);
		}
		switch (item.getGroupId()) {
	        case 1:
	            if (wallpaperEnabled) {
	            		    		
	            		// The request code and position are stored before the permission check
	            		// because a grant comes back later through onRequestPermissionsResult.
	            		permissionRequestCode = 2;
	            		
	            		selectedPosition = id;
	            		
	            		int permissionCheck = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	            		boolean canWriteToExternalStorage = (permissionCheck == PackageManager.PERMISSION_GRANTED);
	            		if (canWriteToExternalStorage) {
	            			setAsWallpaper(id);
	            		} else {
	            			// When a rationale is due, a dialog explains it: OK requests the
	            			// permission and Cancel does nothing. Otherwise the permission is
	            			// requested straight away with code 2.
	            			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
	            				String permissionDescription = getString(R.string.file_save_permission_request);
		            			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		            				@Override
		            				public final void onClick(DialogInterface dialog, int which) {
		            				switch (which){
		            					case DialogInterface.BUTTON_POSITIVE:
		            						ActivityCompat.requestPermissions(
		            							Photogallery_1579750520_7f526ab482.this, 
		            							new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 
		            							permissionRequestCode);
		            						break;

		            					case DialogInterface.BUTTON_NEGATIVE:
		            						break;
		            					}
		            				}
		            			};
		            			android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
		            			builder.setMessage(permissionDescription)
		            				.setPositiveButton(android.R.string.ok, dialogClickListener)
		            				.setNegativeButton(android.R.string.cancel, dialogClickListener)
		            				.create()
		            				.show();
			            	} else {
			            		ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
			    	    	}
            			}	
	            }
	            // The item counts as handled whether or not the wallpaper was set.
	            return true;
	        case 2:
	            return true;
	        case 3:
	            if (shareEnabled) {
	            		// Shares a content URI made of the provider authority plus the asset path,
	            		// such as …FileAssetProvider/<gallery folder>/beach.jpg. The type is
	            		// image/jpeg for every photo.
	            		Intent intent = new Intent(Intent.ACTION_SEND);
	            		intent.setType("image/jpeg");
	            		String sourceFilePath = getPhotoPath(id);
	            		if (sourceFilePath == "") {
	            			intent = null;
	            		} else {
							intent.putExtra(Intent.EXTRA_STREAM, 
								Uri.parse("content://com.ixlerel.dev13937.app135408.provider.FileAssetProvider/" + sourceFilePath));
	            			intent = Intent.createChooser(intent, getString(R.string.share_using));
	            		}
	            		if (intent != null) {
	            			startActivity(intent);
	            		}
	            }
	            return true;
	        default:
	            return super.onContextItemSelected(item);
	    }
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
		// A grant for the first permission resumes the wallpaper action for the saved
		// selectedPosition. A denial does nothing.
		case 2: {
			if (grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				setAsWallpaper(selectedPosition);
			}
			return;
		}
		default: {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			break;
		}
		}
	}
	
	
}
