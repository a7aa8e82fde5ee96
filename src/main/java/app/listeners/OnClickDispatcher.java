/*
 * Routes a button click by kind to its target, cast to the type that kind expects: two dialogs are
 * closed, the restore settings page opens a confirmation, and the numeric popup reports its value
 * and closes.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import app.dialogs.MonobrowDialog;
import app.dialogs.UpgradeDialog;
import app.favorites.DialogClickListener;
import app.settings.RestoreSettingsFragment;

import com.bettersms.app.R;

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
                // Shows the display's current size, density, rotation and brightness; the answer
                // stores them as the values to restore.
                RestoreSettingsFragment fragment = (RestoreSettingsFragment) target;
                // The cancel button has no listener, so it only closes the alert and nothing is
                // stored.
                new AlertDialog.Builder(fragment.context)
                        .setMessage(fragment.describeDisplay())
                        .setPositiveButton(android.R.string.ok, new DialogClickListener(fragment, 2))
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                break;
            }
            // Any kind not listed above, not only 8, lands here and must carry a QQMsgBottomInt
            // target.
            default: {
                // 8: the typed number goes to the popup's listener; text that is not a number is
                // dropped. The popup closes either way.
                QQMsgBottomInt popup = (QQMsgBottomInt) target;
                try {
                    // E.g. " 42 " is trimmed and passed on as 42, while "4x" throws and the
                    // callback is not called.
                    popup.callback.onValueSelected(Integer.parseInt(popup.getComment().trim()));
                } catch (NumberFormatException ignored) {
                }
                popup.dismiss();
                break;
            }
        }
    }
}
