/*
 * Shows a notification list page and keeps it current while the fragment is started. onCreateView
 * binds the RecyclerView and a TextView. onStart registers a receiver for a single broadcast
 * action, builds a fresh adapter and attaches it to the list. Each matching broadcast makes the
 * adapter redraw. onStop unregisters that receiver. The lifecycle order onCreateView, onStart,
 * onStop is required, because onStart uses binding and onStop uses receiver.
 */
package app.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bettersms.app.R;

import app.binding.NotificationBinding;
import app.launcher.NotificationAdapter;

public class NotificationFragment extends Fragment {

    public NotificationBinding binding;
    public NotificationAdapter adapter;
    public NotificationReceiver receiver;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.notification_widget, viewGroup, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;

        // i records which id is being looked up so the exception names the missing view.
        int i = R.id.notificationList;
        RecyclerView recyclerView = ViewBindings.findChildViewById(inflate, R.id.notificationList);
        if (recyclerView != null) {
            i = R.id.textView24;
            TextView textView = ViewBindings.findChildViewById(inflate, R.id.textView24);
            if (textView != null) {
                // binding is set only when both views are found. onStart() dereferences it, so
                // onStart() relies on onCreateView having succeeded first.
                this.binding = new NotificationBinding(constraintLayout, constraintLayout, recyclerView, textView);
                return constraintLayout;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onStart() {
        this.mCalled = true;
        // This is the instance that onStop() unregisters. Running onStart() twice without
        // onStop() in between would overwrite the field and leave the earlier receiver registered.
        this.receiver = new NotificationReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // The receiver only hears broadcasts with this exact action.
        intentFilter.addAction("ru.telrotor.screentwoauto.NOTIFICATION_LISTENER_EXAMPLE");
        // Registering without a Handler delivers onReceive on the main thread. A broadcast is
        // therefore handled only after this method returns and adapter is set.
        getContext().registerReceiver(this.receiver, intentFilter);
        NotificationAdapter notificationAdapter = new NotificationAdapter();
        // A new adapter is made on every start. The receiver reads the adapter field when a
        // broadcast arrives, so it always refreshes the adapter attached most recently.
        this.adapter = notificationAdapter;
        getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        ((RecyclerView) this.binding.notificationList).setAdapter(notificationAdapter);
        ((RecyclerView) this.binding.notificationList).setLayoutManager(linearLayoutManager);
        ((RecyclerView) this.binding.notificationList).setItemAnimator(itemAnimator);
    }

    @Override
    public final void onStop() {
        getContext().unregisterReceiver(this.receiver);
        // mCalled stands in for calling super.onStop(), which Fragment otherwise checks for.
        this.mCalled = true;
    }

    public final class NotificationReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only signals a full redraw. The list contents come from whatever NotificationAdapter
            // reads when it rebinds.
            adapter.notifyDataSetChanged();
        }
    }
}
