/*
 * Wraps one View and switches it between VISIBLE and GONE.
 */
package textinput;

import android.view.View;

/**
 * Shows or hides a text field's end icon (androidx.activity.PostedTask kind 7 shows it).
 */
public final class TextFieldIconController {
    public final View icon;

    public TextFieldIconController(View icon) {
        this.icon = icon;
    }

    public final void setIconVisible(boolean visible) {
        // GONE also frees the icon's layout space, unlike INVISIBLE.
        icon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
