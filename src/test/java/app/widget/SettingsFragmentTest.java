/*
 * Opens the car screen through LauncherFragmentTest's helpers and goes to the widget settings
 * page. It checks that the mirror blackout plus button stops at 70 and that the result is applied
 * to the mirror's background.
 */
package app.widget;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.graphics.drawable.ColorDrawable;

import home.LauncherFragment;

import static home.LauncherFragmentTest.idle;
import static home.LauncherFragmentTest.prefs;
import static home.LauncherFragmentTest.start;
import static org.junit.Assert.assertEquals;

/** The settings page of the car screen's widget pager. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    @After
    public void stop() {
        home.LauncherFragmentTest.stopScreen();
    }

    @Test
    public void mirrorBlackoutStepDarkensMirrorUpToItsLimit() {
        prefs().putInt("blackoutInput", 69).commit();
        LauncherFragment car = start();
        car.binding.settingsButton.performClick();
        idle(0);
        SettingsFragment.binding.mirrorBlackoutPlus.performClick();
        // Two presses from 69 end at 70, the limit, not beyond it.
        SettingsFragment.binding.mirrorBlackoutPlus.performClick();
        assertEquals("70", SettingsFragment.binding.mirrorBlackoutText.getText().toString());
        assertEquals(70, car.prefs.getInt(0, "blackoutInput"));
        // Alpha 0xb3 is 179, which is 70% of 255 rounded, over black.
        assertEquals(0xb3000000, ((ColorDrawable) car.binding.surfaceView.getBackground()).getColor());
    }
}
