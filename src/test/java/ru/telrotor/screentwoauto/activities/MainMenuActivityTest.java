/*
 * Tests MainMenuActivity's first-run flow through the shared preferences file. Each buildActivity
 * is a fresh start that reads the flags the previous start wrote, so the statements must run in
 * order and share state. openMenu seeds those flags for other tests. The second test stubs the
 * power manager and package manager to check the wizard's battery switch.
 */
package ru.telrotor.screentwoauto.activities;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialogs.UpgradeDialog;
import app.reset.ResetSettingsFragment;
import app.settings.AdvancedSettingFragment;
import app.settings.ScreenSettingsFragment;
import app.util.PrefsStore;
import permissions.wizard.PermissionsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    /** The main menu as a user who finished the wizard on this version sees it. */
    public static MainMenuActivity openMenu() {
        // Mode 0 is private. commit makes the flags readable by the activity built right after.
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefsStore.FILE, 0).edit()
                .putBoolean("wizard_step_finish", true).putString("version", "1.0").commit();
        return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    @Test
    public void wizardGivesWayToMenuOnceFinishedUntilTheResetPageClearsIt() {
        MainMenuActivity first = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        assertEquals(View.VISIBLE, first.wizardPager.getVisibility());
        assertEquals(View.GONE, first.menuList.getVisibility());
        // Three Next taps finish the wizard on a first run. The same activity then hides the
        // pager, shows the list and announces the version.
        for (int page = 0; page < 3; page++) {
            first.wizardNext.performClick();
        }
        assertEquals(View.GONE, first.wizardPager.getVisibility());
        assertEquals(View.VISIBLE, first.menuList.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpgradeDialog);

        // Started again: straight to the menu, the new version announced only once; a tap opens a row.
        MainMenuActivity second = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        assertEquals(View.VISIBLE, second.menuList.getVisibility());
        // Shown dialogs accumulate over the whole test, so a count still at 1 means the second
        // start showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Row 0 opens the screen settings section in the container, and Back returns to the list.
        second.menuList.performItemClick(null, 0, 0);
        assertTrue(second.section instanceof ScreenSettingsFragment);
        assertEquals(View.VISIBLE, second.sectionContainer.getVisibility());
        second.onBackPressed();
        assertEquals(View.VISIBLE, second.menuList.getVisibility());

        // Section 4 is the advanced settings, whose pager page 2 holds the reset fragment.
        second.showSection(4);
        AdvancedSettingFragment other = (AdvancedSettingFragment) second.section;
        other.binding.viewPager.setCurrentItem(2);
        ResetSettingsFragment reset = (ResetSettingsFragment) other.pagerAdapter.getItem(2);
        // The wizard reset clears the finished flag, so the next start shows the wizard again.
        reset.binding.wizardReset.performClick();
        MainMenuActivity third = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        assertEquals(View.VISIBLE, third.wizardPager.getVisibility());

        // "Reset all settings" clears them; with "Notify about new versions" off the version, unseen again, is not announced.
        reset.binding.resetSettingApp.performClick();
        assertTrue(reset.prefs.pref.getAll().isEmpty());
        // The version stays absent here, so it counts as unseen; only the notify switch can keep
        // the dialog away.
        reset.prefs.pref.edit().putBoolean("wizard_step_finish", true).putBoolean("notification_upgrade", false).commit();
        Robolectric.buildActivity(MainMenuActivity.class).setup();
        // Still one dialog in total, so there is no announcement despite the unseen version.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void batterySwitchOnWhenAlreadyExemptAndNoRequestScreenOpensTheOptimizationList() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        // The phone has the battery optimization list but no direct request screen.
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS), new ResolveInfo());
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.wizardNext.performClick();
        // One tap moves the pager to page 1, the permissions page.
        PermissionsFragment page = (PermissionsFragment) menu.wizardPager.getAdapter().getItem(1);
        Switch battery = (Switch) page.binding.ignoreBatteryOptimizations;
        // Starts checked because the package is already exempt.
        assertTrue(battery.isChecked());
        // The user turns it off and on again.
        battery.performClick();
        battery.performClick();
        Intent opened = shadowOf(menu).getNextStartedActivity();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, opened.getAction());
        // No data means the general list was opened, not a request naming this package.
        assertNull(opened.getData());
    }
}
