package state;

import android.content.Context;

/** Holds the context that a session Result is built from. */
public final class SessionState {
    public final Context config;

    public SessionState(Context config) {
        this.config = config;
    }
}
