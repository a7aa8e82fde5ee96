/*
 * Writes a value chosen on one of a TimeRangeDialog's pickers back to the dialog as an "H:00"
 * string. Index 0 sets startTime and any other index sets endTime. For example, choosing 8 gives
 * "8:00". Minutes are always 00.
 */
package app.dialogs;

import android.widget.NumberPicker;

/**
 * Time pick listener
 */
public final class TimeValueListener implements NumberPicker.OnValueChangeListener {
    public final int index;
    public final TimeRangeDialog timeRange;

    @Override
    public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        switch (index) {
            case 0:
                timeRange.startTime = newValue + ":00";
                break;
            default:
                timeRange.endTime = newValue + ":00";
                break;
        }
    }

    public TimeValueListener(TimeRangeDialog timeRangeDialog, int index) {
        this.index = index;
        this.timeRange = timeRangeDialog;
    }
}
