/*
 * Lists the user's favorites from the "favoriteApps" preference, which holds entries joined by ",
 * ". An entry containing "@" is split on "|" and shown by its fields. Any other entry is treated
 * as a package name and shown by the label of the installed app. The items list holds the shown
 * text and the entries list holds the raw strings, kept in step by index. removeAt writes the
 * entries back to the preference, and each bound row gets a drag-start listener and a remove
 * listener.
 */
package app.favorites;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bettersms.app.R;

import java.util.ArrayList;
import java.util.Iterator;

import app.display.BackupUtils;
import app.drag.DragHost;
import app.drag.DragItemAdapter;
import app.drag.DragItemHolder;
import app.util.PrefsStore;

public final class FavoriteAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DragItemAdapter {

    public final Context context;
    public final DragHost dragHost;
    public final BackupUtils packageHelper;

    /**
     * The items and entries lists are parallel: index i of each describes the same favorite. The
     * row count comes from items.
     */
    public final ArrayList items = new ArrayList();
    public final ArrayList entries = new ArrayList();

    public FavoriteAppsAdapter(FragmentActivity activity, DragHost dragHost) {
        context = activity;
        this.packageHelper = new BackupUtils(activity);
        this.dragHost = dragHost;

        PrefsStore prefsStore = new PrefsStore(activity);
        String favoriteApps = prefsStore.getString("favoriteApps", "0");
        // "0" is the stored default, meaning that no favorites are saved.
        if (!favoriteApps.equals("0")) {
            for (CharSequence favoriteApp : TextUtils.split(favoriteApps, ", ")) {
                String favoriteApp2 = (String) favoriteApp;
                if (favoriteApp2.contains("@")) {
                    String[] split = favoriteApp2.split("\\|");
                    // The entry needs at least three "|" fields, or indexing throws. For example,
                    // "a|b@c|Name" is shown as "Name" followed by a new line and "(b@ca)".
                    this.items.add(split[2] + "\n(" + split[1] + split[0] + ")");
                } else {
                    PackageManager packageManager = this.packageHelper.packageManager;
                    String label;
                    try {
                        label = packageManager.getApplicationInfo(favoriteApp2, 0).loadLabel(packageManager).toString();
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        // If the package is not installed, a null label is still added, so the two
                        // lists stay the same length.
                        label = null;
                    }
                    this.items.add(label);
                }
                this.entries.add(favoriteApp2);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder appViewHolder = (AppViewHolder) holder;
        CharSequence name = (CharSequence) this.items.get(position);
        appViewHolder.title.setText(name);
        // New listeners are made on every bind and hold the holder rather than the position, so
        // the row's position is looked up only when the event happens.
        appViewHolder.handle.setOnTouchListener(new DragStartTouchListener(this, appViewHolder));
        appViewHolder.removeButton.setOnClickListener(new RemoveClickListener(this, appViewHolder));
    }

    /**
     * Rebuilds both lists from the preference and redraws every row. Unlike the constructor, it
     * shows only the third field of an "@" entry.
     */
    public void reload() {
        this.items.clear();
        this.entries.clear();
        PrefsStore prefsStore = new PrefsStore(context);
        String favoriteApps = prefsStore.getString("favoriteApps", "0");
        if (!favoriteApps.equals("0")) {
            for (CharSequence favoriteApp : TextUtils.split(favoriteApps, ", ")) {
                String favoriteApp2 = (String) favoriteApp;
                if (favoriteApp2.contains("@")) {
                    this.items.add(favoriteApp2.split("\\|")[2]);
                } else {
                    PackageManager packageManager = this.packageHelper.packageManager;
                    String label;
                    try {
                        label = packageManager.getApplicationInfo(favoriteApp2, 0).loadLabel(packageManager).toString();
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        label = null;
                    }
                    this.items.add(label);
                }
                this.entries.add(favoriteApp2);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The position must be a valid index; the same index is removed from both lists so they stay
     * aligned.
     */
    public void removeAt(int position) {
        this.items.remove(position);
        this.entries.remove(position);
        notifyItemRemoved(position);
        // The rows below have moved up, so all are bound again.
        notifyDataSetChanged();
        // The remaining entries are joined with ", ", the same separator used when reading. For
        // example, entries [a, b] are saved as "a, b".
        PrefsStore prefsStore = new PrefsStore(context);
        StringBuilder stringBuilder = new StringBuilder();
        Iterator iterator = this.entries.iterator();
        if (iterator.hasNext()) {
            stringBuilder.append((CharSequence) iterator.next());
            while (iterator.hasNext()) {
                stringBuilder.append(", ").append((CharSequence) iterator.next());
            }
        }
        prefsStore.saveString("favoriteApps", stringBuilder.toString());
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static final class AppViewHolder extends RecyclerView.ViewHolder implements DragItemHolder {

        public final ImageView handle;
        public final ImageView removeButton;
        public final TextView title;

        public AppViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.text);
            this.handle = (ImageView) itemView.findViewById(R.id.handle);
            this.removeButton = (ImageView) itemView.findViewById(R.id.remove_app_list);
        }

        /**
         * These two DragItemHolder methods set the row background to transparent and to light
         * gray.
         */
        @Override
        public void clearHighlight() {
            this.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        public void highlight() {
            this.itemView.setBackgroundColor(Color.LTGRAY);
        }
    }
}
