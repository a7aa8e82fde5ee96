/*
 * Stores the views of the touch icon page in final fields that the constructor sets once, without
 * any lookup or null check.
 */
package app.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

/**
 * View binding of page_touch_icon: the icon grid, its folder label and the download/reset menu.
 */
public final class TouchIconBinding {
    public final ConstraintLayout root;
    public final RecyclerView recycler;
    public final FloatingActionMenu menu;
    public final FloatingActionButton downloadButton;
    public final TextView path;
    public final FloatingActionButton resetButton;

    /**
     * downloadButton and resetButton share a type, so their argument order must be right or each
     * binds to the other's field.
     */
    public TouchIconBinding(ConstraintLayout root, RecyclerView recycler, FloatingActionMenu menu, FloatingActionButton downloadButton, TextView path, FloatingActionButton resetButton) {
        this.root = root;
        this.recycler = recycler;
        this.menu = menu;
        this.downloadButton = downloadButton;
        this.path = path;
        this.resetButton = resetButton;
    }
}
