/*
 * Builds and drives a screen settings page. onCreateView inflates the layout, confirms that every
 * required child view exists, keeps nineteen of them in binding and labels the resize radio
 * buttons from a string array. populateViews copies stored values from prefs into those widgets.
 * setupListeners attaches listeners that save changes, most of them through notificationPrefs.
 * updateEnabledStates enables the controls that depend on a switch or on the resize mode. All of
 * these read the binding field, so they can only run after onCreateView has built it.
 */
package app.settings;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.bettersms.app.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.PrefsStore;
import app.databinding.ScreenSettingsBinding;
import app.prefs.PrefSeekBarListener;
import app.prefs.PrefSpinnerListener;
import app.prefs.PrefTextWatcher;
import app.base.BaseFragment;
import app.text.TextFormatter;

/**
 * Screen settings page whose overridden hooks all work on the widgets held in binding.
 */
public class ScreenSettingsFragment extends BaseFragment {
    /**
     * Null until onCreateView finds every required view; a failed lookup throws before it is
     * assigned.
     */
    public ScreenSettingsBinding binding;
    /**
     * Action index handed to the click listener on the brightness count label; the other click
     * targets get 1, 2 and 3.
     */
    public final static int DEFAULT_INDEX = 0;

    @Override
    public final void setupListeners() {
        // Each bindSwitch call pairs one switch with one key, and the same store is passed as both
        // of the first two arguments.
        app.prefs.SettingsHelpers.bindSwitch(notificationPrefs, notificationPrefs, "overwrite_brightness", binding.overwriteBrightness);
        // The seek bar listener is given countBrightness as well as the store and the key for the
        // brightness value.
        binding.overwriteBrightnessValue.setOnSeekBarChangeListener(new PrefSeekBarListener(notificationPrefs, "overwrite_brightness_value", binding.countBrightness));
        // One ActionClickListener class serves four views, told apart by index: 0 here, then 1 for
        // countBlackout, 2 for timeFrom and 3 for btMonobrow.
        binding.countBrightness.setOnClickListener(new ActionClickListener(this, DEFAULT_INDEX));
        // CheckedChangeListener is shared too: index 0 marks the orientation switch and 1 marks
        // the blackout switch.
        binding.changeOrientation.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
        binding.orientationRotation.setOnItemSelectedListener(new PrefSpinnerListener(notificationPrefs, "orientation_rotation"));
        app.prefs.SettingsHelpers.bindSwitch(notificationPrefs, notificationPrefs, "alt_orientation", binding.altOrientation);
        app.prefs.SettingsHelpers.bindSwitch(notificationPrefs, notificationPrefs, "full_screen", binding.fullScreen);
        app.prefs.SettingsHelpers.bindSwitch(notificationPrefs, notificationPrefs, "hide_status", binding.hideStatus);
        app.prefs.SettingsHelpers.bindSwitch(notificationPrefs, notificationPrefs, "hide_navigation", binding.hideNavigation);
        // The resize radio group has its own listener, while updateEnabledStates reads resize_mode
        // from prefs to decide whether the size fields accept input.
        binding.radioResizeMode.setOnCheckedChangeListener(new ScreenModeListener(this, 0));
        // Width, height and dpi are saved as text through watchers, which matches populateViews
        // reading them back with getString.
        binding.screenWidth.addTextChangedListener(new PrefTextWatcher(notificationPrefs, "screen_width"));
        binding.screenHeight.addTextChangedListener(new PrefTextWatcher(notificationPrefs, "screen_height"));
        binding.setDpi.addTextChangedListener(new PrefTextWatcher(notificationPrefs, "set_dpi"));
        app.prefs.SettingsHelpers.bindSwitch(notificationPrefs, notificationPrefs, "blackout_time", binding.blackoutTime);
        binding.blackoutScreenEnabled.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        // The blackout seek bar uses an inline listener that writes through the static
        // PrefsStore.putInt instead of a PrefSeekBarListener; touch start and stop need no
        // handling.
        binding.blackoutInput.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                // The fromUser flag z is not checked, so setProgress calls from code reach this
                // write just as user drags do; populateViews reads the same key with default 50.
                PrefsStore.putInt(i, "blackoutInput");
                if (binding.countBlackout != null) {
                    binding.countBlackout.setText(String.valueOf(i));
                }
            }
        });
        binding.countBlackout.setOnClickListener(new ActionClickListener(this, 1));
        binding.timeFrom.setOnClickListener(new ActionClickListener(this, 2));
        binding.btMonobrow.setOnClickListener(new ActionClickListener(this, 3));
    }

    @Override
    public final void updateEnabledStates() {
        // Each dependent control follows its controlling switch; for example, an unchecked
        // overwriteBrightness leaves the brightness seek bar disabled.
        binding.overwriteBrightnessValue.setEnabled(binding.overwriteBrightness.isChecked());
        binding.orientationRotation.setEnabled(binding.changeOrientation.isChecked());
        binding.blackoutInput.setEnabled(binding.blackoutScreenEnabled.isChecked());
        // The blackout time switch is gated by the blackout screen switch, not by its own state.
        binding.blackoutTime.setEnabled(binding.blackoutScreenEnabled.isChecked());
        // getInt takes the default first. A missing resize_mode gives 0, so the size fields stay
        // disabled, and only a stored 3 enables them.
        boolean z = prefs.getInt(0, "resize_mode") == 3;
        binding.screenWidth.setEnabled(z);
        binding.screenHeight.setEnabled(z);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false, so the container only supplies layout parameters and the view is
        // returned instead of being added here.
        View view = inflater.inflate(R.layout.fragment_screen_settings, viewGroup, false);
        // Every required child view is looked up in turn; the id of the first missing one is reported
        int id;
        // A break leaves the labelled block with id still set to the view that was not found.
        // Finishing the block returns instead, so the throw below is reached only through a break.
        lookup:
        {
            id = R.id.alt_orientation;
            SwitchCompat altOrientation = ViewBindings.findChildViewById(view, id);
            if (altOrientation == null) break lookup;
            id = R.id.blackout_group;
            // Views that are only checked for presence, like this group, are not kept in the
            // binding.
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.blackout_info;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.blackoutInput;
            AppCompatSeekBar blackoutInput = ViewBindings.findChildViewById(view, id);
            if (blackoutInput == null) break lookup;
            id = R.id.blackout_screen_enabled;
            SwitchCompat blackoutScreenEnabled = ViewBindings.findChildViewById(view, id);
            if (blackoutScreenEnabled == null) break lookup;
            id = R.id.blackout_time;
            SwitchCompat blackoutTime = ViewBindings.findChildViewById(view, id);
            if (blackoutTime == null) break lookup;
            id = R.id.blackout_time_group;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.blackout_time_info;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.brightness_group;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.bt_monobrow;
            TextView btMonobrow = ViewBindings.findChildViewById(view, id);
            if (btMonobrow == null) break lookup;
            id = R.id.change_orientation;
            SwitchCompat changeOrientation = ViewBindings.findChildViewById(view, id);
            if (changeOrientation == null) break lookup;
            id = R.id.countBlackout;
            TextView countBlackout = ViewBindings.findChildViewById(view, id);
            if (countBlackout == null) break lookup;
            id = R.id.countBrightness;
            TextView countBrightness = ViewBindings.findChildViewById(view, id);
            if (countBrightness == null) break lookup;
            id = R.id.full_screen;
            SwitchCompat fullScreen = ViewBindings.findChildViewById(view, id);
            if (fullScreen == null) break lookup;
            id = R.id.full_screen_info;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.guideline;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.guideline2;
            if ((Guideline) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.hide_navigation;
            SwitchCompat hideNavigation = ViewBindings.findChildViewById(view, id);
            if (hideNavigation == null) break lookup;
            id = R.id.hide_navigation_info;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.hide_status;
            SwitchCompat hideStatus = ViewBindings.findChildViewById(view, id);
            if (hideStatus == null) break lookup;
            id = R.id.hide_status_info;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.immersive_mode_group;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.info_group;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.orientation_rotation;
            AppCompatSpinner orientationRotation = ViewBindings.findChildViewById(view, id);
            if (orientationRotation == null) break lookup;
            id = R.id.overwrite_brightness;
            SwitchCompat overwriteBrightness = ViewBindings.findChildViewById(view, id);
            if (overwriteBrightness == null) break lookup;
            id = R.id.overwrite_brightness_value;
            AppCompatSeekBar overwriteBrightnessValue = ViewBindings.findChildViewById(view, id);
            if (overwriteBrightnessValue == null) break lookup;
            id = R.id.radio_resize_mode;
            RadioGroup radioResizeMode = ViewBindings.findChildViewById(view, id);
            if (radioResizeMode == null) break lookup;
            id = R.id.rotation_alt_group;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.rotation_alt_info;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.rotation_group;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.rotation_info;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.screen_height;
            TextInputEditText screenHeight = ViewBindings.findChildViewById(view, id);
            if (screenHeight == null) break lookup;
            id = R.id.screen_restore_header_text;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.screen_size_0;
            if ((RadioButton) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.screen_size_1;
            if ((RadioButton) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.screen_size_2;
            if ((RadioButton) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.screen_size_3;
            if ((RadioButton) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.screen_size_group;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.screen_size_info;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.screen_width;
            TextInputEditText screenWidth = ViewBindings.findChildViewById(view, id);
            if (screenWidth == null) break lookup;
            id = R.id.scrollView2;
            if ((ScrollView) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.set_dpi;
            TextInputEditText setDpi = ViewBindings.findChildViewById(view, id);
            if (setDpi == null) break lookup;
            id = R.id.settings_brightness_holder;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.textView4;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.textView5;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.textView7;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.textView8;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = R.id.time_from;
            TextView timeFrom = ViewBindings.findChildViewById(view, id);
            if (timeFrom == null) break lookup;

            // The root must be a ConstraintLayout or this cast throws; only the nineteen views
            // captured in locals are passed on.
            binding = new ScreenSettingsBinding((ConstraintLayout) view, altOrientation, blackoutInput,
                    blackoutScreenEnabled, blackoutTime, btMonobrow, changeOrientation, countBlackout,
                    countBrightness, fullScreen, hideNavigation, hideStatus, orientationRotation,
                    overwriteBrightness, overwriteBrightnessValue, radioResizeMode, screenHeight,
                    screenWidth, setDpi, timeFrom);
            // Radio button i gets title i from the array. The array must hold at least as many
            // titles as the group has children, and each child must be a RadioButton, or this loop
            // throws.
            List<String> scanModeList = new ArrayList<>();
            Collections.addAll(scanModeList, getResources().getStringArray(R.array.pref_resize_list_titles));
            for (int i = 0; i < binding.radioResizeMode.getChildCount(); i++) {
                ((RadioButton) binding.radioResizeMode.getChildAt(i)).setText(scanModeList.get(i));
            }
            return binding.rootView;
        }
        // getResourceName gives the full package, type and entry name of the missing id for the
        // exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void populateViews() {
        // Defaults differ per key: brightness override, orientation change and full screen start
        // on when unset, and the other switches start off.
        binding.overwriteBrightness.setChecked(prefs.getBoolean("overwrite_brightness", true));
        binding.overwriteBrightnessValue.setProgress(prefs.getInt(0, "overwrite_brightness_value"));
        // The count label is first set to the raw number and then replaced by TextFormatter's
        // version of that text; for a stored 0, "0" goes in and the formatted result replaces it.
        binding.countBrightness.setText(String.valueOf(prefs.getInt(0, "overwrite_brightness_value")));
        binding.countBrightness.setText(TextFormatter.format(binding.countBrightness.getText().toString()));
        binding.changeOrientation.setChecked(prefs.getBoolean("change_orientation", true));
        // The spinner position defaults to 1 when orientation_rotation is unset.
        binding.orientationRotation.setSelection(prefs.getInt(1, "orientation_rotation"));
        binding.altOrientation.setChecked(prefs.getBoolean("alt_orientation", false));
        binding.fullScreen.setChecked(prefs.getBoolean("full_screen", true));
        binding.hideStatus.setChecked(prefs.getBoolean("hide_status", false));
        binding.hideNavigation.setChecked(prefs.getBoolean("hide_navigation", false));
        // Only 1, 2 and 3 pick their own button. Any other stored value, including the default 0,
        // checks screen_size_0, so a stored 7 shows the first option.
        switch (prefs.getInt(0, "resize_mode")) {
            case 1:
                // If the group already has a listener, check() notifies it just as a tap would.
                binding.radioResizeMode.check(R.id.screen_size_1);
                break;
            case 2:
                binding.radioResizeMode.check(R.id.screen_size_2);
                break;
            case 3:
                binding.radioResizeMode.check(R.id.screen_size_3);
                break;
            default:
                binding.radioResizeMode.check(R.id.screen_size_0);
                break;
        }
        // These fields show the text "0" when nothing is stored.
        binding.screenWidth.setText(prefs.getString("screen_width", "0"));
        binding.screenHeight.setText(prefs.getString("screen_height", "0"));
        binding.setDpi.setText(prefs.getString("set_dpi", "0"));
        // 50 is the default for both the bar and its label, so the two agree when the key is
        // unset.
        binding.blackoutInput.setProgress(prefs.getInt(50, "blackoutInput"));
        binding.countBlackout.setText(String.valueOf(prefs.getInt(50, "blackoutInput")));
        binding.countBlackout.setText(TextFormatter.format(binding.countBlackout.getText().toString()));
        binding.blackoutTime.setChecked(prefs.getBoolean("blackout_time", false));
        binding.blackoutScreenEnabled.setChecked(prefs.getBoolean("blackout_screen_enabled", false));
        // The stored range is shown as it is; an unset key shows 07:00-06:00.
        String string = prefs.getString("time_from", "07:00-06:00");
        SpannableString spannableString = new SpannableString(string);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the underline runs from index 0 to the
        // end of the text.
        spannableString.setSpan(new UnderlineSpan(), 0, string.length(), 33);
        binding.timeFrom.setText(spannableString);
    }
}
