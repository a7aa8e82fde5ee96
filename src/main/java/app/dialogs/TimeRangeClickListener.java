/*
 * Handles the cancel and submit buttons of a TimeRangeDialog. Cancel only dismisses. Submit joins
 * the dialog's start and end strings as "start-end", for example "7:00-9:00", saves that under
 * "time_from" and shows it underlined in the settings fragment's timeFrom view, then dismisses.
 */
package app.dialogs;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;

import app.settings.ScreenSettingsCallback;
import app.settings.ScreenSettingsFragment;

import app.util.PrefsStore;

/**
 * Time pick button listener
 */
public final class TimeRangeClickListener implements View.OnClickListener {
    public final int index;
    public final TimeRangeDialog timeRange;

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                // Throws NullPointerException if the listener is null, and otherwise has no
                // effect.
                timeRange.listener.getClass();
                timeRange.dismiss();
                return;
            default:
                String selectedTimeRange = timeRange.startTime + "-" + timeRange.endTime;
                // The cast holds because the dialog's constructor accepts only a
                // ScreenSettingsCallback as its listener.
                ScreenSettingsFragment fragment = ((ScreenSettingsCallback) timeRange.listener).fragment;
                fragment.prefs.getClass();
                PrefsStore.saveString("time_from", selectedTimeRange);
                SpannableString spanString = new SpannableString(selectedTimeRange);
                // The underline spans the whole string, from 0 to its length.
                spanString.setSpan(new UnderlineSpan(), 0, selectedTimeRange.length(), 33);
                fragment.binding.timeFrom.setText(spanString);
                timeRange.dismiss();
                return;
        }
    }

    public TimeRangeClickListener(TimeRangeDialog timeRangeDialog, int index) {
        this.index = index;
        this.timeRange = timeRangeDialog;
    }
}
