package app.favorites;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.PopupInfo;

import ru.telrotor.screentwoauto.ui.widget.XCustom.QQMsgBottomInt;

/**
 * Opens a number picker seeded from the stored columns or blackout value. A ValueSelectedCallback
 * with the same mode applies the choice.
 */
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
                FragmentActivity activity = owner.activity;
                PopupInfo popupSettings = new PopupInfo();
                BasePopupView asCustom = new QQMsgBottomInt(owner.getContext(), new ValueSelectedCallback(owner, 0), owner.prefs.getInt(6, "columns_launcher"));
                boolean z = asCustom instanceof CenterPopupView;
                // Each popup gets a fresh PopupInfo before show() is called.
                asCustom.popupInfo = popupSettings;
                asCustom.show();
                return;
            default:
                FragmentActivity blackoutActivity = owner.activity;
                PopupInfo blackoutPopupSettings = new PopupInfo();
                BasePopupView blackoutPopup = new QQMsgBottomInt(owner.getContext(), new ValueSelectedCallback(owner, 1), owner.prefs.getInt(50, "blackout_launcher"));
                boolean blackoutCentered = blackoutPopup instanceof CenterPopupView;
                blackoutPopup.popupInfo = blackoutPopupSettings;
                blackoutPopup.show();
                return;
        }
    }
}
