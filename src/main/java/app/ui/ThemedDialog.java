/*
 * Builds a dialog that routes content, title, menu and lifecycle calls to an
 * ActivityRecreateHelper delegate created lazily by getDelegate. The constructor resolves a zero
 * theme id to the context's dialogTheme attribute, both for the superclass and for the delegate,
 * and then calls the delegate's onCreate. Later lifecycle calls pair the superclass step with a
 * delegate step in a fixed order. Key events go through KeyDispatch with keyForwarder, which
 * reaches the superclass dispatch through superDispatchKeyEvent.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bettersms.app.R;

import keyevents.KeyDispatch;

public class ThemedDialog extends androidx.activity.ComponentDialog implements Buffer {

    /**
     * Read through getDelegate, which creates it on the first call. The constructor makes that
     * first call.
     */
    public ActivityRecreateHelper delegate;

    /**
     * Passed to KeyDispatch on every key event; it calls back into superDispatchKeyEvent.
     */
    public final DialogKeyForwarder keyForwarder = new DialogKeyForwarder((androidx.appcompat.app.b_2) this);

    public ThemedDialog(Context context, int themeResId) {
        super(context, resolveThemeResId(context, themeResId));

        ScreenSettingsClickListener delegate = getDelegate();
        // Repeats the fallback in resolveThemeResId so the delegate stores the same resolved id
        // that the superclass received.
        if (themeResId == 0) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.dialogTheme, outValue, true);
            themeResId = outValue.resourceId;
        }
        ((ActivityRecreateHelper) delegate).themeResId = themeResId;
        delegate.onCreate();
    }

    // A theme id of 0 falls back to the dialogTheme attribute of the context's theme.
    private static int resolveThemeResId(Context context, int themeResId) {
        if (themeResId == 0) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.dialogTheme, outValue, true);
            return outValue.resourceId;
        }
        return themeResId;
    }

    public final ScreenSettingsClickListener getDelegate() {
        // Created once and cached, so later calls return the same instance.
        if (delegate == null) {
            TaskExecutors.SerialExecutor callback = ScreenSettingsClickListener.serialExecutor;
            ActivityRecreateHelper d = new ActivityRecreateHelper(
                    getContext(), getWindow(), this, this);
            delegate = d;
        }
        return delegate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: onPreCreate runs before the superclass onCreate, and the delegate's
        // onCreate runs after it.
        getDelegate().onPreCreate();
        super.onCreate(savedInstanceState);
        getDelegate().onCreate();
    }

    @Override
    public final void onStop() {
        // The superclass stops first, then the delegate is told.
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    public final <T extends View> T findViewById(int id) {
        // Views are looked up through the delegate, because every setContentView and
        // addContentView overload below installs content through it.
        return getDelegate().findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public final void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    public final void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    /**
     * Action-mode callbacks are empty in this dialog.
     */
    @Override
    public final void onWindowStartingActionMode() { }

    @Override
    public final void onActionModeStarted() { }

    @Override
    public final void onActionModeFinished() { }

    @Override
    public final void setTitle(int titleId) {
        super.setTitle(titleId);
        // Resolves the string so the delegate gets the same text the superclass set.
        getDelegate().setTitle(getContext().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        getDelegate().setTitle(title);
    }

    @Override
    public final void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public final void dismiss() {
        // The superclass dismisses first, then the delegate's onDismiss runs.
        super.dismiss();
        getDelegate().onDismiss();
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        View root = getWindow().getDecorView();
        // Hands the decor view, this dialog and the forwarder to KeyDispatch, which can fall back
        // to the superclass dispatch through keyForwarder.
        return KeyDispatch.dispatchKeyEvent(keyForwarder, root, this, event);
    }

    /**
     * Calls the superclass dispatch, bypassing the override above, so the forwarder does not loop
     * back into KeyDispatch.
     */
    final boolean superDispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }
}
