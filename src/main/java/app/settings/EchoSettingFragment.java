/*
 * Inflates two views, populateViews fills them from prefs, and setupListeners hooks them so that
 * changes save into notificationPrefs. Whichever of the two BaseFragment calls first, filling the
 * views writes back at most the values it just read.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.bettersms.app.R;

import app.base.BaseFragment;
import app.prefs.PrefTextWatcher;

import static app.databinding.MainBinding.find;

/**
 * Echo device section: "enabledS2echo" lets the car screen look for the echo device once the
 * projection starts, on the Wi-Fi whose name is in "echoWifiTypeName".
 */
public class EchoSettingFragment extends BaseFragment {
    public Switch enabledSwitch;
    public EditText wifiName;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_echo_settings, container, false);
        enabledSwitch = (Switch) find(root, R.id.enabledS2echo);
        wifiName = (EditText) find(root, R.id.echoWifiTypeName);
        return root;
    }

    @Override
    public final void setupListeners() {
        app.prefs.SettingsHelpers.bindSwitch(notificationPrefs, notificationPrefs, "enabledS2echo", enabledSwitch);
        // Saves after every keystroke: typing "Car" stores "C", then "Ca", then "Car".
        wifiName.addTextChangedListener(new PrefTextWatcher(notificationPrefs, "echoWifiTypeName"));
    }

    @Override
    public final void populateViews() {
        enabledSwitch.setChecked(prefs.getBoolean("enabledS2echo", false));
        // With no stored name, the field is empty.
        wifiName.setText(prefs.getString("echoWifiTypeName", ""));
    }
}
