/*
 * Saves a switch's new state and enables or disables the controls that depend on it. Mode 0 drives
 * the orientation rotation control, and any other mode drives both blackout controls, so the
 * dependents can only be edited while their feature is on.
 */
package app.settings;

import android.widget.CompoundButton;

import app.util.PrefsStore;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final ScreenSettingsFragment fragment;

    public CheckedChangeListener(ScreenSettingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0: {
                PrefsStore.saveBoolean("change_orientation", isChecked);
                fragment.binding.orientationRotation.setEnabled(isChecked);
                break;
            }
            // Every mode other than 0 lands here, so a new mode value would silently control the
            // blackout settings.
            default: {
                PrefsStore.saveBoolean("blackout_screen_enabled", isChecked);
                fragment.binding.blackoutInput.setEnabled(isChecked);
                fragment.binding.blackoutTime.setEnabled(isChecked);
                break;
            }
        }
    }
}
