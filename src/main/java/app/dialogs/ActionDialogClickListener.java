/*
 * Handles the cancel and submit buttons of a TouchActionDialog. Index 0 reports a cancel to the
 * dialog's listener. Every other index reports the action code currently stored on the dialog.
 * Both paths then dismiss the dialog.
 */
package app.dialogs;

import android.view.View;

/**
 * Touch action dialog buttons listener
 */
public final class ActionDialogClickListener implements View.OnClickListener {

    public final int index;
    public final TouchActionDialog owner;

    @Override
    public void onClick(View view) {
        // Any index other than 0 acts as submit, so the dialog wires the submit button with 1.
        switch (this.index) {
            case 0:
                this.owner.listener.onCancel();
                this.owner.dismiss();
                break;
            default:
                this.owner.listener.onActionSelected(this.owner.action);
                this.owner.dismiss();
                break;
        }
    }

    public ActionDialogClickListener(TouchActionDialog touchActionDialog, int i) {
        this.index = i;
        this.owner = touchActionDialog;
    }
}
