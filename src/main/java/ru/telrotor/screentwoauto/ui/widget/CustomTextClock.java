/*
 * A text clock that routes format patterns by the device's 24-hour setting instead of by which
 * setter was called.
 */
package ru.telrotor.screentwoauto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextClock;

public class CustomTextClock extends TextClock {

    public CustomTextClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setFormat12Hour(CharSequence format) {
        // In 24-hour mode, a 12-hour pattern is stored as the 24-hour format.
        if (is24HourModeEnabled()) {
            super.setFormat24Hour(format);
        } else {
            super.setFormat12Hour(format);
        }
    }

    @Override
    public void setFormat24Hour(CharSequence format) {
        if (is24HourModeEnabled()) {
            super.setFormat24Hour(format);
        } else {
            // The given pattern is dropped, and a fixed kk:mm pattern is set as the 12-hour
            // format.
            super.setFormat12Hour("kk:mm");
        }
    }

}
