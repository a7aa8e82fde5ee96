/*
 * Handles the two buttons of the icon page's floating menu, chosen by the action passed in
 * TouchIconFragment.initListeners. Action 0 opens a horizontal progress dialog sized to the icon
 * name list and starts IconLoadTask in mode 0 on a new thread. Any other action removes the stored
 * default_icon, reloads the adapter and marks the default icon as selected. Both branches close
 * the menu afterwards.
 */
package app.touch;

import android.app.ProgressDialog;
import android.view.View;

import app.launcher.IconAdapter;
import app.launcher.IconLoadTask;
import app.util.PrefsStore;

public final class TouchIconClickListener implements View.OnClickListener {
    public final int action;
    public final TouchIconFragment owner;

    public TouchIconClickListener(TouchIconFragment touchIconFragment, int i) {
        this.action = i;
        this.owner = touchIconFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        final TouchIconFragment owner = this.owner;

        // 0 downloads the icons, any other action resets to the default icon
        if (i == 0) {
            final IconAdapter iconAdapter = owner.adapter;
            iconAdapter.getClass();
            // The dialog and the progress counter live on the adapter, so they are reset here
            // before the loader thread starts. Style 1 is the horizontal bar, and the maximum is
            // the number of icon names.
            iconAdapter.progressDialog = new ProgressDialog(iconAdapter.context);
            iconAdapter.progressDialog.setCancelable(true);
            iconAdapter.progressDialog.setMessage("File downloading ...");
            iconAdapter.progressDialog.setProgressStyle(1);
            iconAdapter.progressDialog.setProgress(0);
            iconAdapter.progressDialog.setMax(IconAdapter.iconNames.size());
            iconAdapter.progressDialog.show();
            iconAdapter.progress = 0;
            new Thread(new IconLoadTask(iconAdapter, 0)).start();
            owner.binding.menu.close(true);
        } else {
            PrefsStore prefsStore = owner.prefsStore;
            prefsStore.getClass();
            // Removes the key instead of writing a value, then reloads the adapter before
            // selectedIcon is set to default.
            PrefsStore.editor.remove("default_icon");
            PrefsStore.editor.apply();
            owner.adapter.reload();
            IconAdapter.selectedIcon = "default";
            owner.binding.menu.close(true);
        }
    }
}
