/*
 * Lets the user pick a start hour from 5 to 11 and an end hour from 0 to 9. The range string is
 * split with TextFormatter.splitToList, and the first two parts become startTime and endTime. When
 * both are non-empty, the hour before ":" in each sets the matching picker. TimeValueListener
 * rewrites startTime or endTime as the pickers turn. TimeRangeClickListener saves or discards them
 * when a button is pressed.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.NumberPicker;

import androidx.fragment.app.FragmentActivity;

import app.settings.ScreenSettingsCallback;

import app.text.TextFormatter;

import com.bettersms.app.R;

import java.util.ArrayList;

/**
 * Dialog for picking a time range
 */
public final class TimeRangeDialog extends Dialog {
    public NumberPicker startPicker;
    public NumberPicker endPicker;
    public final Context context;
    public View cancelButton, submitButton;
    public final int width;
    /**
     * Kept in "H:00" form. It stays null unless the constructor parsed a range or the start picker
     * has been moved.
     */
    public String startTime;
    public String endTime;
    public final TimeRangeListener listener;

    public TimeRangeDialog(FragmentActivity activity, String timeRange, ScreenSettingsCallback timeRangeListener) {
        super(activity, R.style.dialog);
        this.context = activity;
        int paddingDp = 80;
        float density = activity.getResources().getDisplayMetrics().density;
        // The width is the screen width minus 80dp rounded up to pixels. For example, at density
        // 3.0 on a 1440 px screen that is 1440 - 240 = 1200.
        int paddingPixel = (int) Math.ceil((double) (density * ((float) paddingDp)));
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int dialogWidth = screenWidth - paddingPixel;
        this.width = dialogWidth;

        ArrayList parts = TextFormatter.splitToList(timeRange);
        // Fewer than two parts leaves both times null. Any parts beyond the second are ignored.
        if (!(parts.size() == 0) && parts.size() >= 2) {
            this.startTime = (String) TextFormatter.splitToList(timeRange).get(0);
            this.endTime = (String) TextFormatter.splitToList(timeRange).get(1);
        }

        this.listener = timeRangeListener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(this.context).inflate(R.layout.dialog_time_range_picker, null));
        getWindow().setLayout(this.width, LayoutParams.WRAP_CONTENT);
        this.startPicker = (NumberPicker) findViewById(R.id.timePickerStart);
        // Wrapping is off, so the wheel stops at 5 and 11 instead of cycling. A preset value
        // outside the range is clamped by NumberPicker.
        this.startPicker.setMinValue(5);
        this.startPicker.setMaxValue(11);
        this.startPicker.setWrapSelectorWheel(false);
        this.endPicker = (NumberPicker) findViewById(R.id.timePickerEnd);
        this.endPicker.setMinValue(0);
        this.endPicker.setMaxValue(9);
        this.endPicker.setWrapSelectorWheel(false);
        this.cancelButton = findViewById(R.id.cancelBtn);
        this.submitButton = findViewById(R.id.submitBtn);
        // Both strings must be non-empty before either picker is preset, so the pickers stay on
        // their minimum values when either one is missing.
        if (!(this.startTime == null || this.startTime.length() == 0)) {
            if (!(this.endTime == null || this.endTime.length() == 0)) {
                NumberPicker numberPicker = this.startPicker;
                String startTime = this.startTime;
                // Takes the hour before the colon, so "7:00" gives 7.
                numberPicker.setValue(Integer.parseInt(startTime.substring(0, startTime.indexOf(":"))));
                NumberPicker endPicker = this.endPicker;
                String endTime = this.endTime;
                endPicker.setValue(Integer.parseInt(endTime.substring(0, endTime.indexOf(":"))));
            }
        }
        // Index 0 updates startTime and index 1 updates endTime.
        this.startPicker.setOnValueChangedListener(new TimeValueListener(this, 0));
        this.endPicker.setOnValueChangedListener(new TimeValueListener(this, 1));
        this.cancelButton.setOnClickListener(new TimeRangeClickListener(this, 0));
        this.submitButton.setOnClickListener(new TimeRangeClickListener(this, 1));
        setCanceledOnTouchOutside(true);
    }

    /**
     * Has no methods. It only types the listener field, which holds the ScreenSettingsCallback
     * passed to the constructor.
     */
    public interface TimeRangeListener {
    }
}
