/*
 * Mirrors the one-touch picker listener for the second touch. onAppSelected saves the chosen
 * package under two_touch_select_app and writes it into the fragment's selectTwoApp row, and
 * onCancel does nothing.
 */
package app.touch;

import android.widget.TextView;

import app.dialogs.AppPickerDialog;
import app.util.PrefsStore;

public final class TwoAppSelectListener implements AppPickerDialog.AppPickerListener {
    public final TouchSettingsFragment fragment;

    public TwoAppSelectListener(TouchSettingsFragment touchSettingsFragment) {
        this.fragment = touchSettingsFragment;
    }

    @Override
    public final void onAppSelected(String packageName) {
        TouchSettingsFragment touchSettingsFragment = this.fragment;
        PrefsStore prefsStore = touchSettingsFragment.prefsStore;
        prefsStore.getClass();
        // Static save; the getClass call above only dereferences the store.
        PrefsStore.saveString("two_touch_select_app", packageName);
        ((TextView) touchSettingsFragment.binding.selectTwoApp).setText(packageName);
    }

    @Override
    public final void onCancel() {
    }
}
