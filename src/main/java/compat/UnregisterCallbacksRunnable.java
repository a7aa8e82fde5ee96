/*
 * Keeps the application and the listener so the removal can run later as a Runnable. After it
 * runs, the RecreateCallbacks gets no more lifecycle calls and can no longer stop the activity on
 * pause.
 */
package compat;

import android.app.Application;

/**
 * Removes a RecreateCallbacks from the application once the relaunch has been started.
 */
public final class UnregisterCallbacksRunnable implements Runnable {
    public final Application application;
    public final ActivityRestarter.RecreateCallbacks callbacks;

    public UnregisterCallbacksRunnable(Application application, ActivityRestarter.RecreateCallbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
