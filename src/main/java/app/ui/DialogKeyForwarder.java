/*
 * Adapts a dialog to KeyDispatch.SuperDispatcher by passing each key event to the dialog's
 * superDispatchKeyEvent, which skips the dialog's own dispatchKeyEvent override.
 */
package app.ui;

import android.view.KeyEvent;

import keyevents.KeyDispatch;

public final class DialogKeyForwarder implements KeyDispatch.SuperDispatcher {

    public final ThemedDialog dialog;

    public DialogKeyForwarder(androidx.appcompat.app.b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent event) {
        return dialog.superDispatchKeyEvent(event);
    }
}
