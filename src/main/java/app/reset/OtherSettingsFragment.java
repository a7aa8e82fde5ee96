/*
 * Inflates the page's views in onCreateView, then populateViews shows the stored language, touch
 * profile, switches and start app before it attaches any listener. It reads through prefs and
 * writes through notificationPrefs and PrefsStore, all in the same preference file. The switches
 * save through bindSwitch. The radio group gets ScreenModeListener kind 1, and each of its
 * children gets ClickDispatcher kind 5. checkAccessibility shows an alert only when the
 * accessibility service is off. onAppSelected stores the picked package and shows it.
 */
package app.reset;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;

import com.bettersms.app.R;

import app.base.BaseFragment;
import app.dialogs.AppPickerDialog;
import app.favorites.DialogClickListener;
import app.listeners.ClickDispatcher;
import app.settings.ScreenModeListener;
import app.util.PrefsStore;
import app.util.ServiceStateChecker;

import static app.databinding.MainBinding.find;

/**
 * Other settings page: the language (list popup through ClickDispatcher kind 3), the touch profile
 * the accessibility service gestures with ("profile_touch"), and the car screen's switches.
 */
public class OtherSettingsFragment extends BaseFragment implements AppPickerDialog.AppPickerListener {

    /** Kind of this page's DialogClickListener (the accessibility alert). */
    public static final int DEFAULT_MODE = 4;

    /**
     * These views are set only in onCreateView, so populateViews must run after it or these fields
     * are still null.
     */
    public Button languageButton;
    public RadioGroup profileTouch;
    public Switch altTouch, netflex, runTasksShutdown, autorunApp;
    public Button startAppButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The layout's root must be a ScrollView, or this cast throws ClassCastException.
        ScrollView root = (ScrollView) inflater.inflate(R.layout.fragment_other_settings, container, false);
        languageButton = (Button) find(root, R.id.language_select);
        profileTouch = (RadioGroup) find(root, R.id.profile_touch);
        altTouch = (Switch) find(root, R.id.alt_touch);
        netflex = (Switch) find(root, R.id.netflex);
        runTasksShutdown = (Switch) find(root, R.id.run_tasks_shutdown);
        autorunApp = (Switch) find(root, R.id.enabled_autorun_app);
        startAppButton = (Button) find(root, R.id.start_app_name);
        return root;
    }

    @Override
    public final void populateViews() {
        String[] languages = getResources().getStringArray(R.array.languages);
        // getInt takes the default first and the key second, the reverse of getBoolean and
        // getString.
        int position = prefs.getInt(0, "language_pos");
        // A stored row at or past the end of the array, such as 5 with three languages, falls back
        // to row 0.
        languageButton.setText(languages[position < languages.length ? position : 0]);
        // Stored 1 and 2 select their own buttons. 0 and any other value, such as 7, check
        // profile_touch_0.
        switch (prefs.getInt(0, "profile_touch")) {
            case 1:
                profileTouch.check(R.id.profile_touch_1);
                break;
            case 2:
                profileTouch.check(R.id.profile_touch_2);
                break;
            default:
                profileTouch.check(R.id.profile_touch_0);
                break;
        }
        altTouch.setChecked(prefs.getBoolean("alt_touch", false));
        netflex.setChecked(prefs.getBoolean("netflex", false));
        runTasksShutdown.setChecked(prefs.getBoolean("run_tasks_shutdown", false));
        autorunApp.setChecked(prefs.getBoolean("enabled_autorun_app", false));
        // With no stored app, the button keeps the text given in the layout.
        String startApp = prefs.getString("start_app_name", "");
        if (!startApp.isEmpty()) {
            startAppButton.setText(startApp);
        }
        // Listeners come after the stored state is shown, so showing it saves nothing.
        languageButton.setOnClickListener(new ClickDispatcher(this, 3, languages));
        // The group's listener is set only after check() has run, so showing the stored profile
        // does not trigger it.
        profileTouch.setOnCheckedChangeListener(new ScreenModeListener(this, 1));
        // Every child of the group gets its own ClickDispatcher kind 5. A click on a radio button
        // still checks it, so the click reaches both this dispatcher and the group's listener.
        for (int i = 0; i < profileTouch.getChildCount(); i++) {
            profileTouch.getChildAt(i).setOnClickListener(new ClickDispatcher(this, 5, null));
        }
        // notificationPrefs writes the file that prefs reads, so the next populateViews shows the
        // state saved here.
        app.prefs.SettingsHelpers.bindSwitch(notificationPrefs, notificationPrefs, "alt_touch", altTouch);
        app.prefs.SettingsHelpers.bindSwitch(notificationPrefs, notificationPrefs, "netflex", netflex);
        app.prefs.SettingsHelpers.bindSwitch(notificationPrefs, notificationPrefs, "run_tasks_shutdown", runTasksShutdown);
        app.prefs.SettingsHelpers.bindSwitch(notificationPrefs, notificationPrefs, "enabled_autorun_app", autorunApp);
        startAppButton.setOnClickListener(new ClickDispatcher(this, 6, null));
    }

    /** The touch profiles work only through the accessibility service: offers its settings. */
    public final void checkAccessibility() {
        // When the service is already on, nothing is shown.
        if (!ServiceStateChecker.isAccessibilityServiceEnabled(context)) {
            // The negative button has no listener, so Cancel only closes the alert.
            new AlertDialog.Builder(context)
                    .setMessage(R.string.alert_profile_touch)
                    .setPositiveButton(R.string.open_settings, new DialogClickListener(this, DEFAULT_MODE))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    /** The app started with the projection ("start_app_name"). */
    @Override
    public final void onAppSelected(String packageName) {
        // Saved through PrefsStore, not notificationPrefs. Both write the same file, so
        // populateViews reads this value back.
        PrefsStore.saveString("start_app_name", packageName);
        startAppButton.setText(packageName);
    }

    /**
     * Cancelling the picker leaves both the stored app and the button text unchanged.
     */
    @Override
    public final void onCancel() {
    }
}
