/*
 * Routes AndromoApplication's foreground changes back into its own setForeground by storing an
 * anonymous listener in a static field; only changes reported after init reach it.
 */
package com.ixlerel.dev13937.app135408;

/**
 * Hands AndromoApplication the listener that passes its foreground changes on to setForeground.
 */
final class AppInitializer {

    private AppInitializer() { }

    static void init() {
        AndromoApplication.foregroundListener = new AndromoApplication.ForegroundListener() {
            @Override
            public final void onForegroundChanged(final boolean isForeground) {
                AndromoApplication.setForeground(isForeground);
            }
        };
    }
}
