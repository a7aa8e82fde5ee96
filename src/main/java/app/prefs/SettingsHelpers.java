/*
 * Static helpers with no state: one attaches a saving listener to a switch, the other wakes the
 * threads waiting on a monitor.
 */
package app.prefs;

import android.widget.CompoundButton;

/**
 * Small helpers of the settings and car code.
 */
public final class SettingsHelpers {

    /**
     * Binds a switch to a preference: every change of the switch is saved under key. Callers pass
     * the same prefs object as owner and prefs.
     */
    public static void bindSwitch(NotificationPrefs owner, NotificationPrefs prefs, String key, CompoundButton button) {
        // A button keeps only one checked-change listener, so binding the same switch twice leaves
        // only the latest key in effect.
        button.setOnCheckedChangeListener(new CheckedResetListener(prefs, key));
    }

    /** Wakes every thread waiting on lock (nothing when lock is null). */
    public static void notifyAllWaiting(Object lock) {
        if (lock != null) {
            // notifyAll must be called while holding the lock's monitor; without this block it
            // throws IllegalMonitorStateException.
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }
}
