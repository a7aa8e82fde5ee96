/*
 * Pairs a context with a PrefsStore so the two travel as one argument; it only holds the
 * references it was given.
 */
package app.display;

import android.content.Context;

import app.util.PrefsStore;

/**
 * A context together with the app's settings, as the orientation and rotation code reads them.
 */
public final class SettingsContext {
    public final Context context;
    public final PrefsStore settings;

    public SettingsContext(Context context, PrefsStore settings) {
        this.context = context;
        this.settings = settings;
    }
}
