package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Animation listener that calls
 * {@link BaseTransientBottomBar#onViewHidden()} when the animation ends.
 */
public final class SnackbarHideAnimListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    /**
     * The int argument is not stored. Only the bar is kept.
     */
    public SnackbarHideAnimListener(final BaseTransientBottomBar bar, int v) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        // The getClass() calls make a null bar fail here; a set bar needs nothing at the start.
        bar.getClass();
        bar.getClass();
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        bar.onViewHidden();
    }
}
