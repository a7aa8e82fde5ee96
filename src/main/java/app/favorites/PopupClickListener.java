/*
 * Opens a bottom popup for one of two launcher settings, chosen by mode: 0 for the column count,
 * any other value for the blackout level. The popup starts from the value read from prefs and
 * reports the picked number to a ValueSelectedCallback with the matching mode, which updates the
 * owner's seek bar and label.
 */
package app.favorites;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

import ru.telrotor.screentwoauto.ui.widget.XCustom.QQMsgBottomInt;

public final class PopupClickListener implements View.OnClickListener {

    public final int mode;
    public final LauncherSettingsFragment owner;

    public PopupClickListener(LauncherSettingsFragment fragment, int i) {
        this.mode = i;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                PopupInfo columnsPopupSettings = new PopupInfo();
                BasePopupView columnsPopup = new QQMsgBottomInt(owner.getContext(), new ValueSelectedCallback(owner, 0), owner.prefs.getInt(6, "columns_launcher"));
                // Each popup gets a fresh PopupInfo before show() is called.
                columnsPopup.popupInfo = columnsPopupSettings;
                columnsPopup.show();
                return;
            // Every mode other than 0 lands here; callback mode 1 then checks the pick against the
            // blackout bar's maximum.
            default:
                PopupInfo blackoutPopupSettings = new PopupInfo();
                BasePopupView blackoutPopup = new QQMsgBottomInt(owner.getContext(), new ValueSelectedCallback(owner, 1), owner.prefs.getInt(50, "blackout_launcher"));
                blackoutPopup.popupInfo = blackoutPopupSettings;
                blackoutPopup.show();
                return;
        }
    }
}
