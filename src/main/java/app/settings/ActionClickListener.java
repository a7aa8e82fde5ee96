/*
 * Opens a value popup or dialog when a screen-settings control is clicked. The brightness and
 * blackout popups open only while their enabling switch is checked, and they start from the stored
 * preference. The value chosen comes back through a ValueDialogListener, whose target codes are
 * crossed relative to the action codes here: action 0 passes target 1, and action 1 passes target
 * 0. The time-range dialog reports back through ScreenSettingsCallback.
 */
package app.settings;

import android.view.View;

import app.dialogs.MonobrowDialog;
import app.dialogs.TimeRangeDialog;
import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.core.PopupInfo;
import ru.telrotor.screentwoauto.ui.widget.XCustom.QQMsgBottomInt;

/**
 * Click handler shared by several ScreenSettingsFragment controls. Action 0 opens the brightness
 * value popup, 1 the blackout value popup, 2 the time-range dialog, and any other value the
 * Monobrow dialog.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int action;
    public final ScreenSettingsFragment fragment;

    public ActionClickListener(ScreenSettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // Does nothing while brightness overwrite is off, so the value can't be edited for
                // a disabled feature.
                if (fragment.binding.overwriteBrightness.isChecked()) {
                    PopupInfo popupSettings = new PopupInfo();
                    // Target 1 falls into the default branch of ValueDialogListener, which accepts
                    // 0–255 and updates the brightness seek bar. The popup starts from the stored
                    // brightness value, with 0 as the fallback argument.
                    BasePopupView popupView = new QQMsgBottomInt(
                            fragment.getContext(),
                            new ValueDialogListener(fragment, 1),
                            fragment.prefs.getInt(0, "overwrite_brightness_value")
                    );
                    // Each popup gets its own fresh default PopupInfo before it is shown.
                    popupView.popupInfo = popupSettings;
                    popupView.show();
                }
                break;
            }
            case 1: {
                if (fragment.binding.blackoutScreenEnabled.isChecked()) {
                    PopupInfo popupSettings = new PopupInfo();
                    // Target 0 selects the blackout branch of ValueDialogListener, which accepts
                    // only 0–70. The stored value falls back to 50.
                    BasePopupView popupView = new QQMsgBottomInt(
                            fragment.getContext(),
                            new ValueDialogListener(fragment, 0),
                            fragment.prefs.getInt(50, "blackoutInput")
                    );
                    popupView.popupInfo = popupSettings;
                    popupView.show();
                }
                break;
            }
            case 2: {
                // The time currently shown in timeFrom becomes the dialog's starting value.
                String currentCrop = fragment.binding.timeFrom.getText().toString();
                new TimeRangeDialog(
                        fragment.activity,
                        currentCrop,
                        new ScreenSettingsCallback(fragment)
                ).show();
                break;
            }
            default: {
                fragment.binding.timeFrom.getText().toString();
                new MonobrowDialog(fragment.activity).show();
                break;
            }
        }
    }
}
