/*
 * Declares the callback through which a loaded typeface is handed to its user.
 */
package fonts;

import android.graphics.Typeface;

/**
 * Font loading: a FontCallback gets the loaded typeface (delivered by app.ui.TaskRunnable kind 1).
 */
public final class FontLoader {
    /** Told when a typeface is ready. */
    public interface FontCallback {
        /**
         * A single method, so a lambda can serve as the callback.
         */
        void onTypefaceReady(Typeface typeface);
    }
}
