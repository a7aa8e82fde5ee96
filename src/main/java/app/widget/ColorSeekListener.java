/*
 * Step buttons move a blackout level up or down by one. Each listener changes a shared
 * AtomicInteger passed in at construction, so a minus and a plus listener built with the same
 * instance move the same value. Index 0 lowers the mirror level to no less than 0, and index 1
 * raises it to no more than 70. Index 2 lowers the launcher level to no less than 0, and any other
 * index raises it to no more than 100. After each accepted step, the seek bar, label and saved
 * preference are updated. The new value then goes to ScreenController.launcherReceiver.
 */
package app.widget;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.databinding.MainBinding;

import java.util.concurrent.atomic.AtomicInteger;

import app.control.ScreenController;
import app.util.PrefsStore;

public final class ColorSeekListener implements View.OnClickListener {
    public final int index;
      public final SettingsFragment owner;
      /**
       * Current level, changed in place so every holder of this same AtomicInteger sees each step.
       */
      public final AtomicInteger counter;

      public ColorSeekListener(SettingsFragment settingsFragment, AtomicInteger atomicInteger, int i) {
        this.index = i;
        this.owner = settingsFragment;
        this.counter = atomicInteger;
    }


    @Override
    public final void onClick(View view) {
        int index = this.index;
        AtomicInteger counter = this.counter;
        Fragment fragment = owner;
        switch (index) {
            case 0:
                {
                    MainBinding mainLayoutBinding = SettingsFragment.binding;

                    // The lower bound is 0. At 0 the click does nothing, and at 1 it drops to 0,
                    // and 0 is shown, saved and sent.
                    if (counter.intValue() > 0) {
                        counter.getAndDecrement();
                        mainLayoutBinding.mirrorBlackoutSeekBar.setProgress(counter.get());
                        // Concatenation uses AtomicInteger.toString, which gives the plain decimal
                        // value.
                        mainLayoutBinding.mirrorBlackoutText.setText("" + counter);
                        // saveInt takes the value first and the key second. The mirror level is
                        // stored under "blackoutInput".
                        PrefsStore.saveInt(counter.intValue(), "blackoutInput");
                        Intent intent = new Intent("launcherReceiver");
                        intent.putExtra("action", "colorMirror");
                        intent.putExtra("color", counter.intValue());
                        // The receiver is called directly and synchronously, with "colorMirror"
                        // and the new level as "color".
                        ScreenController.launcherReceiver.onReceive(fragment.getContext(), intent);
                    }
                }
                break;
            case 1:
                {
                    MainBinding mainLayoutBinding = SettingsFragment.binding;

                    // The mirror cap is 70. At 69 one click reaches 70, and further clicks are
                    // ignored.
                    if (counter.intValue() < 70) {
                        counter.getAndIncrement();
                        mainLayoutBinding.mirrorBlackoutSeekBar.setProgress(counter.get());
                        mainLayoutBinding.mirrorBlackoutText.setText("" + counter);
                        PrefsStore.saveInt(counter.intValue(), "blackoutInput");
                        Intent intent = new Intent("launcherReceiver");
                        intent.putExtra("action", "colorMirror");
                        intent.putExtra("color", counter.intValue());
                        ScreenController.launcherReceiver.onReceive(fragment.getContext(), intent);
                    }
                }
                break;
            case 2:
                {
                    MainBinding mainLayoutBinding = SettingsFragment.binding;

                    if (counter.intValue() > 0) {
                        counter.getAndDecrement();
                        mainLayoutBinding.launcherBlackoutSeekBar.setProgress(counter.get());
                        mainLayoutBinding.launcherBlackoutText.setText("" + counter);
                        // The launcher level is kept under its own key, separate from the
                        // mirror's.
                        PrefsStore.saveInt(counter.intValue(), "blackout_launcher");
                        Intent intent = new Intent("launcherReceiver");
                        intent.putExtra("action", "colorLauncher");
                        intent.putExtra("color", counter.intValue());
                        ScreenController.launcherReceiver.onReceive(fragment.getContext(), intent);
                    }
                }
                break;
            default:
                {
                    MainBinding mainLayoutBinding = SettingsFragment.binding;

                    // The launcher cap is 100, above the mirror's 70. At 99 one click reaches 100.
                    if (counter.intValue() < 100) {
                        counter.getAndIncrement();
                        mainLayoutBinding.launcherBlackoutSeekBar.setProgress(counter.get());
                        mainLayoutBinding.launcherBlackoutText.setText("" + counter);
                        PrefsStore.saveInt(counter.intValue(), "blackout_launcher");
                        Intent intent = new Intent("launcherReceiver");
                        intent.putExtra("action", "colorLauncher");
                        intent.putExtra("color", counter.intValue());
                        // The "colorLauncher" action tells the receiver which level the value
                        // belongs to.
                        ScreenController.launcherReceiver.onReceive(fragment.getContext(), intent);
                    }
                }
                break;
        }
    }
}
