/*
 * Backs the apps grid with its own list of AppItem: setData copies the given list in and notifies
 * the grid, and getView draws each entry as a centred label with its icon on top.
 */
package app.grid;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The grid's cells: each app's icon above its label. */
public final class AppsAdapter extends BaseAdapter {
    public final Context context;
    public final List<AppItem> items = new ArrayList<>();

    public AppsAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the apps shown. */
    public final void setData(List<AppItem> data) {
        items.clear();
        // A null list just empties the grid.
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AppItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever setData reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused; gravity, text and icon are all set again, so it shows
        // nothing of its previous app.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        AppItem item = getItem(position);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setText(item.label);
        cell.setCompoundDrawablesWithIntrinsicBounds(null, item.icon, null, null);
        return cell;
    }
}
