/*
 * Saves a launcher switch to PrefsStore under a key chosen by mode, then follows up on the new
 * state. Modes 0 and 1 are the two clock widgets, 2 is return_launcher and any other mode is
 * widget_notification. Mode 2 and the default case may open a dialog or system settings when a
 * service they rely on is off.
 */
package app.favorites;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CompoundButton;

import androidx.core.app.NotificationManagerCompat;

import app.util.PrefsStore;
import app.util.ServiceStateChecker;

import com.bettersms.app.R;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    // Selects which settings switch this listener handles
    public final int mode;
    public final LauncherSettingsFragment owner;

    public SettingsSwitchListener(LauncherSettingsFragment fragment, int i) {
        this.mode = i;
        this.owner = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (mode) {
            case 0:
                owner.prefs.getClass();
                PrefsStore.saveBoolean("widget_clock", z);
                // Turning the full clock off checks the mini clock, and case 1 does the reverse,
                // so switching one off leaves the other checked.
                if (!z) {
                    owner.binding.widgetClockMini.setChecked(true);
                    return;
                }
                return;
            case 1:
                owner.prefs.getClass();
                PrefsStore.saveBoolean("widget_clock_mini", z);
                if (!z) {
                    owner.binding.widgetClock.setChecked(true);
                    return;
                }
                return;
            case 2:
                owner.prefs.getClass();
                PrefsStore.saveBoolean("return_launcher", z);
                // The dialog appears whenever the accessibility service is off, whether the switch
                // went on or off; the preference is already saved either way. Cancel has no
                // listener and only closes it.
                if (!ServiceStateChecker.isAccessibilityServiceEnabled(owner.activity)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
                    builder.setMessage(owner.activity.getText(R.string.alert_return_launcher).toString());
                    builder.setCancelable(false);
                    builder.setPositiveButton(owner.activity.getText(R.string.open_settings), new DialogClickListener(owner, 1));
                    builder.setNegativeButton(owner.activity.getText(R.string.cancel), null);
                    builder.show();
                    return;
                }
                return;
            default:
                owner.prefs.getClass();
                PrefsStore.saveBoolean("widget_notification", z);
                // Settings open only when the switch is turned on and this package is not among
                // the enabled notification listeners; access is granted on that screen.
                if (z && !NotificationManagerCompat.getEnabledListenerPackages(owner.activity).contains(owner.activity.getPackageName())) {
                    owner.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                    return;
                }
                return;
        }
    }
}
