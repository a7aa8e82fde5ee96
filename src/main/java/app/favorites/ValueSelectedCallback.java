/*
 * Receives the number picked in a popup and applies it to one of the owner's seek bars and its
 * text label: mode 0 for the column count, any other mode for the blackout level. A value out of
 * range changes nothing and shows the correct_value toast for a long duration.
 */
package app.favorites;

import android.widget.Toast;

import app.callback.IntValueListener;
import app.text.TextFormatter;

import com.bettersms.app.R;

public final class ValueSelectedCallback implements IntValueListener {
    public final int mode;
    public final LauncherSettingsFragment owner;

    public ValueSelectedCallback(LauncherSettingsFragment fragment, int i) {
        this.mode = i;
        this.owner = fragment;
    }

    @Override
    public final void onValueSelected(int i) {
        switch (mode) {
            case 0:
                owner.getClass();
                // Only 1 to 8 updates the seek bar and label. Values outside that range leave both
                // unchanged and show the toast.
                if (i >= 1 && i <= 8) {
                    // For example, 3 sets the bar to 3 and the label to TextFormatter's text for
                    // 3, while 9 gets the toast.
                    owner.binding.seekbarColumns.setProgress(i);
                    owner.binding.countColumnsLauncher.setText(TextFormatter.format(i));
                } else {
                Toast.makeText(owner.activity, R.string.correct_value, Toast.LENGTH_LONG).show();
                }
                return;
            default:
                owner.getClass();
                // The blackout is a percentage: the bar's range, 0 to 100.
                if (i >= 0 && i <= owner.binding.seekbarBlackout.getMax()) {
                    owner.binding.seekbarBlackout.setProgress(i);
                    owner.binding.countBlackoutLauncher.setText(TextFormatter.format(i));
                } else {
                Toast.makeText(owner.activity, R.string.correct_value, Toast.LENGTH_LONG).show();
                }
                return;
        }
    }
}
