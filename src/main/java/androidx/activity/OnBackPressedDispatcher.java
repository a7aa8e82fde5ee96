/*
 * Passes every back press straight to the fallback given at construction; it holds no callbacks,
 * so nothing here can intercept a press.
 */
package androidx.activity;

/**
 * Handles a back press for its owner; with no callbacks of its own it runs the owner's default
 * back handling.
 */
public final class OnBackPressedDispatcher {

    public final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /** A back press. */
    public final void onBackPressed() {
        fallback.run();
    }
}
