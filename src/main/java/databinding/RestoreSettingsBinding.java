/*
 * Plain holder for the views of the restore settings screen. The constructor only stores what it
 * is given and does no lookup, casting or null check, so the caller is responsible for passing the
 * right views. The values in these views arrive as switches, a spinner and text fields; this class
 * holds no numbers and does no parsing of the entered text.
 */
package databinding;

import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of fragment_restore_settings: what is restored when the car disconnects.
 */
public final class RestoreSettingsBinding {
    public final ConstraintLayout rootView;
    public final Switch brightnessActivation;
    public final Switch brightnessFixAmoled;
    public final FloatingActionButton currentModeAsRestore;
    public final Switch resetAutobrightness;
    public final Switch resetAutorotation;
    public final TextInputEditText resetBrightnessValue;
    public final TextInputEditText resetDpi;
    public final TextInputEditText resetHeight;
    public final Switch resetOnFocusLost;
    public final Spinner resetRotation;
    public final TextInputEditText resetWidth;
    public final TextView screenRestoreHeaderText;

    /**
     * Parameters follow the field order, root first and the rest alphabetical; swapping two
     * arguments of the same type, such as two Switch or two TextInputEditText views, still
     * compiles but binds the wrong view to the field.
     */
    public RestoreSettingsBinding(ConstraintLayout rootView, Switch brightnessActivation, Switch brightnessFixAmoled, FloatingActionButton currentModeAsRestore, Switch resetAutobrightness, Switch resetAutorotation, TextInputEditText resetBrightnessValue, TextInputEditText resetDpi, TextInputEditText resetHeight, Switch resetOnFocusLost, Spinner resetRotation, TextInputEditText resetWidth, TextView screenRestoreHeaderText) {
        this.rootView = rootView;
        this.brightnessActivation = brightnessActivation;
        this.brightnessFixAmoled = brightnessFixAmoled;
        this.currentModeAsRestore = currentModeAsRestore;
        this.resetAutobrightness = resetAutobrightness;
        this.resetAutorotation = resetAutorotation;
        this.resetBrightnessValue = resetBrightnessValue;
        this.resetDpi = resetDpi;
        this.resetHeight = resetHeight;
        this.resetOnFocusLost = resetOnFocusLost;
        this.resetRotation = resetRotation;
        this.resetWidth = resetWidth;
        this.screenRestoreHeaderText = screenRestoreHeaderText;
    }
}
