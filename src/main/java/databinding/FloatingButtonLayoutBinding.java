/*
 * Looks up the floating button under a given view and keeps it; bind fails at once when the button
 * is missing.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.bettersms.app.R;

import ru.telrotor.screentwoauto.ui.widget.CustomSizeFloatingActionButton;

/**
 * View binding of floating_button_layout, the floating touch button over the car screen.
 */
public final class FloatingButtonLayoutBinding {
    /**
     * Typed as View, although the constructor only accepts the custom button type.
     */
    public final View floatingButton;

    public FloatingButtonLayoutBinding(CustomSizeFloatingActionButton floatingButton) {
        this.floatingButton = floatingButton;
    }

    public static FloatingButtonLayoutBinding bind(View view) {
        int id = R.id.floatingButton;
        CustomSizeFloatingActionButton floatingButton = ViewBindings.findChildViewById(view, id);
        if (floatingButton != null) {
            return new FloatingButtonLayoutBinding(floatingButton);
        }
        // Throws with the resource name of the missing ID, so a layout without floatingButton
        // fails while binding rather than later on a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
