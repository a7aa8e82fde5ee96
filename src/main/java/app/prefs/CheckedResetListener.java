/*
 * SettingsHelpers.bindSwitch attaches this listener to a switch. Each toggle writes the new state
 * through NotificationPrefs under the key given at construction.
 */
package app.prefs;

import android.widget.CompoundButton;

/**
 * Saves a switch's checked state under its preference key on every change.
 */
public final class CheckedResetListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationPrefs prefs;
    public final String key;

    public CheckedResetListener(NotificationPrefs prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        prefs.setBoolean(key, isChecked);
    }
}
