/*
 * One click handler serves several buttons on the settings page, and the index given at
 * construction picks which action runs. Indexes 0 and 1 open KillerActivity. Index 2 flips the
 * "enable_touch_button" preference and shows or hides the touch button. Any other index flips the
 * "stop_projection" preference. Both toggles read and write the static SettingsFragment.binding
 * and prefs. They then pass an intent describing the new state straight to
 * ScreenController.launcherReceiver.
 */
package app.widget;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.databinding.MainBinding;

import ru.telrotor.screentwoauto.activities.KillerActivity;

import app.control.ScreenController;
import app.util.PrefsStore;
import app.common.Constants;

public final class ActionClickListener implements View.OnClickListener {
      /**
       * Chooses the branch in onClick; any value other than 0, 1 or 2 runs the default projection
       * toggle.
       */
      public final int index;
      public final SettingsFragment owner;
      public ActionClickListener(SettingsFragment settingsFragment, int i) {
          this.index = i;
          this.owner = settingsFragment;
      }


    @Override
    public final void onClick(View view) {
        int index = this.index;
        Fragment fragment = owner;
        switch (index) {
            case 0:
                {
                    MainBinding binding = SettingsFragment.binding;

                    Intent intent = new Intent(fragment.getContext(), KillerActivity.class);
                    // The flag lets the activity start in a new task rather than stacking only on
                    // the fragment's own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(intent);
                }
                break;
            case 1:
                {
                    MainBinding binding = SettingsFragment.binding;

                    Intent intent = new Intent(fragment.getContext(), KillerActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(intent);
                }
                break;
            case 2:
                {
                    MainBinding binding = SettingsFragment.binding;
                    // With the default of true, a first click with nothing stored hides the
                    // button, saves false and sends start=false.
                    if (SettingsFragment.prefs.getBoolean("enable_touch_button", true)) {
                        binding.touchButton.setVisibility(View.GONE);

                        PrefsStore.saveBoolean("enable_touch_button", false);
                        Intent intent = new Intent("launcherReceiver");
                        intent.putExtra("action", "touchEnabled");
                        intent.putExtra("start", false);
                        // onReceive is called directly instead of broadcasting, so the receiver
                        // runs at once on this thread and needs no matching intent filter. The
                        // extras carry the value just saved.
                        ScreenController.launcherReceiver.onReceive(fragment.getContext(), intent);
                    } else {
                        binding.touchButton.setVisibility(View.VISIBLE);

                        PrefsStore.saveBoolean("enable_touch_button", true);
                        Intent intent2 = new Intent("launcherReceiver");
                        intent2.putExtra("action", "touchEnabled");
                        intent2.putExtra("start", true);
                        ScreenController.launcherReceiver.onReceive(fragment.getContext(), intent2);
                    }
                }
                break;
            default:
                {
                    MainBinding binding = SettingsFragment.binding;

                    SettingsFragment.prefs.getBoolean("stop_projection", false);
                    int mode = Constants.mode;
                    // The stored value before the click goes to updateProjectionState and
                    // setPhoneLinkIcon, and its opposite is saved and sent. For example, with
                    // nothing stored it reads false, passes false to both, saves true and sends
                    // start=true.
                    if (SettingsFragment.prefs.getBoolean("stop_projection", false)) {
                        SettingsFragment.updateProjectionState(fragment.getContext(), true);
                        fragment.getContext();
                        ScreenController.setPhoneLinkIcon(true);
                        PrefsStore.saveBoolean("stop_projection", false);
                        Intent intent3 = new Intent("launcherReceiver");
                        intent3.putExtra("action", "stopProjection");
                        intent3.putExtra("start", false);
                        // As with the touch toggle, the receiver is invoked synchronously with the
                        // "stopProjection" action and the new flag.
                        ScreenController.launcherReceiver.onReceive(fragment.getContext(), intent3);
                    } else {
                        SettingsFragment.updateProjectionState(fragment.getContext(), false);
                        fragment.getContext();
                        ScreenController.setPhoneLinkIcon(false);
                        PrefsStore.saveBoolean("stop_projection", true);
                        Intent intent4 = new Intent("launcherReceiver");
                        intent4.putExtra("action", "stopProjection");
                        intent4.putExtra("start", true);
                        ScreenController.launcherReceiver.onReceive(fragment.getContext(), intent4);
                    }


                }
                break;
        }
    }
}
