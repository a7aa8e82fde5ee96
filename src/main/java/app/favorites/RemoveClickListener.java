package app.favorites;

import android.view.View;

/**
 * Deletes one favorite when its remove button is tapped.
 */
public final class RemoveClickListener implements View.OnClickListener {

    public final FavoriteAppsAdapter adapter;
    /**
     * Captured when the row is bound.
     */
    public final int position;

    public RemoveClickListener(FavoriteAppsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.removeAt(position);
    }
}
