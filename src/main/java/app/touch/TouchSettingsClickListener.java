/*
 * Routes clicks on the touch settings page by the action code set when TouchSettingsFragment
 * attaches the listener. Code 0 opens a size popup, but only while the enable switch is on. Codes
 * 1 and 2 open TouchActionDialog for one and two touches, starting from the current assignment.
 * Code 3 and any other code open AppPickerDialog for one and two touches. Each dialog reports back
 * through the matching listener class, which updates the fragment's prefs and views.
 */
package app.touch;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.dialogs.AppPickerDialog;
import app.dialogs.TouchActionDialog;
import com.lxj.xpopup.core.PopupInfo;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import ru.telrotor.screentwoauto.ui.widget.XCustom.QQMsgBottomInt;

public final class TouchSettingsClickListener implements View.OnClickListener {
    public final int action;
    public final TouchSettingsFragment owner;

    public TouchSettingsClickListener(TouchSettingsFragment touchSettingsFragment, int i) {
        this.action = i;
        this.owner = touchSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        final TouchSettingsFragment owner = this.owner;

        // 0: size popup, 1/2: action for one/two touches, 3/4: app for one/two touches
        if (i == 0) {
            if (((SwitchCompat) owner.binding.enableSwitch).isChecked()) {
                PopupInfo popupSettings = new PopupInfo();
                // The popup starts from the stored button size, with 65 passed to getInt as the
                // fallback, and reports the result through TouchSizeSelectListener.
                BasePopupView basePopupView = new QQMsgBottomInt(owner.getContext(), new TouchSizeSelectListener(owner), owner.prefsStore.getInt(65, "size_touch_button"));
                boolean z = basePopupView instanceof CenterPopupView;
                // Attaches fresh popup settings before showing.
                basePopupView.popupInfo = popupSettings;
                basePopupView.show();
            }
        } else if (i == 1) {
            new TouchActionDialog(owner.getContext(), owner.oneTouchAssign, new OneTouchAssignListener(owner)).show();
        } else if (i == 2) {
            new TouchActionDialog(owner.getContext(), owner.twoTouchAssign, new TwoTouchAssignListener(owner)).show();
        } else if (i == 3) {
            new AppPickerDialog(owner.getContext(), owner.oneTouchAssign, new OneAppSelectListener(owner)).show();
        } else {
            new AppPickerDialog(owner.getContext(), owner.twoTouchAssign, new TwoAppSelectListener(owner)).show();
        }
    }
}
