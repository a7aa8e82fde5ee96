package androidx.activity;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog whose back presses go through an OnBackPressedDispatcher; its default (PostedTask kind 1) is
 * the platform back handling, which cancels a cancelable dialog.
 */
public class g_2 extends Dialog {

    public final OnBackPressedDispatcher c = new OnBackPressedDispatcher(new PostedTask(1, this));

    public g_2(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onBackPressed() {
        c.onBackPressed();
    }

    /** The platform back handling of dialog. */
    public static void d(g_2 dialog) {
        dialog.platformBackPressed();
    }

    public final void platformBackPressed() {
        super.onBackPressed();
    }
}
