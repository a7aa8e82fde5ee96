/*
 * Holds one app's label and icon as loaded, for AppsAdapter to display.
 */
package app.grid;

import android.graphics.drawable.Drawable;

/** One launchable app of the grid: its label and icon. */
public final class AppItem {
    public final CharSequence label;
    public final Drawable icon;

    public AppItem(CharSequence label, Drawable icon) {
        this.label = label;
        this.icon = icon;
    }
}
