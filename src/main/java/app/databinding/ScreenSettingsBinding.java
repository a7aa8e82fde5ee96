/*
 * Keeps the views of the screen settings page in final fields, each set once from the matching
 * constructor argument. No view is looked up or checked here, so the caller supplies every view,
 * already found, in the fixed parameter order.
 */
package app.databinding;

import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of fragment_screen_settings: brightness, orientation, immersive mode, screen size
 * and blackout controls.
 */
public final class ScreenSettingsBinding {
    public final ConstraintLayout rootView;
    /**
     * The switches report on and off through their checked state, and the two AppCompatSeekBar
     * fields give integer progress.
     */
    public final SwitchCompat altOrientation;
    public final AppCompatSeekBar blackoutInput;
    public final SwitchCompat blackoutScreenEnabled;
    public final SwitchCompat blackoutTime;
    public final TextView btMonobrow;
    public final SwitchCompat changeOrientation;
    public final TextView countBlackout;
    public final TextView countBrightness;
    public final SwitchCompat fullScreen;
    public final SwitchCompat hideNavigation;
    public final SwitchCompat hideStatus;
    /**
     * The spinner's choice is read by its position in the adapter.
     */
    public final AppCompatSpinner orientationRotation;
    public final SwitchCompat overwriteBrightness;
    public final AppCompatSeekBar overwriteBrightnessValue;
    /**
     * Only one button of the group can be checked at a time; getCheckedRadioButtonId returns its
     * id, or -1 when none is checked.
     */
    public final RadioGroup radioResizeMode;
    /**
     * These three are text inputs, so sizes and density come back as text that callers must parse
     * and check.
     */
    public final TextInputEditText screenHeight;
    public final TextInputEditText screenWidth;
    public final TextInputEditText setDpi;
    public final TextView timeFrom;

    /**
     * Many arguments share the SwitchCompat, TextView or AppCompatSeekBar types, so a mistaken
     * order compiles but binds views to the wrong fields.
     */
    public ScreenSettingsBinding(ConstraintLayout rootView, SwitchCompat altOrientation, AppCompatSeekBar blackoutInput, SwitchCompat blackoutScreenEnabled, SwitchCompat blackoutTime, TextView btMonobrow, SwitchCompat changeOrientation, TextView countBlackout, TextView countBrightness, SwitchCompat fullScreen, SwitchCompat hideNavigation, SwitchCompat hideStatus, AppCompatSpinner orientationRotation, SwitchCompat overwriteBrightness, AppCompatSeekBar overwriteBrightnessValue, RadioGroup radioResizeMode, TextInputEditText screenHeight, TextInputEditText screenWidth, TextInputEditText setDpi, TextView timeFrom) {
        this.rootView = rootView;
        this.altOrientation = altOrientation;
        this.blackoutInput = blackoutInput;
        this.blackoutScreenEnabled = blackoutScreenEnabled;
        this.blackoutTime = blackoutTime;
        this.btMonobrow = btMonobrow;
        this.changeOrientation = changeOrientation;
        this.countBlackout = countBlackout;
        this.countBrightness = countBrightness;
        this.fullScreen = fullScreen;
        this.hideNavigation = hideNavigation;
        this.hideStatus = hideStatus;
        this.orientationRotation = orientationRotation;
        this.overwriteBrightness = overwriteBrightness;
        this.overwriteBrightnessValue = overwriteBrightnessValue;
        this.radioResizeMode = radioResizeMode;
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
        this.setDpi = setDpi;
        this.timeFrom = timeFrom;
    }
}
