/*
 * Content provider that serves files from the app's assets by URI path and reports each one as
 * image/jpeg. query returns a one-row cursor with name, MIME type and, when the asset length can
 * be read, size; openAssetFile and openTypedAssetFile return a descriptor from
 * AssetManager.openFd. Insert, delete, update and openFile do nothing.
 */
package com.ixlerel.dev13937.app135408;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    /**
     * Set in onCreate from the context's assets and used for every lookup.
     */
    private AssetManager mgr;
    private static String getOpenErrorMessage(Uri uri) {
        // Formats the unable_to_open_file string with the URI through the application's cached
        // resources.
        return(AndromoApplication.getAppResources().getString(R.string.unable_to_open_file, uri));
    }
    public FileAssetProvider() { }
    @Override
    public boolean onCreate() {
        mgr=getContext().getAssets();
        return(true);
    }
    @Override
    public Cursor query(final Uri uri, final String[] projection,
                        final String selection, final String[] selectionArgs,
                        final String sortOrder) {
        long size = 0;
        try {
            // The leading slash is dropped, so the URI path /images/a.jpg maps to the asset
            // images/a.jpg.
            final String assetPath = uri.getPath().substring(1);
            final AssetFileDescriptor afd;
            if (assetPath != null && (afd = mgr.openFd(assetPath)) != null) {
                // openFd throws IOException for assets stored compressed, which leaves size at 0.
                size = afd.getLength();
                try {
                    // Only the length is needed, so the descriptor is closed at once and close
                    // errors are ignored.
                    afd.close();
                } catch (IOException ignored) {
                }
            }
        } catch (IOException ignored) {
        }
        // Size 0 means the length could not be read, so the SIZE column is left out rather than
        // reported as 0.
        final String[] cols = size == 0L ?
                new String[]{OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA} :
                new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        final MatrixCursor c = new MatrixCursor(cols);
        c.addRow(size == 0L ?
                new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()} :
                new Object[]{uri.getLastPathSegment(), size, "image/jpeg", uri.getLastPathSegment()});
        return(c);
    }
    @Override
    public String getType(Uri uri) {
        // Fixed whatever the URI, matching the type query reports.
        return "image/jpeg";
    }
    @Override
    public Uri insert(Uri url, ContentValues initialValues) {
        return(null);
    }
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return(0);
    }
    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return(0);
    }
    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode)
            throws FileNotFoundException {
        final String assetPath = uri.getPath().substring(1);
        final AssetFileDescriptor afd;
        if (assetPath == null) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
        try {
            // A missing or compressed asset surfaces to the caller as FileNotFoundException
            // carrying the localized message.
            afd = mgr.openFd(assetPath);
        } catch (final IOException e) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
        return afd;
    }
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return (null);
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts)
            throws FileNotFoundException {
        final String assetPath = uri.getPath().substring(1);
        if (assetPath == null) {
            throw(new FileNotFoundException(getOpenErrorMessage(uri)));
        }
        final AssetFileDescriptor afd;
        try {
            afd = mgr.openFd(assetPath);
        } catch (final IOException e) {
            throw(new FileNotFoundException(getOpenErrorMessage(uri)));
        }
        return(afd);
    }

}
