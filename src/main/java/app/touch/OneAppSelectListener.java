/*
 * Receives the app chosen in the picker for the one-touch action: onAppSelected stores the package
 * name under one_touch_select_app and shows it in the selectOneApp row of the owning
 * TouchSettingsFragment, while onCancel changes nothing.
 */
package app.touch;

import app.dialogs.AppPickerDialog;
import app.util.PrefsStore;

public final class OneAppSelectListener implements AppPickerDialog.AppPickerListener {
    public final TouchSettingsFragment fragment;

    public OneAppSelectListener(TouchSettingsFragment touchSettingsFragment) {
        this.fragment = touchSettingsFragment;
    }

    @Override
    public final void onAppSelected(String packageName) {
        TouchSettingsFragment touchSettingsFragment = this.fragment;
        PrefsStore prefsStore = touchSettingsFragment.prefsStore;
        // Dereferences the store so a null prefsStore fails here, because the save itself goes
        // through a static method.
        prefsStore.getClass();
        PrefsStore.saveString("one_touch_select_app", packageName);
        touchSettingsFragment.binding.selectOneApp.setText(packageName);
    }

    @Override
    public final void onCancel() {
    }
}
