/*
 * Holds the views of the favourite background page, already found, in final fields that the
 * constructor sets once. It does no lookups or null checks, so whatever builds it must pass the
 * matching views.
 */
package app.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

/**
 * View binding of page_favorite_background: the root, the background list, the fab menu with its
 * three buttons and the path label.
 */
public final class PageFavoriteBackgroundBinding {
    public final ConstraintLayout root;
    public final RecyclerView backgroundRV;
    public final FloatingActionMenu backgroundsadfaf;
    public final FloatingActionButton loadFile;
    public final TextView path;
    public final FloatingActionButton resetBackground;
    public final FloatingActionButton updateBackground;

    /**
     * Arguments are stored as given; three of them share the FloatingActionButton type, so a wrong
     * argument order compiles but binds buttons to the wrong fields.
     */
    public PageFavoriteBackgroundBinding(ConstraintLayout root, RecyclerView backgroundRV, FloatingActionMenu backgroundsadfaf, FloatingActionButton loadFile, TextView path, FloatingActionButton resetBackground, TextView textView25, FloatingActionButton updateBackground, int kind) {
        this.root = root;
        this.backgroundRV = backgroundRV;
        this.backgroundsadfaf = backgroundsadfaf;
        this.loadFile = loadFile;
        this.path = path;
        this.resetBackground = resetBackground;
        this.updateBackground = updateBackground;
    }
}
