/*
 * Once it runs, RecreateCallbacks.token holds the activity's token; until then, onActivityPaused
 * ignores that activity's pauses.
 */
package compat;

/**
 * Binds the relaunching activity's token to its RecreateCallbacks.
 */
public final class BindTokenRunnable implements Runnable {
    public final ActivityRestarter.RecreateCallbacks callbacks;
    public final Object token;

    public BindTokenRunnable(ActivityRestarter.RecreateCallbacks callbacks, Object token) {
        this.callbacks = callbacks;
        this.token = token;
    }

    @Override
    public final void run() {
        callbacks.token = token;
    }
}
