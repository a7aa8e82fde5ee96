package app.favorites;

import android.view.View;

/**
 * Deletes one favorite when its remove button is tapped.
 */
public final class RemoveClickListener implements View.OnClickListener {

    public final FavoriteAppsAdapter adapter;
    /**
     * The row's holder, whose position follows removals made before the row is bound again.
     */
    public final FavoriteAppsAdapter.AppViewHolder holder;

    public RemoveClickListener(FavoriteAppsAdapter adapter, FavoriteAppsAdapter.AppViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.removeAt(holder.getAdapterPosition());
    }
}
