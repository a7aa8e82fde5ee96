package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Animation listener that calls
 * {@link BaseTransientBottomBar#onViewShown()} when the animation ends.
 */
public final class SnackbarShowListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    public SnackbarShowListener(final BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        // The getClass() calls make a null bar fail here; a set bar needs nothing at the start.
        // onAnimationEnd still calls onViewShown() independently.
        bar.getClass();
        bar.getClass();
        bar.getClass();
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        bar.onViewShown();
    }
}
