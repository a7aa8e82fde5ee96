/*
 * Builds a list dialog of the launchable apps and, on a tap, records the chosen package as a
 * favourite. The constructor loads the apps and their labels once, in the same order, so a row's
 * position indexes both lists. onCreate shows the labels, and an ItemClickDispatcher of kind 1
 * sends each tap back to addApp. addApp updates the sort page's own list, appends the package to
 * the "favoriteApps" setting, reloads that page's adapter and closes the dialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.activity.PostedTask;

import com.bettersms.app.R;

import java.util.ArrayList;
import java.util.List;

import app.display.BackupUtils;
import app.favorites.SortAppsFragment;
import app.listeners.ItemClickDispatcher;
import app.util.PrefsStore;

/**
 * Lists the launchable apps; tapping one adds its package to the favourite apps and closes the
 * dialog.
 */
public final class ListDialog extends Dialog {

    public final Callback callback;
    public final List<ApplicationInfo> apps;
    public final ArrayList<String> labels = new ArrayList<>();
    public ListView list;

    public ListDialog(Context context, Callback callback) {
        super(context);
        this.callback = callback;
        // The labels field is initialised before this constructor body runs, so launchableApps can
        // fill it here.
        this.apps = launchableApps(context, labels);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.favorite_add_app);
        list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener(new ItemClickDispatcher(1, this));
        setContentView(list);
    }

    /** Adds the app at position to the favourite apps and closes the dialog. */
    public void addApp(int position) {
        // The callback must be the sort page's, which gets the package and reloads its list.
        SortAppsFragment.ListDialogCallback target = (SortAppsFragment.ListDialogCallback) callback;
        String packageName = apps.get(position).packageName;
        // The page's list gains the package before its adapter reloads, so the reload shows the
        // new row.
        target.items.add(packageName);
        addFavorite(getContext(), packageName);
        target.fragment.adapter.reload();
        dismiss();
    }

    /** The apps with a launch intent (as the car's drawer lists them), their labels into labels. */
    public static List<ApplicationInfo> launchableApps(Context context, List<String> labels) {
        BackupUtils apps = new BackupUtils(context);
        // The loop below reads launchableApps as soon as run returns, so that run must have filled
        // the list on this thread.
        new PostedTask(10, apps).run();
        for (ApplicationInfo app : apps.launchableApps) {
            labels.add(app.loadLabel(apps.packageManager).toString());
        }
        return apps.launchableApps;
    }

    /** Appends entry to "favoriteApps", where "0" means none and entries are joined with ", ". */
    public static void addFavorite(Context context, String entry) {
        String favorites = new PrefsStore(context).getString("favoriteApps", "0");
        // For example "0" with entry a gives "a", and "a" with entry b gives "a, b"; an entry
        // already present is appended again.
        PrefsStore.saveString("favoriteApps", favorites.equals("0") ? entry : favorites + ", " + entry);
    }

    /**
     * Has no methods. The dialog casts it to SortAppsFragment.ListDialogCallback to reach the page.
     */
    public interface Callback {
    }
}
