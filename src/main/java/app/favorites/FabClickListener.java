/*
 * Click handler for the floating action menu of BackgroundFragment, with the int type choosing the
 * action. Type 0 shows a horizontal progress dialog sized to BackgroundAdapter.items and starts a
 * BackgroundTask thread on the adapter. Type 1 removes the "nature" preference, reloads the
 * adapter's files and marks "nature" as selected. Other values open a file picker. Types 0 and 1
 * then close the menu with animation.
 */
package app.favorites;

import android.app.ProgressDialog;
import android.view.View;

import com.github.clans.fab.FloatingActionMenu;

import app.launcher.BackgroundAdapter;
import app.launcher.BackgroundTask;
import app.util.PrefsStore;

public final class FabClickListener implements View.OnClickListener {

    public final int type;
    public final BackgroundFragment fragment;

    public FabClickListener(final BackgroundFragment fragment, final int n) {
        this.type = n;
        this.fragment = fragment;
    }

    @Override 
    public final void onClick(View fabMenu) {
        final BackgroundFragment fragment;

        switch(this.type) {
            case 0:
                fragment = this.fragment;

                final BackgroundAdapter adapter = fragment.adapter;

                (adapter.progressDialog = new ProgressDialog(adapter.context)).setCancelable(true);
                adapter.progressDialog.setMessage("File downloading ...");
                // Style 1 is ProgressDialog.STYLE_HORIZONTAL, which shows progress against the max
                // set next, the number of items.
                adapter.progressDialog.setProgressStyle(1);
                adapter.progressDialog.setProgress(0);
                adapter.progressDialog.setMax(BackgroundAdapter.items.size());
                adapter.progressDialog.show();
                // Progress is reset before the thread starts, so the task's count begins at zero
                // on every run.
                adapter.progress = 0;
                new Thread(new BackgroundTask(adapter, 0)).start();

                fabMenu = fragment.binding.backgroundsadfaf;

                ((FloatingActionMenu)fabMenu).close(true);

                return;
            case 1:
                fragment = this.fragment;

                final int defaultValue1 = BackgroundFragment.DEFAULT_VALUE;

                fragment.prefs.getClass();
                PrefsStore.editor.remove("nature");
                // apply() commits the removal to memory at once and to disk in the background, so
                // reloadFiles right after already sees it gone.
                PrefsStore.editor.apply();
                fragment.adapter.reloadFiles();
                BackgroundAdapter.selectedName = "nature";

                fabMenu = fragment.binding.backgroundsadfaf;
                ((FloatingActionMenu)fabMenu).close(true);

                return;
            default:
                fragment = this.fragment;

                final int defaultValue2 = BackgroundFragment.DEFAULT_VALUE;

                try {
                    // This branch never closes the menu, and any exception from openFilePicker is
                    // dropped without feedback.
                    fragment.openFilePicker();
                }catch(final Exception ignored){
                    //ignored
                }
        }
    }
}
