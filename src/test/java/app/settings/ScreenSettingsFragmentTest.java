/*
 * Tests the screen section, which is section 0. The hide-status switch is saved under hide_status
 * and shows checked after the section is left and reopened. The brightness popup leaves the value
 * at 0 when the input is not a number, and trims a number before storing it and showing it on the
 * label.
 */
package app.settings;

import android.app.Dialog;
import android.widget.EditText;

import com.bettersms.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.telrotor.screentwoauto.activities.MainMenuActivity;
import ru.telrotor.screentwoauto.activities.MainMenuActivityTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScreenSettingsFragmentTest {

    @Test
    public void switchIsSavedUnderItsKeyAndShownOnReopening() {
        MainMenuActivity menu = MainMenuActivityTest.openMenu();
        menu.showSection(0);
        ScreenSettingsFragment screen = (ScreenSettingsFragment) menu.section;
        // Unchecked at first, because nothing is stored yet.
        assertFalse(screen.binding.hideStatus.isChecked());
        screen.binding.hideStatus.performClick();
        assertTrue(screen.prefs.getBoolean("hide_status", false));

        menu.onBackPressed();
        menu.showSection(0);
        // Read through the fragment reference taken before going back, after the section has been
        // reopened.
        assertTrue(screen.binding.hideStatus.isChecked());
    }

    @Test
    public void brightnessPopupAppliesANumberAndDropsOtherText() {
        MainMenuActivity menu = MainMenuActivityTest.openMenu();
        menu.showSection(0);
        ScreenSettingsFragment screen = (ScreenSettingsFragment) menu.section;

        screen.binding.countBrightness.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        EditText input = popup.findViewById(R.id.value_input);
        // The popup opens with the current value, 0.
        assertEquals("0", input.getText().toString());
        // Text that is not a whole number, so nothing should be applied.
        input.setText("12a");
        popup.findViewById(R.id.btn_finish).performClick();
        assertFalse(popup.isShowing());
        // Both the seek bar and its label stay at 0.
        assertEquals(0, screen.binding.overwriteBrightnessValue.getProgress());
        assertEquals("0", screen.binding.countBrightness.getText().toString());

        screen.binding.countBrightness.performClick();
        popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.value_input)).setText(" 120 ");
        popup.findViewById(R.id.btn_finish).performClick();
        // Stored as an int; getInt takes the default first and the key second.
        assertEquals(120, screen.prefs.getInt(0, "overwrite_brightness_value"));
        assertEquals("120", screen.binding.countBrightness.getText().toString());
    }
}
