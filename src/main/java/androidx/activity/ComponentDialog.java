/*
 * Routes a dialog's back presses through the dispatcher. The dispatcher's fallback is a kind 1
 * PostedTask, which calls superOnBackPressed and then platformBackPressed.
 */
package androidx.activity;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog whose back presses go through an OnBackPressedDispatcher; its default (PostedTask kind 1) is
 * the platform back handling, which cancels a cancelable dialog.
 */
public class ComponentDialog extends Dialog {

    public final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(new PostedTask(1, this));

    public ComponentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onBackPressed() {
        onBackPressedDispatcher.onBackPressed();
    }

    /** The platform back handling of dialog. */
    public static void superOnBackPressed(ComponentDialog dialog) {
        dialog.platformBackPressed();
    }

    /**
     * A super method can only be called from inside this class, so this method exposes Dialog's
     * handling to the static helper.
     */
    public final void platformBackPressed() {
        super.onBackPressed();
    }
}
