/*
 * Keeps the favourite apps adapter's items and entries lists in step while rows are dragged, and
 * writes entries to the setting after every move. onSelectedChanged and clearView turn a row's
 * highlight on and off around the drag.
 */
package app.drag;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import java.util.Collections;

import app.favorites.FavoriteAppsAdapter;
import app.util.PrefsStore;

/**
 * Drag callback of the favourite apps list: a dragged row moves in both of the adapter's lists,
 * and the new order is saved to "favoriteApps" (joined with ", ", as the adapter loads it).
 */
public final class DragItemCallback extends ItemTouchHelper.Callback {

    public final FavoriteAppsAdapter adapter;

    public DragItemCallback(FavoriteAppsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder dragged, RecyclerView.ViewHolder target) {
        int from = dragged.getAdapterPosition();
        int to = target.getAdapterPosition();
        // A holder no longer bound to the adapter reports -1, and the move is refused.
        if (from < 0 || to < 0) {
            return false;
        }
        // Both lists are swapped at the same two positions, so items and entries stay
        // index-aligned.
        Collections.swap(adapter.items, from, to);
        Collections.swap(adapter.entries, from, to);
        adapter.notifyItemMoved(from, to);
        new PrefsStore(adapter.context).saveString("favoriteApps", TextUtils.join(", ", adapter.entries));
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
        // State 2 is ItemTouchHelper's drag state; swipes and the idle state leave the highlight
        // alone.
        if (actionState == 2 && holder instanceof DragItemHolder) {
            ((DragItemHolder) holder).highlight();
        }
    }

    @Override
    public void clearView(RecyclerView.ViewHolder holder) {
        super.clearView(holder);
        // The moved rows are bound again, so their remove buttons know their new positions.
        adapter.notifyDataSetChanged();
        if (holder instanceof DragItemHolder) {
            ((DragItemHolder) holder).clearHighlight();
        }
    }
}
