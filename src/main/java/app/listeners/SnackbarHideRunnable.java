package app.listeners;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Runnable that calls
 * {@link BaseTransientBottomBar#onViewHidden()}.
 */
public final class SnackbarHideRunnable implements Runnable {
    /**
     * Runnable form of the same onViewHidden() call, for code that takes a task, not an animation
     * listener.
     */
    public final BaseTransientBottomBar bar;

    public SnackbarHideRunnable(final BaseTransientBottomBar bar) {
        this.bar = bar;
    }
    @Override
    public final void run() {
        bar.onViewHidden();
    }
}
