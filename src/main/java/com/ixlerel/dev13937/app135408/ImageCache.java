/*
 * Loads bitmaps from the app's assets on a background thread and keeps them in a memory cache of
 * soft references. load answers a cache hit at once; on a miss it queues a Request and starts a
 * thread running the shared Loader, which drains the queue, decodes each asset within the texture
 * limits, stores the bitmap and posts the callback through mainHandler. Since mainHandler is made
 * in the constructor, callbacks run on the thread that called create.
 */
package com.ixlerel.dev13937.app135408;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageCache {

    final Cache cache;

    /**
     * Held weakly so queued work does not keep the context alive; once it is collected, pending
     * misses are dropped without a callback.
     */
    private WeakReference<Context> contextRef = null;

    final class Loader implements Runnable {
        @Override
        public final void run() {
            synchronized (this) {
                while (pendingRequests.size() > 0) {
                    final Request request = pendingRequests.remove(0);
                    // A null entry ends this pass, leaving any later requests queued for the next
                    // loader.
                    if (request == null) {
                        return;
                    }

                    // Both checks are needed: a key can remain after its soft reference is
                    // cleared, and get throws for an absent key.
                    if (cache.contains(request.url) && cache.get(request.url) != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public final void run() {
                                if (request.callback != null) {
                                    // Read again on the UI thread because the bitmap can be
                                    // reclaimed between the check and this post, in which case no
                                    // callback is made.
                                    final Bitmap bitmap = cache.get(request.url);
                                    if (bitmap != null) {
                                        request.callback.onLoaded(new BitmapDrawable(bitmap));
                                    }
                                }
                            }
                        });
                    } else {
                        Context context = null;
                        if (contextRef != null) {
                            context = contextRef.get();
                        }
                        if (context != null) {
               
                            try {
                                final InputStream is = context.getResources().getAssets().open(request.url);
                                try {
                                    // The limits are probed on a decode that finds none set; a
                                    // probe result of zero or less is ignored.
                                    if (!TextureLimits.hasLimits()) {
                                        final int maxTextureSize = TextureSizeProbe.getMaxTextureSize();
                                        if (maxTextureSize > 0) {
                                            TextureLimits.maxWidth = maxTextureSize;
                                            TextureLimits.maxHeight = maxTextureSize;
                                        }
                                    }
                                    final Bitmap bitmap = TextureLimits.decodeBitmap(is, TextureLimits.getMaxWidth(), TextureLimits.getMaxHeight());
                                    // A null result caches nothing and leaves the callback
                                    // uncalled.
                                    if (bitmap != null) {
                                        cache.put(request.url, bitmap);
                                        // Built with the context's resources so the drawable
                                        // carries their display density.
                                        final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                                        mainHandler.post(new Runnable() {
                                            @Override
                                            public final void run() {
                                                if (request.callback != null) {
                                                    request.callback.onLoaded(drawable);
                                                }
                                            }
                                        });
                                    }
                                } finally {
                                    // Closed in finally so the stream is released even when
                                    // decoding throws; an IOException from close falls to the
                                    // catch below.
                                    is.close();
                                }
                            } catch (final IOException ex) {
                                // the asset could not be read; the request is dropped
                            }
                        }
                    }
                }
            }
        }
    }

    protected interface Cache {

        Bitmap get(String url);

        void put(String url, Bitmap bitmap);

        boolean contains(String url);
    }

    protected static final class BitmapMemoryCache implements Cache {

        /**
         * Soft references let the VM reclaim bitmaps under memory pressure. The key stays in the
         * map, so contains can be true while get returns null. Synchronized, as the loader thread
         * puts while the UI thread reads.
         */
        private final Map<String, SoftReference<Bitmap>> bitmaps;

        public BitmapMemoryCache() {
            bitmaps = Collections.synchronizedMap(new HashMap<>());
        }

        /**
         * Precondition: the key must be present, since the map entry is dereferenced directly;
         * call contains first.
         */
        @Override
        public final Bitmap get(final String url) {
            return bitmaps.get(url).get();
        }

        @Override
        public final void put(final String url, final Bitmap bitmap) {
            bitmaps.put(url, new SoftReference<Bitmap>(bitmap));
        }

        @Override
        public final boolean contains(final String url) {
            return bitmaps.containsKey(url);
        }
    }

    /**
     * Runs on the thread that created the ImageCache, through mainHandler, and is not called for a
     * synchronous cache hit.
     */
    public interface LoadCallback {
        void onLoaded(BitmapDrawable image);
    }

    private static final String TAG = "com.ixlerel.dev13937.app135408.z";

    private final Handler mainHandler;
    /**
     * Synchronized, as load() adds on the UI thread while the loader removes.
     */
    private final List<Request> pendingRequests;
    private final Loader loader;

    /**
     * Replaced by a fresh thread on each load after the first, since a started Thread cannot be
     * restarted.
     */
    private Thread thread;

    private ImageCache(final Cache cache, final Context context) {
        // The no-argument Handler binds to the calling thread's Looper, so create must run on a
        // thread that has one.
        this.mainHandler = new Handler();
        this.loader = new Loader();
        this.thread = new Thread(loader);
        this.cache = cache;
        pendingRequests = Collections.synchronizedList(new ArrayList<>());
        contextRef = new WeakReference<>(context);
    }

    public static ImageCache create(final Context context) {
        return new ImageCache(new BitmapMemoryCache(), context);
    }

    /**
     * Returns the drawable at once on a hit and null on a miss: a first load("a.png", cb) returns
     * null and later calls cb, and a second load returns the cached drawable without calling cb. A
     * url already pending is queued again.
     */
    public final BitmapDrawable load(final String url, final LoadCallback callback) {
        if (cache.contains(url)) {
            final Bitmap cachedImage = cache.get(url);
            if (cachedImage != null) {
                return new BitmapDrawable(cachedImage);
            }
        }

        final Request r = new Request(url, callback);
        pendingRequests.add(r);

        // Starts a loader for each queued request: a running loader may be ending its pass and
        // miss this request, and Loader.run's lock makes loaders drain the queue in turn.
        if (thread.getState() == Thread.State.NEW) {
            thread.start();
        } else {
            thread = new Thread(loader);
            thread.start();
        }
        return null;
    }

    /**
     * Queue entry pairing an asset path with its callback; a null callback still lets loading fill
     * the cache.
     */
    final class Request {
        final String url;
        final LoadCallback callback;

        public Request(final String url, final LoadCallback callback) {
            this.url = url;
            this.callback = callback;
        }
    }
}
