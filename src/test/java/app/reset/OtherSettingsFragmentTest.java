package app.reset;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.bettersms.app.R;
import com.lxj.xpopup.impl.CenterListPopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.settings.AdvancedSettingFragment;
import ru.telrotor.screentwoauto.activities.MainMenuActivity;
import ru.telrotor.screentwoauto.activities.MainMenuActivityTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OtherSettingsFragmentTest {

    @Test
    public void languagePickedFromTheListIsSavedAndTheMenuRestartsAndTheTouchProfileIsSaved() {
        MainMenuActivity menu = MainMenuActivityTest.openMenu();
        menu.showSection(4);
        OtherSettingsFragment other = (OtherSettingsFragment) ((AdvancedSettingFragment) menu.section).pagerAdapter.l(0);

        other.languageButton.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        CenterListPopupView list = (CenterListPopupView) ((ViewGroup) popup.findViewById(android.R.id.content)).getChildAt(0);
        // Row 0 is the title, so row 2 is the second language.
        ((ViewGroup) ((ViewGroup) list.content).getChildAt(0)).getChildAt(2).performClick();
        assertFalse(popup.isShowing());
        assertEquals("en", other.prefs.getString("language", "default"));
        assertEquals(1, other.prefs.getInt(0, "language_pos"));
        Intent restart = shadowOf(menu).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), restart.getComponent().getClassName());

        other.profileTouch.check(R.id.profile_touch_2);
        assertEquals(2, other.prefs.getInt(0, "profile_touch"));
    }
}
