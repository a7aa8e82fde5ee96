/*
 * Copies each checked id of the app picker's radio group straight into the dialog's mode; when the
 * group's check is cleared, RadioGroup reports -1 and mode becomes -1.
 */
package app.dialogs;

import android.widget.RadioGroup;

/**
 * App list listener of AppPickerDialog: keeps the id of the checked app button (ids run 1..n, the
 * button with id k being appEntries.get(k - 1)) in the dialog's mode.
 */
public final class ScreenSettingsClickListener implements RadioGroup.OnCheckedChangeListener {
    public final AppPickerDialog owner;

    public ScreenSettingsClickListener(AppPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        owner.mode = checkedId;
    }
}
