/*
 * Creates a temporary EGL display connection, a 1x1 pbuffer surface and an OpenGL ES 2 context,
 * makes them current, reads GL_MAX_TEXTURE_SIZE, then tears everything down. Any failed step
 * yields 0, the value TextureLimits treats as unknown.
 */
package com.ixlerel.dev13937.app135408;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Build;

/**
 * Asks the device's OpenGL ES driver, through a throw-away EGL context, for its largest texture.
 */
final class TextureSizeProbe {

    private TextureSizeProbe() { }

    /**
     * Returns GL_MAX_TEXTURE_SIZE, or 0 where the device can't tell.
     */
    static int getMaxTextureSize() {
        // EGL14 arrived in Android 4.2; the app's minSdk is 14.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return 0;
        }
        final EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        final int[] version = new int[2];
        // The version array receives the major and minor numbers at offsets 0 and 1; they are not
        // read afterwards.
        if (display == null || display == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(display, version, 0, version, 1)) {
            return 0;
        }
        try {
            final EGLConfig[] configs = new EGLConfig[1];
            final int[] configCount = new int[1];
            // A pbuffer-capable ES2 config is needed because there is no window to draw to.
            final int[] configAttribs = {EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE};
            // Only one config is requested; a count of 0 means none matched.
            if (!EGL14.eglChooseConfig(display, configAttribs, 0, configs, 0, 1, configCount, 0) || configCount[0] == 0) {
                return 0;
            }
            final EGLSurface surface = EGL14.eglCreatePbufferSurface(display, configs[0], new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
            final EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
            final int[] size = new int[1];
            // glGetIntegerv needs a current context; if binding fails, size keeps its initial 0.
            if (EGL14.eglMakeCurrent(display, surface, surface, context)) {
                GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, size, 0);
                // Unbinding first lets the destroy calls below release the context and surface at
                // once, rather than when they stop being current.
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            }
            EGL14.eglDestroyContext(display, context);
            EGL14.eglDestroySurface(display, surface);
            return size[0];
        } finally {
            // Runs on every path after eglInitialize succeeded, including the early return when no
            // config matched.
            EGL14.eglTerminate(display);
        }
    }
}
