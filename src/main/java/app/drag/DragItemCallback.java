package app.drag;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n_2;

import java.util.Collections;

import app.favorites.FavoriteAppsAdapter;
import app.util.PrefsStore;

/**
 * Drag callback of the favourite apps list: a dragged row moves in both of the adapter's lists,
 * and the new order is saved to "favoriteApps" (joined with ", ", as the adapter loads it).
 */
public final class DragItemCallback extends n_2.d_2 {

    public final FavoriteAppsAdapter adapter;

    public DragItemCallback(FavoriteAppsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.c0_2 dragged, RecyclerView.c0_2 target) {
        int from = dragged.f();
        int to = target.f();
        if (from < 0 || to < 0) {
            return false;
        }
        Collections.swap(adapter.items, from, to);
        Collections.swap(adapter.entries, from, to);
        adapter.notifyItemMoved(from, to);
        new PrefsStore(adapter.context).saveString("favoriteApps", TextUtils.join(", ", adapter.entries));
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.c0_2 holder, int actionState) {
        if (actionState == 2 && holder instanceof DragItemHolder) {
            ((DragItemHolder) holder).highlight();
        }
    }

    @Override
    public void a(RecyclerView.c0_2 holder) {
        super.a(holder);
        // The moved rows are bound again, so their remove buttons know their new positions.
        adapter.d();
        if (holder instanceof DragItemHolder) {
            ((DragItemHolder) holder).clearHighlight();
        }
    }
}
