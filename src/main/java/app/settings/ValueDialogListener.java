package app.settings;

import android.widget.Toast;

import app.util.TextFormatter;
import com.bettersms.app.R;
import input.IntValueListener;

/**
 * Target 0 applies a blackout value in 0–70 and any other target a brightness value in 0–255.
 * Values outside the range leave the seek bar and label unchanged.
 */
public final class ValueDialogListener implements IntValueListener {

    public final int target;
    public final MainSettingsFragment fragment;

    public ValueDialogListener(MainSettingsFragment fragment, int target) {
        this.target = target;
        this.fragment = fragment;
    }

    @Override
    public final void onValueSelected(int value) {
        switch (target) {
            case 0: {
                if (value >= 0 && value <= 70) {
                    fragment.binding.blackoutSeek.setProgress(value);
                    fragment.binding.blackoutValue.setText(TextFormatter.format(value));
                }
                Toast.makeText(fragment.activity, R.string.correct_value, Toast.LENGTH_LONG).show();
                break;
            }
            default: {
                if (value >= 0 && value <= 255) {
                    fragment.binding.overwriteBrightnessSeek.setProgress(value);
                    fragment.binding.overwriteBrightnessValue.setText(TextFormatter.format(value));
                }
                Toast.makeText(fragment.activity, R.string.correct_value, Toast.LENGTH_LONG).show();
                break;
            }
        }
    }
}
