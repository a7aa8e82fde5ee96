/*
 * Handles the app picker's buttons; both paths report through the dialog's listener and then
 * dismiss the dialog.
 */
package app.dialogs;

import android.view.View;

/**
 * AppPickerDialog buttons listener. Index 0 reports a cancel; any other index hands the package of
 * the checked app to the listener, or nothing when no app button is checked.
 */
public final class AppPickerClickListener implements View.OnClickListener {
    public final int index;
    public final AppPickerDialog owner;

    public AppPickerClickListener(AppPickerDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                owner.listener.onCancel();
                break;
            default:
                int id = owner.appList.getCheckedRadioButtonId();
                // Radio ids are expected to start at 1, so id 3 picks appEntries.get(2); the -1
                // returned when nothing is checked falls outside the range.
                if (id >= 1 && id <= owner.appEntries.size()) {
                    owner.listener.onAppSelected(owner.appEntries.get(id - 1).packageName);
                }
                break;
        }
        // Runs after either branch, so the dialog closes even when nothing was selected.
        owner.dismiss();
    }
}
