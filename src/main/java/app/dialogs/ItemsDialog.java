/*
 * Shows the launchable apps in a multiple-choice list with an Add button. Add collects the checked
 * packages into the sort page's callback and, when exactly two are checked, stores them as one
 * favourite pair and refreshes that page.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bettersms.app.R;

import java.util.ArrayList;
import java.util.List;

import app.favorites.SortAppsFragment;
import app.listeners.ClickDispatcher;

/**
 * Lists the launchable apps with check boxes; with exactly two checked, Add saves them as one
 * favourite pair "@first|second|First + Second" (the form the car's split screen opens).
 */
public final class ItemsDialog extends Dialog {

    public final Callback callback;
    public final List<ApplicationInfo> apps;
    /**
     * addPair reads labels.get(i) as the name of apps.get(i), so both lists must share indexes.
     */
    public final ArrayList<String> labels = new ArrayList<>();
    public ListView list;
    public Button addButton;

    public ItemsDialog(Context context, Callback callback) {
        super(context);
        this.callback = callback;
        this.apps = ListDialog.launchableApps(context, labels);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.favorite_add_pair);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(getContext());
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, labels));
        addButton = new Button(getContext());
        addButton.setText(R.string.favorite_add);
        addButton.setOnClickListener(new ClickDispatcher(this, 8, null));
        // The button is added before the list, so it sits above the list in the vertical layout.
        layout.addView(addButton);
        layout.addView(list);
        setContentView(layout);
    }

    /** Saves the two checked apps as a pair; any other number of checked apps saves nothing. */
    public void addPair() {
        // The callback must be the sort page's, which collects the picked packages.
        SortAppsFragment.DialogItemsCallback target = (SortAppsFragment.DialogItemsCallback) callback;
        // Cleared first so that picks from an earlier tap are not counted twice; the list keeps
        // this tap's picks even when no pair is saved.
        target.items.clear();
        ArrayList<String> names = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < apps.size(); i++) {
            // Positions that were never checked read as false.
            if (checked.get(i)) {
                target.items.add(apps.get(i).packageName);
                names.add(labels.get(i));
            }
        }
        // One or three checked apps, for example, return here, and the dialog stays open for
        // another try.
        if (target.items.size() != 2) {
            return;
        }
        // Packages a.b and c.d labelled A and C give "@a.b|c.d|A + C".
        ListDialog.addFavorite(getContext(), "@" + target.items.get(0) + "|" + target.items.get(1) + "|" + names.get(0) + " + " + names.get(1));
        // Reloads the sort page's adapter so the new pair shows; the dialog is dismissed only on
        // this path.
        target.fragment.adapter.reload();
        dismiss();
    }

    /**
     * Has no methods. The dialog casts it to SortAppsFragment.DialogItemsCallback to reach the page.
     */
    public interface Callback {
    }
}
