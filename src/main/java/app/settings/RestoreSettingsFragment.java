/*
 * Builds the restore-settings screen and binds each required view by hand. It takes a snapshot of
 * the current display size, density, rotation and brightness, stores it in static fields and
 * appends it to the header text. bindListeners makes each control write its value through
 * prefsEditor under a preference key, and loadPreferences fills the same controls back from prefs
 * using those keys. If listeners are bound before loadPreferences runs, its setChecked and setText
 * calls fire them and write the same values back.
 */
package app.settings;

import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.listeners.OnClickDispatcher;
import app.base.BaseFragment;
import callbacks.OnCheckedDispatcher;
import databinding.RestoreSettingsBinding;
import app.prefs.CheckedResetListener;
import app.prefs.PrefSpinnerListener;
import app.prefs.PrefTextWatcher;

import com.bettersms.app.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

public class RestoreSettingsFragment extends BaseFragment {

    public RestoreSettingsBinding binding;
    /**
     * These fields are static, so they outlive the fragment and are shared by every instance. When
     * a Settings read fails, they keep their previous values, or 0 in a new process.
     */
    public static int accelerometerRotation, userRotation, screenBrightness, brightnessMode, screenWidth, screenHeight, screenDpi;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_restore_settings, container, false);
        // Holds the id last checked, so that after a break the exception names the view that was
        // missing.
        int id;
        // Every required view must be present; otherwise the first missing id is reported.
        missingId:
        {
            id = R.id.brightness_activation;
            Switch brightnessActivation = ViewBindings.findChildViewById(view, id);
            if (brightnessActivation == null) break missingId;

            id = R.id.brightness_fix_amoled;
            Switch brightnessFixAmoled = ViewBindings.findChildViewById(view, id);
            if (brightnessFixAmoled == null) break missingId;

            id = R.id.current_mode_as_restore;
            FloatingActionButton currentModeAsRestore = ViewBindings.findChildViewById(view, id);
            if (currentModeAsRestore == null) break missingId;

            // groupinput, scrollView2 and the textView ids are only checked for presence and are
            // not passed to the binding.
            id = R.id.groupinput;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;

            id = R.id.reset_autobrightness;
            Switch resetAutobrightness = ViewBindings.findChildViewById(view, id);
            if (resetAutobrightness == null) break missingId;

            id = R.id.reset_autorotation;
            Switch resetAutorotation = ViewBindings.findChildViewById(view, id);
            if (resetAutorotation == null) break missingId;

            id = R.id.reset_brightness_value;
            TextInputEditText resetBrightnessValue = ViewBindings.findChildViewById(view, id);
            if (resetBrightnessValue == null) break missingId;

            id = R.id.reset_dpi;
            TextInputEditText resetDpi = ViewBindings.findChildViewById(view, id);
            if (resetDpi == null) break missingId;

            id = R.id.reset_height;
            TextInputEditText resetHeight = ViewBindings.findChildViewById(view, id);
            if (resetHeight == null) break missingId;

            id = R.id.reset_on_focus_lost;
            Switch resetOnFocusLost = ViewBindings.findChildViewById(view, id);
            if (resetOnFocusLost == null) break missingId;

            id = R.id.reset_rotation;
            Spinner resetRotation = ViewBindings.findChildViewById(view, id);
            if (resetRotation == null) break missingId;

            id = R.id.reset_width;
            TextInputEditText resetWidth = ViewBindings.findChildViewById(view, id);
            if (resetWidth == null) break missingId;

            id = R.id.screen_restore_header_text;
            TextView screenRestoreHeaderText = ViewBindings.findChildViewById(view, id);
            if (screenRestoreHeaderText == null) break missingId;

            id = R.id.scrollView2;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;

            id = R.id.textView15;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;

            id = R.id.textView2;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;

            id = R.id.textView4;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;

            id = R.id.textView5;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;

            id = R.id.textView7;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;

            // Reached only when every lookup above found its view, so none of the binding's fields
            // are null.
            binding = new RestoreSettingsBinding((ConstraintLayout) view, brightnessActivation, brightnessFixAmoled,
                    currentModeAsRestore, resetAutobrightness, resetAutorotation, resetBrightnessValue, resetDpi,
                    resetHeight, resetOnFocusLost, resetRotation, resetWidth, screenRestoreHeaderText);
            // Refreshes the static snapshot fields and shows their summary under the header.
            String summary = describeDisplay();
            // The view was just inflated, so the summary is appended once to the header text from
            // the layout rather than piling up.
            binding.screenRestoreHeaderText.setText(binding.screenRestoreHeaderText.getText() + "\n" + summary);
            return binding.rootView;
        }
        String resourceName = view.getResources().getResourceName(id);
        // Fails fast with the missing view's resource name instead of handing back a partly bound
        // screen.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void prepareViews() {
    }

    @Override
    public final void bindListeners() {
        binding.currentModeAsRestore.setOnClickListener(new OnClickDispatcher(7, this));
        // Each key matches the one loadPreferences reads, so a value saved here is restored into
        // the same control.
        binding.resetOnFocusLost.setOnCheckedChangeListener(new CheckedResetListener(prefsEditor, "reset_on_focus_lost"));
        binding.resetWidth.addTextChangedListener(new PrefTextWatcher(prefsEditor, "reset_width"));
        binding.resetHeight.addTextChangedListener(new PrefTextWatcher(prefsEditor, "reset_height"));
        binding.resetDpi.addTextChangedListener(new PrefTextWatcher(prefsEditor, "reset_dpi"));
        binding.resetAutorotation.setOnCheckedChangeListener(new CheckedResetListener(prefsEditor, "reset_autorotation"));
        binding.resetRotation.setOnItemSelectedListener(new PrefSpinnerListener(prefsEditor, "reset_rotation"));
        binding.resetAutobrightness.setOnCheckedChangeListener(new CheckedResetListener(prefsEditor, "reset_autobrightness"));
        binding.resetBrightnessValue.addTextChangedListener(new PrefTextWatcher(prefsEditor, "reset_brightness_value"));
        binding.brightnessActivation.setOnCheckedChangeListener(new OnCheckedDispatcher(3, this));
        binding.brightnessFixAmoled.setOnCheckedChangeListener(new CheckedResetListener(prefsEditor, "brightness_fix_amoled"));
    }

    @Override
    public final void loadPreferences() {
        // Fallbacks: switches start off except brightness_activation, which starts on; text fields
        // start at "0"; the rotation spinner starts at index 0.
        binding.resetOnFocusLost.setChecked(prefs.getBoolean("reset_on_focus_lost", false));
        binding.resetWidth.setText(prefs.getString("reset_width", "0"));
        binding.resetHeight.setText(prefs.getString("reset_height", "0"));
        binding.resetDpi.setText(prefs.getString("reset_dpi", "0"));
        binding.resetAutorotation.setChecked(prefs.getBoolean("reset_autorotation", false));
        binding.resetRotation.setSelection(prefs.getInt(0, "reset_rotation"));
        binding.resetAutobrightness.setChecked(prefs.getBoolean("reset_autobrightness", false));
        binding.resetBrightnessValue.setText(prefs.getString("reset_brightness_value", "0"));
        binding.brightnessActivation.setChecked(prefs.getBoolean("brightness_activation", true));
        binding.brightnessFixAmoled.setChecked(prefs.getBoolean("brightness_fix_amoled", false));
    }

    /**
     * Builds a three-line summary. For example, a 1080x2400 panel at 440 dpi, rotation 0 with
     * auto-rotate on, and automatic brightness at 128 gives "1080x2400 440 DPI ", then the
     * rotation label with the auto label and "0" and the degree label, then the brightness label
     * with the auto label and " 128".
     */
    public final String describeDisplay() {

        // Runs before the display query because userRotation from Settings is overwritten at the
        // next step; only accelerometerRotation and the brightness fields from these reads reach
        // the summary.
        readRotationSettings();
        readBrightnessSettings();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Display display = Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay();
        // Real metrics cover the whole panel, including areas taken by system bars, and replace
        // the values from the getMetrics call above.
        display.getRealMetrics(displayMetrics);
        userRotation = display.getRotation();

        screenDpi = displayMetrics.densityDpi;
        // Swaps the sides when the display is turned 90 or 270 degrees, so the size is always
        // reported in the 0-degree orientation. For example, real metrics of 2400x1080 at
        // ROTATION_90 are stored as 1080x2400.
        if (userRotation == Surface.ROTATION_0 || userRotation == Surface.ROTATION_180) {
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
        } else {
            screenWidth = displayMetrics.heightPixels;
            screenHeight = displayMetrics.widthPixels;
        }

        String orientation_auto = "";
        // A value of 1 means the auto-rotate setting is on, so the rotation is prefixed with the
        // auto label.
        if (accelerometerRotation == 1) {
            orientation_auto = getString(R.string.auto) + " ";
        }

        // A rotation outside the four Surface constants adds no degree text, leaving only the
        // prefix.
        switch (userRotation) {
            case Surface.ROTATION_0:
                orientation_auto += "0";
                break;
            case Surface.ROTATION_90:
                orientation_auto += "90";
                break;
            case Surface.ROTATION_180:
                orientation_auto += "180";
                break;
            case Surface.ROTATION_270:
                orientation_auto += "270";
                break;
        }

        String orientation_res = getString(R.string.rotation) + ": " + orientation_auto + " " + getString(R.string.degree);

        String brightness_auto = "";
        // Mode 1 is automatic brightness. In manual mode the label is empty, so the line has two
        // spaces before the value.
        if (brightnessMode == 1) {
            brightness_auto = getString(R.string.auto);
        }

        String brightness_res = getString(R.string.brightness) + ": " + brightness_auto + " " + screenBrightness;
        return  screenWidth + "x" + screenHeight + " " + screenDpi + " DPI \n" + orientation_res + "\n" + brightness_res;
    }

    /**
     * If a read throws, for example because a setting doesn't exist, the exception is swallowed.
     * If the first read succeeds and the second fails, only screenBrightness is updated.
     */
    public final void readBrightnessSettings() {
        try {
            screenBrightness = Settings.System.getInt(Objects.requireNonNull(getActivity()).getContentResolver(), "screen_brightness");
            brightnessMode = Settings.System.getInt(Objects.requireNonNull(getActivity()).getContentResolver(), "screen_brightness_mode");
        } catch (Exception e) {
            e.toString();
        }
    }

    public final void readRotationSettings() {
        try {
            // userRotation read here is replaced by the display's rotation in describeDisplay, so
            // only accelerometerRotation from this method reaches the summary.
            accelerometerRotation = Settings.System.getInt(Objects.requireNonNull(getActivity()).getContentResolver(), "accelerometer_rotation");
            userRotation = Settings.System.getInt(Objects.requireNonNull(getActivity()).getContentResolver(), "user_rotation");
        } catch (Exception e) {
            e.toString();
        }
    }
}
