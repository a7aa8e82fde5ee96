/*
 * Click handler shared by the three floating buttons of SortAppsFragment, where the int passed at
 * construction picks the action. Type 0 opens an ItemsDialog. Type 1 shows a non-cancelable alert
 * whose positive button opens the accessibility settings through DialogClickListener type 0. Every
 * other value opens a ListDialog.
 */
package app.favorites;

import android.app.AlertDialog;
import android.view.View;

import com.bettersms.app.R;

import app.dialogs.ItemsDialog;
import app.dialogs.ListDialog;

public final class ButtonClickListener implements View.OnClickListener {

    /**
     * Read only in onClick. setListeners in SortAppsFragment passes 0, 1 and 2, and every value
     * other than 0 and 1 falls to the ListDialog branch.
     */
    public final int type;
    public final SortAppsFragment fragment;

    public ButtonClickListener(final SortAppsFragment fragment, final int n) {
        this.type = n;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch(type) {
            case 0:
                final SortAppsFragment fragment0 = this.fragment;

                final int DEFAULT_VALUE = SortAppsFragment.DEFAULT_VALUE;

                (new ItemsDialog(fragment0.context, new SortAppsFragment.DialogItemsCallback(fragment0))).show();

                return;
            case 1:
                final SortAppsFragment fragment1 = this.fragment;

                final int DEFAULT_VALUE1 = SortAppsFragment.DEFAULT_VALUE;

                final AlertDialog.Builder builder = new AlertDialog.Builder(fragment1.context);

                builder.setMessage(fragment1.context.getText(R.string.alert_accessibility_enabled).toString());
                // Not cancelable, so the alert closes only through its two buttons. The negative
                // button has a null listener, so it just dismisses.
                builder.setCancelable(false);
                // DialogClickListener casts its target by type, so type 0 here must be paired with
                // a SortAppsFragment, as it is.
                builder.setPositiveButton(fragment1.context.getText(R.string.open_settings), new DialogClickListener(fragment1, 0));
                builder.setNegativeButton(fragment1.context.getText(R.string.cancel), null);

                builder.show();

                return;
            default:
                final SortAppsFragment fragment2 = this.fragment;

                int DEFAULT_VALUE2 = SortAppsFragment.DEFAULT_VALUE;

                (new ListDialog(fragment2.getContext(), new SortAppsFragment.ListDialogCallback(fragment2))).show();

                return;
        }
    }
}
