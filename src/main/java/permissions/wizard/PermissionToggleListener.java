/*
 * Handles one switch on the permissions page, picked by the index given at construction, by
 * opening the matching system screen or runtime permission request. PermissionsFragment builds one
 * listener per switch, with indexes 0 to 6, and supplies the context, package name and launch
 * helper that each case reads. The switches only show the user's choice after the fragment syncs
 * them again on resume.
 */
package permissions.wizard;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.CompoundButton;

import androidx.core.app.NotificationManagerCompat;

import java.util.Objects;
import java.util.Set;

import app.text.TextFormatter;
import app.util.ServiceStateChecker;

public final class PermissionToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Picks the case: 0 is overlay, 1 is write settings, 2 is battery optimization, 3 is storage,
     * 4 is phone and 5 is the notification listener. Any other value falls to the accessibility
     * case.
     */
    public final int index;
    public final PermissionsFragment fragment;

    public PermissionToggleListener(PermissionsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    /**
     * Only checking a switch acts, and for most cases only when the permission is missing.
     * Unchecking never revokes anything, and a refusal in the settings screen leaves the switch
     * checked until the page is resumed and PermissionsFragment clears it.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (index) {
            case 0:
                if (isChecked) {
                    if (!Settings.canDrawOverlays(fragment.context))
                        fragment.launchSettings(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                } else fragment.getClass();
                break;
            case 1:
                if (isChecked) {
                    if (!Settings.System.canWrite(fragment.context))
                        fragment.launchSettings(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                } else fragment.getClass();
                break;
            case 2:
                fragment.getClass();
                if (isChecked) {
                    try {
                        // If no activity handles this screen, the exception is swallowed so the
                        // battery exemption request below is still tried.
                        TextFormatter.openSettings(fragment.getActivity());
                    } catch (ActivityNotFoundException ignored) {
                    }

                    Object pm = fragment.context.getSystemService(Context.POWER_SERVICE);

                    try {
                        // Asks to exempt this package, named by a package: URI. This runs on every
                        // check, whether or not the exemption is already held.
                        fragment.startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                                Uri.parse("package:" + fragment.packageName)));

                    } catch (ActivityNotFoundException e) {
                        // No direct request screen, fall back to the battery optimization settings
                        Intent intent = new Intent();

                        // The fallback needs the PowerManager to choose an action, so a null
                        // service fails here with NullPointerException.
                        Objects.requireNonNull(pm);
                        if (!((PowerManager) pm).isIgnoringBatteryOptimizations(fragment.packageName)) {
                            intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                        } else {
                            intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                            intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                        }

                        fragment.startActivity(intent);
                    }

                }
                break;
            case 3:
                // Request code 1339 tags this request. The storage switch is read again on the
                // fragment's next onResume.
                if (isChecked)
                    fragment.requestPermissions(new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 1339);
                else fragment.getClass();
                break;
            case 4:
                // All four phone permissions go in one request. The switch later reflects only
                // READ_PHONE_STATE, so it can show as on while the others were refused.
                if (isChecked)
                    fragment.requestPermissions(new String[]{
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.ANSWER_PHONE_CALLS,
                            Manifest.permission.READ_CALL_LOG
                    }, 1340);
                else fragment.getClass();
                break;
            case 5:
                if (isChecked) {
                    // Notification access is granted per package in system settings, not by a
                    // runtime request, so this package is looked for in the enabled listener set.
                    Set<String> enabledListeners = NotificationManagerCompat.getEnabledListenerPackages(fragment.context);

                    if (!enabledListeners.contains(fragment.packageName))
                        fragment.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                } else fragment.getClass();
                break;
            default:
                // Reached for index 6 and for any value outside 0 to 5. It is started on the
                // fragment's context, not through launchSettings, so no package URI or new-task
                // flag is added.
                if (isChecked) {
                    if (!ServiceStateChecker.isAccessibilityServiceEnabled(fragment.context)) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                        fragment.context.startActivity(intent);
                    }
                } else fragment.getClass();
        }
    }

}
