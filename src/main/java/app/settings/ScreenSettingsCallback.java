/*
 * Time range dialog listener that keeps the screen settings fragment it was built for.
 */
package app.settings;

import app.dialogs.TimeRangeDialog;

public final class ScreenSettingsCallback implements TimeRangeDialog.TimeRangeListener {
    public final ScreenSettingsFragment fragment;

    public ScreenSettingsCallback(ScreenSettingsFragment fragment) {
        this.fragment = fragment;
    }
}
