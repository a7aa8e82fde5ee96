package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Animation listener that calls
 * {@link BaseTransientBottomBar#onViewHidden()} when the animation ends.
 */
public final class SnackbarHideListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    /**
     * The int argument is not stored. Only the bar is kept.
     */
    public SnackbarHideListener(final BaseTransientBottomBar bar, int v) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        bar.onViewHidden();
    }
}
