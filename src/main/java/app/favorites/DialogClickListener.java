package app.favorites;

import android.content.DialogInterface;
import android.content.Intent;

import app.base.BaseFragment;
import app.reset.OtherSettingsFragment;
import app.settings.RestoreSettingsFragment;
import app.settings.UpgradeFragment;
import app.util.PrefsStore;

/**
 * type picks both the branch and the cast applied to target, so each type must come with the
 * matching fragment or onClick throws ClassCastException. The pairings are: 0 SortAppsFragment, 1
 * LauncherSettingsFragment, 2 RestoreSettingsFragment, 3 UpgradeFragment, any other
 * OtherSettingsFragment.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final BaseFragment target;

    public DialogClickListener(final BaseFragment fragment, final int n) {
        this.type = n;
        this.target = fragment;
    }

    @Override 
    public final void onClick(final DialogInterface dialogInterface, int i) {
        switch(this.type) {
            case 0:
                SortAppsFragment fragment0 = (SortAppsFragment) target;

                final int DEFAULT_VALUE = SortAppsFragment.DEFAULT_VALUE;

                // Dismissed before starting the settings activity; type 1 and the default branch
                // do the same.
                dialogInterface.dismiss();

                final Intent intent0 = new Intent();

                intent0.setAction("android.settings.ACCESSIBILITY_SETTINGS");
                fragment0.context.startActivity(intent0);

                return;
            case 1:
                LauncherSettingsFragment fragment1 = (LauncherSettingsFragment) target;

                final int DEFAULT_FLAG = LauncherSettingsFragment.DEFAULT_FLAG;

                dialogInterface.dismiss();

                final Intent intent1 = new Intent();

                intent1.setAction("android.settings.ACCESSIBILITY_SETTINGS");
                fragment1.context.startActivity(intent1);

                return;
            case 2:
                // Stores the current screen values from RestoreSettingsFragment's static fields as
                // the reset_* preferences.
                RestoreSettingsFragment fragment21 = (RestoreSettingsFragment) target;

                i = RestoreSettingsFragment.accelerometerRotation;

                final PrefsStore prefs = fragment21.prefs;
                String string = String.valueOf(RestoreSettingsFragment.screenWidth);

                prefs.getClass();
                PrefsStore.saveString("reset_width", string);
                string = String.valueOf(RestoreSettingsFragment.screenHeight);

                final PrefsStore prefs1 = fragment21.prefs;

                prefs1.getClass();
                PrefsStore.saveString("reset_height", string);
                string = String.valueOf(RestoreSettingsFragment.screenDpi);

                final PrefsStore prefs2 = fragment21.prefs;

                prefs2.getClass();
                PrefsStore.saveString("reset_dpi", string);

                final PrefsStore prefs3 = fragment21.prefs;

                i = RestoreSettingsFragment.userRotation;
                prefs3.getClass();
                // saveInt takes the value first and the key second, unlike saveString and
                // saveBoolean.
                PrefsStore.saveInt(i, "reset_rotation");
                prefs3.getClass();

                // Only a value of 1 is saved as true, here and for brightnessMode below; any other
                // value saves false.
                final boolean autoRotation = RestoreSettingsFragment.accelerometerRotation == 1 ? true : false;

                PrefsStore.saveBoolean("reset_autorotation", autoRotation);
                string = String.valueOf(RestoreSettingsFragment.screenBrightness);

                final PrefsStore prefs4 = fragment21.prefs;

                prefs4.getClass();
                PrefsStore.saveString("reset_brightness_value", string);
                prefs4.getClass();

                final boolean autoBrightness = RestoreSettingsFragment.brightnessMode == 1 ? true : false;

                PrefsStore.saveBoolean("reset_autobrightness", autoBrightness);
                // Runs only after every reset_* key has been saved.
                fragment21.loadPreferences();
                fragment21.onCreate(null);

                return;
            case 3:
                final UpgradeFragment fragment3 = (UpgradeFragment) target;

                final int SENTINEL = UpgradeFragment.SENTINEL;

                fragment3.openUrl("https://vendor.example/projects/app/download");

                return;
            default:
                final OtherSettingsFragment fragment4 = (OtherSettingsFragment) target;

                i = OtherSettingsFragment.DEFAULT_MODE;

                dialogInterface.dismiss();

                final Intent intent4 = new Intent();

                intent4.setAction("android.settings.ACCESSIBILITY_SETTINGS");
                fragment4.context.startActivity(intent4);
        }
    }
}
