/*
 * Turns the checked radio button of a TouchActionDialog into an action code and stores it in the
 * dialog's action field. The codes are back 1, launcher 2, apps 3 and panel_fast 4, and any other
 * id gives 0. The stored code is what the submit button later reports.
 */
package app.dialogs;

import android.widget.RadioGroup;

import com.bettersms.app.R;

/**
 * Action checked listener
 */
public final class ActionCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final TouchActionDialog owner;

    public ActionCheckedListener(TouchActionDialog touchActionDialog) {
        this.owner = touchActionDialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        TouchActionDialog touchActionDialog = this.owner;
        int i = 0;
        if (checkedId != R.id.panel_fast) {
            switch (checkedId) {
                case R.id.apps:
                    i = 3;
                    break;
                case R.id.back:
                    i = 1;
                    break;
                case R.id.launcher:
                    i = 2;
                    break;
            }
        } else {
            i = 4;
        }
        touchActionDialog.action = i;
    }
}
