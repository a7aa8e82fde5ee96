/*
 * Inflates the "empty" layout and returns its root only when it contains both clock views. If
 * either view is missing, it throws a NullPointerException naming the first missing id.
 */
package app.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextClock;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.bettersms.app.R;

import ru.telrotor.screentwoauto.ui.widget.CustomTextClock;

public class MiniClockFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.empty, viewGroup, false);

        // The id just checked is kept in i for the error message if that lookup returns null.
        int i = R.id.customTextClock2;
        if (((TextClock) ViewBindings.findChildViewById(inflate, R.id.customTextClock2)) == null) {
        } else {
            // The cast requires the inflated root to be a ConstraintLayout.
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            i = R.id.watch_clock;
            if (((CustomTextClock) ViewBindings.findChildViewById(inflate, R.id.watch_clock)) == null) {
            } else {
                return constraintLayout;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onStart() {
        // mCalled is set directly so Fragment's lifecycle check passes without calling
        // super.onStart().
        this.mCalled = true;
    }

}
