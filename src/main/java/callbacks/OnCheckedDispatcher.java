/*
 * Casts its target to RestoreSettingsFragment on every change, so it must be built with one. Each
 * change is saved before the permission check, so the preference follows the switch even when the
 * user then leaves the permission screen without granting it.
 */
package callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.CompoundButton;

import app.settings.RestoreSettingsFragment;
import app.util.PrefsStore;

/**
 * Checked-change listener of the kind the caller gives; kind 3, the only one, is the restore
 * screen's brightness_activation switch: the state is saved, and switching it on by hand opens the
 * system screen for the overlay permission that the brightness overlay (GlobalTouchService) needs,
 * when it is not granted yet.
 */
public final class OnCheckedDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final Object target;

    public OnCheckedDispatcher(int kind, Object target) {
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        RestoreSettingsFragment fragment = (RestoreSettingsFragment) target;
        PrefsStore.saveBoolean("brightness_activation", isChecked);
        Context context = fragment.context;
        // isPressed tells a user's tap from the switch being filled in from the preferences.
        if (isChecked && buttonView.isPressed() && !Settings.canDrawOverlays(context)) {
            // The package: URI opens the overlay setting for this app alone rather than the list
            // of all apps.
            fragment.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName())));
        }
    }
}
