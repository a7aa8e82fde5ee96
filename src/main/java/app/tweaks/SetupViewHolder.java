/*
 * Builds the patcher page from fragment_setup and wires its action button. onCreateView fills
 * binding, and setupListeners reads it, so the view must be created before the listeners are set;
 * binding is null until then.
 */
package app.tweaks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bettersms.app.R;

import app.base.BaseFragment;
import app.listeners.ClickDispatcher;

import static app.databinding.MainBinding.find;

/**
 * Patcher page: its button (ClickDispatcher kind 7) runs SetupFragment on a worker thread, which
 * reports the outcome in the status line (through androidx.activity.PostedTask; success also disables the
 * button).
 */
public class SetupViewHolder extends BaseFragment {
    public Binding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the fragment host adds the returned root to the container
        // itself.
        binding = Binding.bind(inflater.inflate(R.layout.fragment_setup, container, false));
        return binding.root;
    }

    @Override
    public final void setupListeners() {
        // Reads binding, so it only works after onCreateView; the dispatcher receives this page
        // and kind 7 selects what a tap does.
        binding.actionButton.setOnClickListener(new ClickDispatcher(this, 7, null));
    }

    /** Views of fragment_setup. */
    public static final class Binding {
        public final LinearLayout root;
        public final Button actionButton;
        public final TextView statusText;

        public Binding(LinearLayout root, Button actionButton, TextView statusText) {
            this.root = root;
            this.actionButton = actionButton;
            this.statusText = statusText;
        }

        public static Binding bind(View view) {
            // The layout's root must be a LinearLayout, and the two ids must name a Button and a
            // TextView, or these casts throw ClassCastException.
            return new Binding((LinearLayout) view, (Button) find(view, R.id.setup_action), (TextView) find(view, R.id.setup_status));
        }
    }
}
