/*
 * Validates a size typed into the popup. An accepted value is pushed into the size bar and the
 * count label; a rejected value only shows a toast.
 */
package app.touch;

import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.callback.IntValueListener;
import app.text.TextFormatter;

import com.bettersms.app.R;

/**
 * Applies the touch button size typed into the size popup: a value in 40..150 moves the size bar
 * (whose listener saves it) and the label; any other value shows the hint toast.
 */
public final class TouchSizeSelectListener implements IntValueListener {
    public final TouchSettingsFragment owner;

    public TouchSizeSelectListener(TouchSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onValueSelected(int value) {
        // Both limits are inclusive: 40 and 150 are accepted, while 39 or 151 show the toast.
        if (value >= 40 && value <= 150) {
            ((AppCompatSeekBar) owner.binding.sizeSeekBar).setProgress(value);
            // The label is set here as well, so it shows the new value even if the bar's own
            // listener does not update it.
            owner.binding.countText.setText(TextFormatter.format(value));
        } else {
            // owner.activity serves as the toast's context.
            Toast.makeText(owner.activity, R.string.correct_value, Toast.LENGTH_LONG).show();
        }
    }
}
