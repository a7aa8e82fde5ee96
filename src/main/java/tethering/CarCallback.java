/*
 * An abstract callback with one method for a successful tethering start and one for a failure.
 */
package tethering;

/** Told how a request to start tethering ended. */
public abstract class CarCallback {
    public abstract void onTetheringStarted();

    public abstract void onTetheringFailed();
}
