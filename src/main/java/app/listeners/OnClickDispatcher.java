package app.listeners;

import android.view.View;

import app.dialogs.MonobrowDialog;
import app.dialogs.UpgradeDialog;
import app.settings.RestoreSettingsFragment;
import app.util.PrefsStore;

import ru.telrotor.screentwoauto.ui.widget.XCustom.QQMsgBottomInt;

/**
 * One click listener for several buttons; the kind selects the action and the target's type. Kind
 * 4: MonobrowDialog submit, 5: UpgradeDialog submit, 7: RestoreSettingsFragment "current mode as
 * restore", 8: QQMsgBottomInt finish.
 */
public final class OnClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public OnClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4:
                // The monobrow values are saved as they are edited; submit closes the dialog.
                ((MonobrowDialog) target).dismiss();
                break;
            case 5:
                ((UpgradeDialog) target).dismiss();
                break;
            case 7: {
                // Stores the display's current size, density, rotation and brightness as the
                // values to restore, then shows them.
                RestoreSettingsFragment fragment = (RestoreSettingsFragment) target;
                fragment.describeDisplay();
                PrefsStore.saveString("reset_width", String.valueOf(RestoreSettingsFragment.screenWidth));
                PrefsStore.saveString("reset_height", String.valueOf(RestoreSettingsFragment.screenHeight));
                PrefsStore.saveString("reset_dpi", String.valueOf(RestoreSettingsFragment.screenDpi));
                PrefsStore.saveInt(RestoreSettingsFragment.userRotation, "reset_rotation");
                PrefsStore.saveBoolean("reset_autorotation", RestoreSettingsFragment.accelerometerRotation == 1);
                PrefsStore.saveBoolean("reset_autobrightness", RestoreSettingsFragment.brightnessMode == 1);
                PrefsStore.saveString("reset_brightness_value", String.valueOf(RestoreSettingsFragment.screenBrightness));
                fragment.loadPreferences();
                break;
            }
            default: {
                // 8: the typed number goes to the popup's listener; text that is not a number is
                // dropped. The popup closes either way.
                QQMsgBottomInt popup = (QQMsgBottomInt) target;
                try {
                    popup.callback.onValueSelected(Integer.parseInt(popup.getComment().trim()));
                } catch (NumberFormatException ignored) {
                }
                popup.dismiss();
                break;
            }
        }
    }
}
