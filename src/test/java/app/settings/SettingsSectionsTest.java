/*
 * Tests values in three sections. The restore section shows the current display description in its
 * header and in a confirm dialog, and OK stores the screen width as the reset width. The launcher
 * section's blackout popup saves a typed percentage, and its columns seek bar never stores less
 * than 1. The touch button dialog checks the radio button for the stored action, and OK keeps it.
 */
package app.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.bettersms.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialogs.TouchActionDialog;
import app.favorites.LauncherSettingsFragment;
import app.touch.TouchSettingsFragment;
import app.util.PrefsStore;
import ru.telrotor.screentwoauto.activities.MainMenuActivity;
import ru.telrotor.screentwoauto.activities.MainMenuActivityTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Values of the restore, launcher and touch button sections. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSectionsTest {

    @Test
    public void currentModeIsShownAndStoredAsRestoreOnOk() {
        MainMenuActivity menu = MainMenuActivityTest.openMenu();
        menu.showSection(1);
        RestoreSettingsFragment restore = (RestoreSettingsFragment) menu.section;
        // The header is a fixed title line followed by the description of the current display.
        assertEquals("Restore settings\n" + restore.describeDisplay(), restore.binding.screenRestoreHeaderText.getText().toString());
        restore.binding.currentModeAsRestore.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(restore.describeDisplay(), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the main looper so anything posted by the OK handler has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The width is shown in the field and saved as a string under reset_width.
        assertEquals(String.valueOf(RestoreSettingsFragment.screenWidth), restore.binding.resetWidth.getText().toString());
        assertEquals(String.valueOf(RestoreSettingsFragment.screenWidth), restore.prefs.getString("reset_width", "0"));
    }

    @Test
    public void launcherBlackoutTakesAPercentageAndColumnsStayAboveZero() {
        MainMenuActivity menu = MainMenuActivityTest.openMenu();
        menu.showSection(2);
        LauncherSettingsFragment page = (LauncherSettingsFragment) ((SettingsPagerFragment) menu.section).pagerAdapter.getItem(0);
        page.binding.countBlackoutLauncher.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.value_input)).setText("30");
        popup.findViewById(R.id.btn_finish).performClick();
        // The typed percentage is saved as an int.
        assertEquals(30, page.prefs.getInt(0, "blackout_launcher"));

        page.binding.seekbarColumns.setProgress(0);
        // A progress of 0 is stored as 1, so the column count stays above zero.
        assertEquals(1, page.prefs.getInt(0, "columns_launcher"));
    }

    @Test
    public void touchActionDialogShowsTheStoredChoiceAndKeepsItOnOk() {
        MainMenuActivity menu = MainMenuActivityTest.openMenu();
        // Stored before the section opens, so the dialog reads 3 when it is built.
        new PrefsStore(menu).pref.edit().putInt("one_touch_assign", 3).commit();
        menu.showSection(3);
        TouchSettingsFragment touch = (TouchSettingsFragment) ((TabbedFragment) menu.section).pagerAdapter.getItem(0);
        touch.binding.btnOne.performClick();
        TouchActionDialog dialog = (TouchActionDialog) ShadowDialog.getLatestDialog();
        // The stored value 3 selects the apps radio button.
        assertEquals(R.id.apps, dialog.actionGroup.getCheckedRadioButtonId());
        dialog.submitButton.performClick();
        // OK without a change leaves the stored 3 as it was.
        assertEquals(3, touch.prefs.getInt(0, "one_touch_assign"));
    }
}
