/*
 * Keeps a reference to the field. updatePopupState copies the popup's showing state onto the
 * field's activated flag, which state-list drawables can react to.
 */
package app.textinput;

import android.widget.AutoCompleteTextView;

/**
 * Follows whether a drop-down field's popup is showing (androidx.activity.PostedTask kind 8 updates it);
 * the field is marked activated while its popup shows.
 */
public final class DropDownController {
    public final AutoCompleteTextView autoCompleteView;
    public boolean popupShown;

    public DropDownController(AutoCompleteTextView autoCompleteView) {
        this.autoCompleteView = autoCompleteView;
    }

    /**
     * Passing false clears the flag once the popup closes.
     */
    public final void updatePopupState(boolean showing) {
        autoCompleteView.setActivated(showing);
    }
}
