/*
 * Application subclass that installs multidex, counts started activities to tell one static
 * listener when the app enters or leaves the foreground, and caches the application context and
 * resources in static fields for code that has no Context. onCreate registers the lifecycle
 * callbacks first, then caches the handles, then runs the two init calls, so the static getters
 * return null until onCreate has run.
 */
package com.ixlerel.dev13937.app135408;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

public class AndromoApplication extends AirBopApplication {

    private static Context appContext;

    private static Resources appResources;

    /**
     * Raised in onActivityStarted and lowered in onActivityStopped; 0 means no activity is
     * currently started.
     */
    public int startedActivityCount = 0;

    public static ForegroundListener foregroundListener;

    public interface ForegroundListener {
        void onForegroundChanged(final boolean isForeground);
    }

    @Override
    protected void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so classes in secondary dex files can be loaded.
        android.support.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public final void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {}

            @Override
            public final void onActivityStarted(final Activity activity) {
                startedActivityCount++;
                // Only the 0 to 1 step notifies: A starting gives 1 and reports true, then B
                // starting gives 2 silently.
                if (startedActivityCount == 1 && foregroundListener != null) {
                    foregroundListener.onForegroundChanged(true);
                }
            }

            @Override
            public final void onActivityResumed(final Activity activity) {}

            @Override
            public final void onActivityPaused(final Activity activity) {}

            @Override
            public final void onActivityStopped(final Activity activity) {
                startedActivityCount--;
                // When A opens B, B starts before A stops, so the count goes 1, 2, 1 and only the
                // final stop to 0 reports false.
                if (startedActivityCount == 0 && foregroundListener != null) {
                    foregroundListener.onForegroundChanged(false);
                }
            }

            @Override
            public final void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {}

            @Override
            public final void onActivityDestroyed(final Activity activity) {}
        });
        appResources = getResources();
        appContext = getApplicationContext();
        AppInitializer.init();
        AdManager.init(this);
    }
    
    public static Resources getAppResources() {
        return appResources;
    }

    public static Context getAppContext() {
        return appContext;
    }

    static void setForeground(final boolean isForeground) {
        if (isForeground) {
            ForegroundTracker.start();
        } else {
            ForegroundTracker.stop(appContext);
        }
    }
}
