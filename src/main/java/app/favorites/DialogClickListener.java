/*
 * Dialog button handler whose int type picks one of five actions and casts the stored BaseFragment
 * to the fragment class that action expects. The type and fragment given at construction must
 * therefore match, or the cast throws ClassCastException. Types 0, 1 and the default branch
 * dismiss the dialog and start the system accessibility settings screen from the fragment's
 * context. Type 2 saves RestoreSettingsFragment's current display values into PrefsStore and
 * reloads that fragment. Type 3 opens a download page through UpgradeFragment.
 */
package app.favorites;

import android.content.DialogInterface;
import android.content.Intent;

import app.base.BaseFragment;
import app.reset.OtherSettingsFragment;
import app.settings.RestoreSettingsFragment;
import app.settings.UpgradeFragment;
import app.util.PrefsStore;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final BaseFragment target;

    public DialogClickListener(final BaseFragment fragment, final int n) {
        this.type = n;
        this.target = fragment;
    }

    @Override 
    public final void onClick(final DialogInterface dialogInterface, int i) {
        // Type 0 is created by ButtonClickListener for SortAppsFragment. Any value outside 0 to 3
        // lands in the default branch, which needs an OtherSettingsFragment.
        switch(this.type) {
            case 0:
                SortAppsFragment sortAppsFragment = (SortAppsFragment) target;

                final int DEFAULT_VALUE = SortAppsFragment.DEFAULT_VALUE;

                dialogInterface.dismiss();

                final Intent sortAppsIntent = new Intent();

                // The action string is the value of Settings.ACCESSIBILITY_SETTINGS, written out
                // literally. The Intent names no component, so the system resolves which screen to
                // open.
                sortAppsIntent.setAction("android.settings.ACCESSIBILITY_SETTINGS");
                sortAppsFragment.context.startActivity(sortAppsIntent);

                return;
            case 1:
                LauncherSettingsFragment launcherSettingsFragment = (LauncherSettingsFragment) target;

                final int DEFAULT_FLAG = LauncherSettingsFragment.DEFAULT_FLAG;

                dialogInterface.dismiss();

                final Intent launcherIntent = new Intent();

                launcherIntent.setAction("android.settings.ACCESSIBILITY_SETTINGS");
                launcherSettingsFragment.context.startActivity(launcherIntent);

                return;
            case 2:
                RestoreSettingsFragment restoreSettingsFragment = (RestoreSettingsFragment) target;

                i = RestoreSettingsFragment.accelerometerRotation;

                final PrefsStore prefs = restoreSettingsFragment.prefs;
                String string = String.valueOf(RestoreSettingsFragment.screenWidth);

                prefs.getClass();
                // Width, height, dpi and brightness are stored as strings, rotation as an int, and
                // the two auto modes as booleans. Readers of these keys must use the matching
                // getter types.
                PrefsStore.saveString("reset_width", string);
                string = String.valueOf(RestoreSettingsFragment.screenHeight);

                PrefsStore.saveString("reset_height", string);
                string = String.valueOf(RestoreSettingsFragment.screenDpi);

                PrefsStore.saveString("reset_dpi", string);

                i = RestoreSettingsFragment.userRotation;
                // saveInt takes the value before the key, the reverse of the argument order of
                // saveString and saveBoolean.
                PrefsStore.saveInt(i, "reset_rotation");

                // Only a value of exactly 1 counts as on. Any other value, 0 included, saves
                // false; the same rule applies to brightnessMode below.
                final boolean autoRotation = RestoreSettingsFragment.accelerometerRotation == 1 ? true : false;

                PrefsStore.saveBoolean("reset_autorotation", autoRotation);
                string = String.valueOf(RestoreSettingsFragment.screenBrightness);

                PrefsStore.saveString("reset_brightness_value", string);

                final boolean autoBrightness = RestoreSettingsFragment.brightnessMode == 1 ? true : false;

                PrefsStore.saveBoolean("reset_autobrightness", autoBrightness);
                // Reloading comes after every save so it reads the new values. onCreate is then
                // called again with a null Bundle.
                restoreSettingsFragment.loadPreferences();
                restoreSettingsFragment.onCreate(null);

                return;
            case 3:
                final UpgradeFragment upgradeFragment = (UpgradeFragment) target;

                final int SENTINEL = UpgradeFragment.SENTINEL;

                upgradeFragment.openUrl("https://vendor.example/projects/app/download");

                return;
            default:
                final OtherSettingsFragment otherSettingsFragment = (OtherSettingsFragment) target;

                i = OtherSettingsFragment.DEFAULT_MODE;

                dialogInterface.dismiss();

                final Intent otherSettingsIntent = new Intent();

                otherSettingsIntent.setAction("android.settings.ACCESSIBILITY_SETTINGS");
                otherSettingsFragment.context.startActivity(otherSettingsIntent);
        }
    }
}
