/*
 * Builds the permissions page of the wizard: a scroll view with a switch for each permission or
 * system setting, plus a root switch. onCreateView binds the views and stores the context and
 * package name. It then syncs each switch to the current grant state, and only after that attaches
 * a PermissionToggleListener (indexes 0 to 6) or the RootSwitchListener. The listeners send the
 * user to settings screens or permission prompts. When the page returns, onResume reads every
 * state again, so the switches show what was actually granted. Overlay and write-settings grants
 * are also published to MainMenuActivity flags.
 */
package permissions.wizard;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.bettersms.app.R;

import java.util.Objects;

import ru.telrotor.screentwoauto.activities.MainMenuActivity;

import app.databinding.ResetSettingBinding;
import app.util.ServiceStateChecker;

public class PermissionsFragment extends Fragment {

    public static final int UNSET = 0;

    /**
     * Set only once every view has been found in onCreateView. updateSwitches dereferences it, so
     * it must not run before then.
     */
    public ResetSettingBinding binding;
    /**
     * Taken from getContext() in onCreateView and shared with the listeners, which use it for
     * permission checks and to start activities.
     */
    public Context context;
    /**
     * Holds the empty string until onCreateView replaces it with the real package name. The
     * listeners and launchSettings build package: URIs and listener-set checks from it.
     */
    public String packageName = "";

    public PermissionsFragment() {
    }

    /**
     * Re-reads granted states on each call so grants made since the last check show up as checked
     * switches, and revokes or refusals as unchecked ones.
     */
    @Override
    public final void onResume() {
        // binding and context are already set here, because onCreateView runs before onResume. The
        // listeners are attached by now, so a switch that flips to checked calls its listener. For
        // overlay, write settings, notification and accessibility, the listener sees the grant
        // held and opens nothing.
        updateSwitches();
        mCalled = true;
    }

    // Checks the switches of permissions that are already granted and clears the others
    public final void updateSwitches() {
        // Each switch follows whether its permission is held now, so a permission revoked later
        // shows as off and can be asked for again. The root switch is never updated here.
        Object assign = context.getSystemService(Context.POWER_SERVICE);

        Objects.requireNonNull(assign);
        if (((PowerManager) assign).isIgnoringBatteryOptimizations(packageName)) {
            ((Switch) binding.ignoreBatteryOptimizations).setChecked(true);
        } else ((Switch) binding.ignoreBatteryOptimizations).setChecked(false);

        if (Settings.System.canWrite(context)) {
            ((Switch) binding.writeSettingsPermission).setChecked(true);
            // This method only ever sets the flag to true. When the grant is gone, it leaves the
            // flag as it was while the switch turns off.
            MainMenuActivity.writeSettingsGranted = true;
        } else ((Switch) binding.writeSettingsPermission).setChecked(false);

        if (Settings.canDrawOverlays(context)) {
            ((Switch) binding.overlayPermission).setChecked(true);
            MainMenuActivity.overlayGranted = true;
        } else ((Switch) binding.overlayPermission).setChecked(false);

        if (ServiceStateChecker.isAccessibilityServiceEnabled(context))
            ((Switch) binding.accessibilitySettings).setChecked(true);
        else ((Switch) binding.accessibilitySettings).setChecked(false);

        // Notification access counts as granted when this package is in the enabled listener set.
        // PermissionToggleListener runs the same test before it opens settings.
        if (androidx.core.app.NotificationManagerCompat.getEnabledListenerPackages(context)
                .contains(packageName))
            ((Switch) binding.notificationPermission).setChecked(true);
        else ((Switch) binding.notificationPermission).setChecked(false);

        if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)
            ((Switch) binding.writeFilePermission).setChecked(true);
        else ((Switch) binding.writeFilePermission).setChecked(false);

