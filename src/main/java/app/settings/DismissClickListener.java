/*
 * Dismisses whichever dialog calls it, for any value of which.
 */
package app.settings;

import android.content.DialogInterface;

/**
 * Dialog button that only closes its dialog (the update dialog's Cancel, kind 1).
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // dismiss, unlike cancel, does not call the dialog's cancel listener.
        dialog.dismiss();
    }
}
