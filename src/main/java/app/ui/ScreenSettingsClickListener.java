/*
 * An abstract contract whose implementation takes over a dialog's view and lifecycle calls;
 * ActivityRecreateHelper is the one in this code. The static serialExecutor is shared by every
 * dialog, so work submitted from several of them runs one task at a time, in the order it was
 * submitted.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

/**
 * Delegate of ThemedDialog: the dialog hands its content, title and lifecycle calls to it.
 */
public abstract class ScreenSettingsClickListener {

    /** Shared executor of the dialogs' background work. */
    public static final TaskExecutors.SerialExecutor serialExecutor = new TaskExecutors.SerialExecutor();

    public abstract void onPreCreate();

    public abstract void onCreate();

    public abstract void onStop();

    public abstract void onDismiss();

    public abstract <T extends View> T findViewById(int id);

    public abstract void setContentView(int layoutResID);

    public abstract void setContentView(View view);

    public abstract void setContentView(View view, ViewGroup.LayoutParams params);

    public abstract void addContentView(View view, ViewGroup.LayoutParams params);

    public abstract void setTitle(CharSequence title);

    public abstract void invalidateOptionsMenu();
}
