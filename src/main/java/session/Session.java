/*
 * Holds two nested callback interfaces for message sessions and nothing else.
 */
package session;

/** The callbacks of a car message session. */
public final class Session {
    /** Handles one session; told when the session's ownership is lost. */
    public interface SessionHandler {
        /**
         * Called when this handler no longer owns its session.
         */
        void onLost();
    }

    /** Told when a message for its id arrives. */
    public interface SessionListener {
        /**
         * Takes no arguments, so the listener learns only that a message for its id arrived.
         */
        void onEvent();
    }
}
