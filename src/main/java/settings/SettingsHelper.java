/*
 * A named subclass of TwoFingerTapDetector that only passes the context and listener on.
 * SettingsListener ties the listener type to the detector's Callback.
 */
package settings;

import android.content.Context;

import app.gesture.TwoFingerTapDetector;

/**
 * The car screen's two-finger tap detector; its listener opens the panel when the
 * open_left_drawer_on_two_finger_tap setting allows.
 */
public final class SettingsHelper extends TwoFingerTapDetector {
    /** The car screen's controller. */
    public interface SettingsListener extends TwoFingerTapDetector.Callback {
    }

    public SettingsHelper(Context context, SettingsListener listener) {
        // All detection is inherited; the listener is handed over unchanged.
        super(context, listener);
    }
}
