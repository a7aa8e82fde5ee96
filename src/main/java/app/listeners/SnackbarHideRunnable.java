package app.listeners;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Runnable that calls
 * {@link BaseTransientBottomBar#b()}.
 */
public final class SnackbarHideRunnable implements Runnable {
    /**
     * Runnable form of the same b() call, for code that takes a task rather than an animation
     * listener.
     */
    public final BaseTransientBottomBar bar;

    public SnackbarHideRunnable(final BaseTransientBottomBar bar) {
        this.bar = bar;
    }
    @Override
    public final void run() {
        bar.b();
    }
}
