/*
 * Routes a list row tap to its target, cast to the type the kind expects, passing the tapped
 * position on.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.dialogs.ListDialog;

import ru.telrotor.screentwoauto.activities.MainMenuActivity;

/**
 * One item click listener for the lists; the kind selects the action and the target's type. Kind
 * 0: MainMenuActivity shows the tapped row's section, any other kind: ListDialog adds the tapped app.
 */
public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ItemClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The target's type must match the kind; kind 1, as ListDialog creates it, takes the
        // default branch.
        switch (kind) {
            case 0:
                ((MainMenuActivity) target).showSection(position);
                break;
            default:
                ((ListDialog) target).addApp(position);
                break;
        }
    }
}
