package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Animation listener that calls
 * {@link BaseTransientBottomBar#onViewShown()} when the animation ends.
 */
public final class SnackbarShowEndListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    public SnackbarShowEndListener(final BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    /**
     * Nothing happens at animation start. Only the end calls onViewShown().
     */
    @Override
    public final void onAnimationEnd(final Animator animator) {
        bar.onViewShown();
    }
}
