/*
 * Handles clicks on ScreenController buttons, with the action picked by a code. Code 0 closes the
 * app drawer if it is open and otherwise hides the panel. Code 1 flips the stored stop_projection
 * flag and hands a stopProjection intent to the launcher receiver. Any other code fades the panel
 * out on a new thread.
 */
package app.control;

import android.content.Intent;
import android.view.View;

import app.common.Constants;
import app.util.PrefsStore;
import app.widget.SettingsFragment;

public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final ScreenController owner;

    public ButtonClickListener(ScreenController owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int action2 = action;
        ScreenController owner2 = owner;
        switch (action2) {
            case 0:
                owner2.getClass();
                if (ScreenController.binding.appDrawer.getVisibility() == View.VISIBLE) {
                    ScreenController.toggleAppDrawer();
                } else {
                    owner2.hidePanel();
                }
                return;
            case 1:
                owner2.prefs.getBoolean("stop_projection", false);
                int i = Constants.value;
                Intent intent;
                // The flag is read before it is flipped. When it is true, the projection state and
                // the icon get true, false is stored and the intent carries start=false. A false
                // flag gives the mirror image of all three.
                if (owner2.prefs.getBoolean("stop_projection", false)) {
                    SettingsFragment.updateProjectionState(ScreenController.application, true);
                    ScreenController.setPhoneLinkIcon(true);
                    owner2.prefs.getClass();
                    PrefsStore.saveBoolean("stop_projection", false);
                    intent = new Intent("launcherReceiver");
                    intent.putExtra("action", "stopProjection");
                    intent.putExtra("start", false);
                } else {
                    SettingsFragment.updateProjectionState(ScreenController.application, false);
                    ScreenController.setPhoneLinkIcon(false);
                    owner2.prefs.getClass();
                    PrefsStore.saveBoolean("stop_projection", true);
                    intent = new Intent("launcherReceiver");
                    intent.putExtra("action", "stopProjection");
                    intent.putExtra("start", true);
                }
                // The intent goes straight to the receiver's onReceive on the click thread, not
                // out as a broadcast, so the receiver runs before this click returns.
                ScreenController.launcherReceiver.onReceive(ScreenController.application, intent);
                return;
            default:
                owner2.getClass();
                // Code 2 of WifiScanRunnable logs acceptCall and then fades the panel out.
                new Thread(new WifiScanRunnable(owner2, 2)).start();
                return;
        }
    }
}
