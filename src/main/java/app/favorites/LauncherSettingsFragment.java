/*
 * Settings page for the launcher. onCreateView inflates the layout and checks that every expected
 * child view exists before building a SettingsBinding. setupRecyclerView then loads saved
 * preference values into those views, and setListeners attaches listeners that write changes back
 * under the same keys. Both of those methods read binding, so they depend on onCreateView having
 * succeeded first. One navigation-app switch is shown only when a launch intent for its package
 * exists.
 */
package app.favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bettersms.app.R;

import app.base.BaseFragment;
import app.databinding.SettingsBinding;
import app.prefs.CheckedResetListener;
import app.prefs.PrefSeekBarListener;
import app.prefs.PrefSpinnerListener;
import app.text.TextFormatter;
import app.util.ServiceStateChecker;

public class LauncherSettingsFragment extends BaseFragment {

    /**
     * Default selection index for the static panel gravity spinner.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Stays null until onCreateView finds every required view.
     */
    public SettingsBinding binding;

    @Override
    public final void setListeners() {
        // Each switch is tied to the preference key of the same name; setupRecyclerView reads
        // these keys to set the initial states.
        app.prefs.SettingsHelpers.bindSwitch(notificationPrefs, notificationPrefs, "open_left_drawer_on_start", binding.openLeftDrawerOnStart);
        app.prefs.SettingsHelpers.bindSwitch(notificationPrefs, notificationPrefs, "open_left_drawer_on_two_finger_tap", binding.openLeftDrawerOnTwoFingerTap);
        app.prefs.SettingsHelpers.bindSwitch(notificationPrefs, notificationPrefs, "static_panel", binding.staticPanel);
        // The selected spinner item is stored under "static_panel_gravity", which
        // setupRecyclerView reads back as the selection index.
        binding.staticPanelGravity.setOnItemSelectedListener(new PrefSpinnerListener(notificationPrefs, "static_panel_gravity"));

        // The switch stays hidden and gets no listener unless the launch intent for that package
        // exists.
        if (context.getPackageManager().getLaunchIntentForPackage("ru.yandex.yandexnavi") != null) {
            binding.widgetYandexButton.setVisibility(View.VISIBLE);
            binding.widgetYandexButton.setOnCheckedChangeListener(new CheckedResetListener(notificationPrefs, "widget_yandex_button"));
        }

        // The seek bar writes "columns_launcher" and updates the count text beside it.
        binding.seekbarColumns.setOnSeekBarChangeListener(new PrefSeekBarListener(notificationPrefs, "columns_launcher", binding.countColumnsLauncher));
        // The second argument tells the shared listener class which of the four switches it
        // serves, from 0 to 3.
        binding.widgetClock.setOnCheckedChangeListener(new SettingsSwitchListener(this, 0));

        binding.widgetClockMini.setOnCheckedChangeListener(new SettingsSwitchListener(this, 1));

        binding.returnLauncher.setOnCheckedChangeListener(new SettingsSwitchListener(this, 2));

        binding.widgetNotification.setOnCheckedChangeListener(new SettingsSwitchListener(this, 3));

        binding.seekbarBlackout.setOnSeekBarChangeListener(new PrefSeekBarListener(notificationPrefs, "blackout_launcher", binding.countBlackoutLauncher));
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the returned root is attached by the
        // fragment framework.
        View root = inflater.inflate(R.layout.page_favorite_settings, container, false);
        // Holds the most recently looked-up ID, so the exception below can name the view that was
        // missing.
        int id;
        // Every view of the layout must be present; the first missing one ends in the exception below.
        lookup:
        {
            id = R.id.count_blackout_launcher;
            TextView countBlackoutLauncher = ViewBindings.findChildViewById(root, id);
            // Each "break lookup" jumps out of the labelled block straight to the throw, skipping
            // the return.
            if (countBlackoutLauncher == null) break lookup;
            id = R.id.count_columns_launcher;
            TextView countColumnsLauncher = ViewBindings.findChildViewById(root, id);
            if (countColumnsLauncher == null) break lookup;
            id = R.id.disable_drawer_swipe;
            // Several views are checked only for presence and are not kept in the binding.
            if ((SwitchCompat) ViewBindings.findChildViewById(root, id) == null) break lookup;
            id = R.id.disable_drawer_swipe_group;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, id) == null) break lookup;
            id = R.id.disable_drawer_swipe_info;
            if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) break lookup;
            id = R.id.disable_returnLauncher_group;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, id) == null) break lookup;
            id = R.id.disable_returnLauncher_info;
            if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) break lookup;
            id = R.id.launcher_blackout_group;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, id) == null) break lookup;
            id = R.id.launcher_blackout_holder;
            if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) break lookup;
            id = R.id.launcher_column_group;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, id) == null) break lookup;
            id = R.id.launcher_column_holder;
            if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) break lookup;
            id = R.id.open_left_drawer_on_start;
            SwitchCompat openLeftDrawerOnStart = ViewBindings.findChildViewById(root, id);
            if (openLeftDrawerOnStart == null) break lookup;
            id = R.id.open_left_drawer_on_start_group;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, id) == null) break lookup;
            id = R.id.open_left_drawer_on_start_info;
            if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) break lookup;
            id = R.id.open_left_drawer_on_two_finger_tap;
            SwitchCompat openLeftDrawerOnTwoFingerTap = ViewBindings.findChildViewById(root, id);
            if (openLeftDrawerOnTwoFingerTap == null) break lookup;
            id = R.id.open_left_drawer_on_two_finger_tap_group;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, id) == null) break lookup;
            id = R.id.open_left_drawer_on_two_finger_tap_info;
            if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) break lookup;
            id = R.id.returnLauncher;
            SwitchCompat returnLauncher = ViewBindings.findChildViewById(root, id);
            if (returnLauncher == null) break lookup;
            id = R.id.seekbar_blackout;
            SeekBar seekbarBlackout = ViewBindings.findChildViewById(root, id);
            if (seekbarBlackout == null) break lookup;
            id = R.id.seekbar_colums;
            SeekBar seekbarColumns = ViewBindings.findChildViewById(root, id);
            if (seekbarColumns == null) break lookup;
            id = R.id.static_panel;
            SwitchCompat staticPanel = ViewBindings.findChildViewById(root, id);
            if (staticPanel == null) break lookup;
            id = R.id.static_panel_gravity;
            AppCompatSpinner staticPanelGravity = ViewBindings.findChildViewById(root, id);
            if (staticPanelGravity == null) break lookup;
            id = R.id.static_panel_group;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, id) == null) break lookup;
            id = R.id.static_panel_info;
            if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) break lookup;
            id = R.id.view7;
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) break lookup;
            id = R.id.widget_clock;
            Switch widgetClock = ViewBindings.findChildViewById(root, id);
            if (widgetClock == null) break lookup;
            id = R.id.widget_clock_mini;
            Switch widgetClockMini = ViewBindings.findChildViewById(root, id);
            if (widgetClockMini == null) break lookup;
            id = R.id.widget_group;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, id) == null) break lookup;
            id = R.id.widget_notification;
            Switch widgetNotification = ViewBindings.findChildViewById(root, id);
            if (widgetNotification == null) break lookup;
            id = R.id.widget_yandex_button;
            Switch widgetYandexButton = ViewBindings.findChildViewById(root, id);
            if (widgetYandexButton == null) break lookup;

            // The layout's root must be a LinearLayout, or this cast throws.
            LinearLayout rootLayout = (LinearLayout) root;
            binding = new SettingsBinding(rootLayout, countBlackoutLauncher, countColumnsLauncher, openLeftDrawerOnStart,
                    openLeftDrawerOnTwoFingerTap, returnLauncher, seekbarBlackout, seekbarColumns, staticPanel,
                    staticPanelGravity, widgetClock, widgetClockMini, widgetNotification, widgetYandexButton);
            return rootLayout;
        }
        // The message names the missing resource. For example, if seekbar_colums is absent, its
        // resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void setupRecyclerView() {
        // Without the accessibility service enabled, "return_launcher" is saved as false before it
        // is read below, so that switch always starts off in this case.
        if (!ServiceStateChecker.isAccessibilityServiceEnabled(context)) {
            prefs.saveBoolean("return_launcher", false);
        }

        binding.openLeftDrawerOnStart.setChecked(prefs.getBoolean("open_left_drawer_on_start", true));
        binding.openLeftDrawerOnTwoFingerTap.setChecked(prefs.getBoolean("open_left_drawer_on_two_finger_tap", true));

        binding.staticPanel.setChecked(prefs.getBoolean("static_panel", false));
        // The getInt argument order is default first, then key; here the saved gravity index
        // defaults to 0.
        binding.staticPanelGravity.setSelection(prefs.getInt(DEFAULT_FLAG, "static_panel_gravity"));

        binding.widgetClock.setChecked(prefs.getBoolean("widget_clock", false));
        binding.widgetClockMini.setChecked(prefs.getBoolean("widget_clock_mini", true));

        if (context.getPackageManager().getLaunchIntentForPackage("ru.yandex.yandexnavi") != null) {
            binding.widgetYandexButton.setVisibility(View.VISIBLE);
            binding.widgetYandexButton.setChecked(prefs.getBoolean("widget_yandex_button", true));
        }

        binding.returnLauncher.setChecked(prefs.getBoolean("return_launcher", false));

        binding.widgetNotification.setChecked(prefs.getBoolean("widget_notification", false));
        // The column count defaults to 6. It is shown as text, the text is then replaced by its
        // TextFormatter output, and the same value sets the seek bar.
        binding.countColumnsLauncher.setText(String.valueOf(prefs.getInt(6, "columns_launcher")));
        binding.countColumnsLauncher.setText(TextFormatter.format(binding.countColumnsLauncher.getText().toString()));
        binding.seekbarColumns.setProgress(prefs.getInt(6, "columns_launcher"));

        // The index chooses which popup to show: 0 for the column count and 1 for the blackout
        // value.
        binding.countColumnsLauncher.setOnClickListener(new PopupClickListener(this, 0));

        // The blackout value defaults to 50 and follows the same text, formatting and seek bar
        // steps as the column count.
        binding.countBlackoutLauncher.setText(String.valueOf(prefs.getInt(50, "blackout_launcher")));
        binding.countBlackoutLauncher.setText(TextFormatter.format(binding.countBlackoutLauncher.getText().toString()));
        binding.seekbarBlackout.setProgress(prefs.getInt(50, "blackout_launcher"));

        binding.countBlackoutLauncher.setOnClickListener(new PopupClickListener(this, 1));
    }
}
