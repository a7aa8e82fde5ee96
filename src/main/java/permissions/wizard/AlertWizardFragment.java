/*
 * Inflates the alert_wizard page and checks that its image and five text views are present, then
 * returns the layout as it is. No views are bound and no listeners are set. onStart only marks the
 * lifecycle callback as finished.
 */
package permissions.wizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.bettersms.app.R;

public class AlertWizardFragment extends Fragment {

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.alert_wizard, container, false);

        // viewId is moved forward before each lookup, so a failed lookup leaves it on the first
        // absent view. For example, a layout without textView30 gives a message ending in
        // textView30's full resource name, and textView31 and textView32 are never checked.
        int viewId = R.id.imageView2;
        if (((ImageView) ViewBindings.findChildViewById(root, R.id.imageView2)) != null) {
            viewId = R.id.textView27;
            if (((TextView) ViewBindings.findChildViewById(root, R.id.textView27)) != null) {
                viewId = R.id.textView29;
                if (((TextView) ViewBindings.findChildViewById(root, R.id.textView29)) != null) {
                    viewId = R.id.textView30;
                    if (((TextView) ViewBindings.findChildViewById(root, R.id.textView30)) != null) {
                        viewId = R.id.textView31;
                        if (((TextView) ViewBindings.findChildViewById(root, R.id.textView31)) != null) {
                            viewId = R.id.textView32;
                            if (((TextView) ViewBindings.findChildViewById(root, R.id.textView32)) != null) {
                                // The root of the layout must be a ConstraintLayout, or this cast
                                // throws ClassCastException.
                                return (ConstraintLayout) root;
                            }
                        }
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onStart() {
        // Sets the Fragment flag that the framework checks after onStart, in place of calling
        // super.onStart().
        mCalled = true;
    }

}
