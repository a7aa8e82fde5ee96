/*
 * Groups the views of three unrelated pages in one class; each constructor stores only its own
 * page's views and leaves the other pages' fields null. Callers must know which constructor built
 * an instance, which they can read from variant or type, before touching a field that belongs to
 * one page.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

/**
 * One view binding class for three pages: fragment_reset_setting (variant 0), fragment_upgrade
 * (variant 1) and blank_wizard, the permissions page (variant 2). Each constructor fills the
 * fields of its page; variant and type both tell which page built it.
 */
public final class ResetSettingBinding {
    /**
     * Always equal to type, because each constructor sets both to the same value: 0, 1 or 2.
     */
    public final int variant;
    public final int type;
    /**
     * root and rootView are always the same object, typed as ViewGroup because the root is a
     * LinearLayout for two pages and a ScrollView for the third.
     */
    public final ViewGroup root;
    public final ViewGroup rootView;

    // fragment_reset_setting
    public View accessibilityOptionsButton;
    public View accessibilityOptionsButton2;
    public View connectionUsb;
    public View disconnectionUsb;
    public View hideNotificationAa2;
    public View resetSettingApp;
    public View wizardReset;
    public View wmDensityCustom;
    public View wmDensityReset;
    public View wmSizeCustom;
    public View wmSizeReset;

    // fragment_upgrade
    public View backups;
    public View backupsRestore;
    /**
     * changeLog is the only field of this page typed TextView; the others are plain View and need
     * a cast before widget-specific calls.
     */
    public TextView changeLog;
    public View checkUpgradeBtn;
    public View notificationUpgrade;
    public View patcherFastMenu;
    public View fabMenu;
    public View sendFileLogs;
    public View downloadLink;
    public View urlChangelog;

    // blank_wizard
    public View accessibilitySettings;
    /**
     * These fields and accessibilitySettings above are set only by the variant 2 constructor,
     * which receives each of them as a Switch.
     */
    public View ignoreBatteryOptimizations;
    public View notificationPermission;
    public View overlayPermission;
    public View phonePermission;
    public View rootPermission;
    public View writeFilePermission;
    public View writeSettingsPermission;

    /**
     * Variant 0 takes only buttons, but its fields are widened to View and need a cast back to
     * Button before text changes.
     */
    public ResetSettingBinding(LinearLayout root, Button accessibilityOptionsButton, Button accessibilityOptionsButton2, Button connectionUsb, Button disconnectionUsb, Button hideNotificationAa, Button hideNotificationAa2, Button resetSettingApp, Button wizardReset, Button wmDensityCustom, Button wmDensityReset, Button wmSizeCustom, Button wmSizeReset) {
        this.variant = 0;
        this.type = 0;
        this.root = root;
        this.rootView = root;
        this.accessibilityOptionsButton = accessibilityOptionsButton;
        this.accessibilityOptionsButton2 = accessibilityOptionsButton2;
        this.connectionUsb = connectionUsb;
        this.disconnectionUsb = disconnectionUsb;
        this.hideNotificationAa2 = hideNotificationAa2;
        this.resetSettingApp = resetSettingApp;
        this.wizardReset = wizardReset;
        this.wmDensityCustom = wmDensityCustom;
        this.wmDensityReset = wmDensityReset;
        this.wmSizeCustom = wmSizeCustom;
        this.wmSizeReset = wmSizeReset;
    }

    /**
     * The upgrade page. The patcher menu is also read as fabMenu; textView18, the download line, is
     * read as downloadLink.
     */
    public ResetSettingBinding(LinearLayout root, Button backups, Button backupsRestore, TextView changeLog, FloatingActionButton checkUpgradeBtn, LinearLayout linearLayout3, Switch notificationUpgrade, FloatingActionMenu patcherFastMenu, FloatingActionButton sendFileLogs, TextView textView17, TextView textView18, TextView urlChangelog, View view3) {
        // Variant 1 stores patcherFastMenu in two fields, so fabMenu and patcherFastMenu are the
        // same menu object and a change through either affects both.
        this.variant = 1;
        this.type = 1;
        this.root = root;
        this.rootView = root;
        this.backups = backups;
        this.backupsRestore = backupsRestore;
        this.changeLog = changeLog;
        this.checkUpgradeBtn = checkUpgradeBtn;
        this.notificationUpgrade = notificationUpgrade;
        this.patcherFastMenu = patcherFastMenu;
        this.fabMenu = patcherFastMenu;
        this.sendFileLogs = sendFileLogs;
        this.downloadLink = textView18;
        this.urlChangelog = urlChangelog;
    }

    /**
     * Variant 2 has a ScrollView root, so code that expects a LinearLayout root must check variant
     * first.
     */
    public ResetSettingBinding(ScrollView root, Switch accessibilitySettings, Switch ignoreBatteryOptimizations, ImageView imageView2, Switch notificationPermission, Switch overlayPermission, Switch phonePermission, Switch rootPermission, TextView textView26, TextView textView33, ConstraintLayout wizardPage, Switch writeFilePermission, Switch writeSettingsPermission) {
        this.variant = 2;
        this.type = 2;
        this.root = root;
        this.rootView = root;
        // Each permission switch is stored as a plain View; cast it to Switch to read or set its
        // checked state.
        this.accessibilitySettings = accessibilitySettings;
        this.ignoreBatteryOptimizations = ignoreBatteryOptimizations;
        this.notificationPermission = notificationPermission;
        this.overlayPermission = overlayPermission;
        this.phonePermission = phonePermission;
        this.rootPermission = rootPermission;
        this.writeFilePermission = writeFilePermission;
        this.writeSettingsPermission = writeSettingsPermission;
    }
}