        // Only READ_PHONE_STATE decides the phone switch, even though its listener asks for four
        // phone permissions.
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED)
            ((Switch) binding.phonePermission).setChecked(true);
        else ((Switch) binding.phonePermission).setChecked(false);

    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.blank_wizard, container, false);

        // Each id is stored in viewId before its lookup, so the exception after the chain names
        // the first absent view. For example, a layout without phonePermission fails with that
        // view's resource name, and the views after it are never looked up.
        int viewId = R.id.accessibilitySettings;
        Switch accessibilitySettings = ViewBindings.findChildViewById(root, R.id.accessibilitySettings);
        if (accessibilitySettings != null) {
            viewId = R.id.ignoreBatteryOptimizations;
            Switch ignoreBatteryOptimizations =
                    (Switch) ViewBindings.findChildViewById(root, R.id.ignoreBatteryOptimizations);
            if (ignoreBatteryOptimizations != null) {
                viewId = R.id.imageView2;
                ImageView imageView2 = ViewBindings.findChildViewById(root, R.id.imageView2);
                if (imageView2 != null) {
                    viewId = R.id.notificationPermission;
                    Switch notificationPermission =
                            (Switch) ViewBindings.findChildViewById(root, R.id.notificationPermission);
                    if (notificationPermission != null) {
                        viewId = R.id.overlayPermission;
                        Switch overlayPermission =
                                (Switch) ViewBindings.findChildViewById(root, R.id.overlayPermission);
                        if (overlayPermission != null) {
                            viewId = R.id.phonePermission;
                            Switch phonePermission =
                                    (Switch) ViewBindings.findChildViewById(root, R.id.phonePermission);
                            if (phonePermission != null) {
                                viewId = R.id.rootPermission;
                                Switch rootPermission =
                                        (Switch) ViewBindings.findChildViewById(root, R.id.rootPermission);
                                if (rootPermission != null) {
                                    viewId = R.id.textView26;
                                    TextView textView26 = ViewBindings.findChildViewById(root, R.id.textView26);
                                    if (textView26 != null) {
                                        viewId = R.id.textView33;
                                        TextView textView33 = ViewBindings.findChildViewById(root, R.id.textView33);
                                        if (textView33 != null) {
                                            viewId = R.id.wizardPage;
                                            ConstraintLayout wizardPage =
                                                    (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.wizardPage);
                                            if (wizardPage != null) {
                                                viewId = R.id.writeFilePermission;
                                                Switch writeFilePermission =
                                                        (Switch) ViewBindings.findChildViewById(root, R.id.writeFilePermission);
                                                if (writeFilePermission != null) {
                                                    viewId = R.id.writeSettingsPermission;
                                                    Switch writeSettingsPermission =
                                                            (Switch) ViewBindings.findChildViewById(root, R.id.writeSettingsPermission);
                                                    if (writeSettingsPermission != null) {
                                                        // The root of the layout must be a ScrollView, or
                                                        // this cast throws ClassCastException.
                                                        binding = new ResetSettingBinding((ScrollView) root, accessibilitySettings, ignoreBatteryOptimizations,
                                                                imageView2, notificationPermission, overlayPermission, phonePermission,
                                                                rootPermission, textView26, textView33, wizardPage, writeFilePermission,
                                                                writeSettingsPermission);
                                                        context = getContext();

                                                        // Fails fast if getContext() gives null, since
                                                        // packageName and every permission check need the
                                                        // context.
                                                        Objects.requireNonNull(context);

                                                        packageName = context.getPackageName();

                                                        // Runs before any listener is attached, so setting
                                                        // the initial switch states opens no screen or
                                                        // prompt. The indexes passed below must match the
                                                        // cases in PermissionToggleListener: 0 overlay, 1
                                                        // write settings, 2 battery, 3 storage, 4 phone, 5
                                                        // notification, and 6 accessibility, which reaches
                                                        // its default case.
                                                        updateSwitches();
                                                        ((Switch) binding.rootPermission).setOnCheckedChangeListener(new RootSwitchListener());

                                                        (((Switch) binding.overlayPermission)).setOnCheckedChangeListener(new PermissionToggleListener(this, 0));
                                                        (((Switch) binding.writeSettingsPermission)).setOnCheckedChangeListener(new PermissionToggleListener(this, 1));
                                                        (((Switch) binding.ignoreBatteryOptimizations)).setOnCheckedChangeListener(new PermissionToggleListener(this, 2));
                                                        (((Switch) binding.writeFilePermission)).setOnCheckedChangeListener(new PermissionToggleListener(this, 3));
                                                        (((Switch) binding.phonePermission)).setOnCheckedChangeListener(new PermissionToggleListener(this, 4));
                                                        (((Switch) binding.notificationPermission)).setOnCheckedChangeListener(new PermissionToggleListener(this, 5));
                                                        (((Switch) binding.accessibilitySettings)).setOnCheckedChangeListener(new PermissionToggleListener(this, 6));
                                                        // Returns the same ScrollView that was inflated, now
                                                        // also held by binding.
                                                        return (ScrollView) binding.rootView;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName gives the full package:id/entry name of the first view found missing.
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Opens a settings screen scoped to this app by attaching a package: URI, for example
     * ACTION_MANAGE_OVERLAY_PERMISSION with this app's package. The overlay and write-settings
     * cases use it.
     */
    public final void launchSettings(String settingsAction) {
        Intent settingsIntent = new Intent(settingsAction);

        String appPackage = packageName;
        // Fails here instead of building a URI from null.
        Objects.requireNonNull(appPackage);

        settingsIntent.setData(Uri.parse("package:".concat(appPackage)));
        // The fragment must be attached when startActivity runs, or it throws
        // IllegalStateException.
        settingsIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(settingsIntent);
    }

    @Override
    public final void onStart() {
        // Sets the framework's flag that onStart has finished, in place of calling
        // super.onStart().
        mCalled = true;
    }

}
