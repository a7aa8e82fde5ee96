package state;

/** Holds the session configuration that a Result is built from. */
public final class SessionState {
    public final Object config;

    public SessionState(Object config) {
        this.config = config;
    }
}
