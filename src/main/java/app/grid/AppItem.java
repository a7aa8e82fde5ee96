package app.grid;

import android.graphics.drawable.Drawable;

/** One launchable app of the grid: its package, label and icon. */
public final class AppItem {
    public final String packageName;
    public final CharSequence label;
    public final Drawable icon;

    public AppItem(String packageName, CharSequence label, Drawable icon) {
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
    }
}
