/*
 * Binds the start hint block: bind checks that startHintText exists under the given view, then
 * keeps that view itself as the container.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bettersms.app.R;

/**
 * View binding of start_hint, the hint shown on the car screen until projection starts.
 */
public final class StartHintBinding {
    /**
     * Only the container is kept; the text view found during the check is not stored.
     */
    public final View container;

    public StartHintBinding(ConstraintLayout container) {
        this.container = container;
    }

    public static StartHintBinding bind(View view) {
        int id = R.id.startHintText;
        TextView startHintText = ViewBindings.findChildViewById(view, id);
        if (startHintText != null) {
            // The view passed in must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            return new StartHintBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
