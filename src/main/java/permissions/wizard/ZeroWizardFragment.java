/*
 * Inflates the zero_wizard page, checks that its image and two text views are present, and returns
 * the layout as it is. If one is missing, it throws with the name of the first absent view.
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

public class ZeroWizardFragment extends Fragment {

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.zero_wizard, container, false);

        // viewId follows the view being looked up, so the exception below names it. For example,
        // with imageView2 absent the message names imageView2, and the text views are never
        // checked.
        int viewId = R.id.imageView2;
        if (((ImageView) ViewBindings.findChildViewById(root, R.id.imageView2)) != null) {
            viewId = R.id.textView27;
            if (((TextView) ViewBindings.findChildViewById(root, R.id.textView27)) != null) {
                viewId = R.id.textView29;
                if (((TextView) ViewBindings.findChildViewById(root, R.id.textView29)) != null) {
                    return (ConstraintLayout) root;
                }
            }
        }
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onStart() {
        mCalled = true;
    }

}
