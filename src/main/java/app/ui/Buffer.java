/*
 * A stateless callback whose three calls follow an action mode from the request, through its
 * start, to its end.
 */
package app.ui;

/**
 * Told when a window starts, starts showing, or finishes an action mode.
 */
public interface Buffer {
    void onWindowStartingActionMode();

    void onActionModeStarted();

    void onActionModeFinished();
}
