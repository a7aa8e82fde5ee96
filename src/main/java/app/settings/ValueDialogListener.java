/*
 * Takes an integer chosen in a value popup and checks it against its target's range. An accepted
 * value moves the matching seek bar and sets its count label, and a rejected value only shows a
 * toast asking for a correct value, leaving the controls unchanged.
 */
package app.settings;

import android.widget.Toast;

import app.text.TextFormatter;
import com.bettersms.app.R;
import app.callback.IntValueListener;

public final class ValueDialogListener implements IntValueListener {

    public final int target;
    public final ScreenSettingsFragment fragment;

    public ValueDialogListener(ScreenSettingsFragment fragment, int target) {
        this.target = target;
        this.fragment = fragment;
    }

    @Override
    public final void onValueSelected(int value) {
        switch (target) {
            case 0: {
                // Blackout accepts 0–70 inclusive; for example, 70 is applied and 71 only shows
                // the toast.
                if (value >= 0 && value <= 70) {
                    fragment.binding.blackoutInput.setProgress(value);
                    fragment.binding.countBlackout.setText(TextFormatter.format(value));
                } else {
                Toast.makeText(fragment.activity, R.string.correct_value, Toast.LENGTH_LONG).show();
                }
                break;
            }
            default: {
                // Every target other than 0 is treated as brightness with a 0–255 range; for
                // example, 255 is applied and 256 or -1 is rejected.
                if (value >= 0 && value <= 255) {
                    fragment.binding.overwriteBrightnessValue.setProgress(value);
                    fragment.binding.countBrightness.setText(TextFormatter.format(value));
                } else {
                Toast.makeText(fragment.activity, R.string.correct_value, Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }
}
