/*
 * Fulfils the ScreenSettingsClickListener contract by forwarding content, title, view lookup and
 * menu calls straight to the Window. Its only state is the context, the window and an optional
 * theme id. onPreCreate has to run before setContentView(int), because the theme it sets on the
 * context is the one the inflater then uses. onCreate, onStop and onDismiss do nothing.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * The delegate ThemedDialog makes for itself: puts the content into the dialog's window, inflated
 * with the dialog's theme (themeResId). The dialog and its Buffer are handed in but not needed.
 */
public final class ActivityRecreateHelper extends ScreenSettingsClickListener {

    public final Context context;
    public final Window window;
    /**
     * Zero leaves the context's current theme in place; the value only takes effect if it is set
     * before onPreCreate runs.
     */
    public int themeResId;

    public ActivityRecreateHelper(Context context, Window window, Dialog dialog, Buffer callback) {
        this.context = context;
        this.window = window;
    }

    @Override
    public void onPreCreate() {
        if (themeResId != 0) {
            context.setTheme(themeResId);
        }
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return window.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated with no parent, so its root's layout_ attributes are not applied;
        // Window.setContentView(View) then lays it out at match_parent.
        window.setContentView(LayoutInflater.from(context).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        window.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        window.setContentView(view, params);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        window.addContentView(view, params);
    }

    @Override
    public void setTitle(CharSequence title) {
        window.setTitle(title);
    }

    @Override
    public void invalidateOptionsMenu() {
        // A window's options menu is its FEATURE_OPTIONS_PANEL panel, so invalidating that panel
        // makes the menu rebuild.
        window.invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
    }
}
