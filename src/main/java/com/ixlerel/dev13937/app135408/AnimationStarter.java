/*
 * Runnable that starts a stored animation on a view held only weakly, so a pending run does not
 * keep the view alive.
 */
package com.ixlerel.dev13937.app135408;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {

    private final WeakReference<View> viewRef;
    private final Animation animation;

    public AnimationStarter(final View view, final Animation animation) {
        this.viewRef = new WeakReference<>(view);
        this.animation = animation;
    }

    @Override
    public final void run() {
        final View view = this.viewRef.get();

        if (view == null || animation == null) {
            return;
        }

        // A GONE view is skipped, while an INVISIBLE one still gets the animation, since only GONE
        // is checked.
        if (view.getVisibility() == View.GONE) {
            return;
        }

        view.startAnimation(animation);
    }
}
