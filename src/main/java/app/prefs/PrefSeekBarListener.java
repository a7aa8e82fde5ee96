/*
 * Listener that persists every progress change through NotificationPrefs and mirrors the number
 * into a label, underlined by TextFormatter.
 */
package app.prefs;

import android.widget.SeekBar;
import android.widget.TextView;

import app.text.TextFormatter;

/**
 * Saves a seek bar's progress under its preference key and shows it in the value label, in the
 * label's clickable (underlined) form.
 */
public final class PrefSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final NotificationPrefs prefs;
    public final String key;
    public final TextView valueView;

    public PrefSeekBarListener(NotificationPrefs prefs, String key, TextView valueView) {
        this.prefs = prefs;
        this.key = key;
        this.valueView = valueView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        prefs.setInt(key, progress);
        valueView.setText(TextFormatter.format(progress));
    }

    /**
     * Saving happens on every change, so the start and end of a touch need no work.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
