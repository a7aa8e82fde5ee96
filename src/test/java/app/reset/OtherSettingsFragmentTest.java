/*
 * Tests the advanced section, which is section 4. The first test picks a language from the popup
 * list and expects the code and position saved, the popup closed and MainMenuActivity started
 * again; it then checks that the touch profile radio group saves its number. The second test fakes
 * a running task with the menu on top and starts the reset page's watcher thread. It checks that
 * the thread ends when the pager leaves the page or the menu goes back, and that a fresh thread
 * runs when the page is shown again.
 */
package app.reset;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.bettersms.app.R;
import com.lxj.xpopup.impl.CenterListPopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.settings.AdvancedSettingFragment;
import ru.telrotor.screentwoauto.activities.MainMenuActivity;
import ru.telrotor.screentwoauto.activities.MainMenuActivityTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OtherSettingsFragmentTest {

    @Test
    public void languagePickedFromTheListIsSavedAndTheMenuRestartsAndTheTouchProfileIsSaved() {
        MainMenuActivity menu = MainMenuActivityTest.openMenu();
        menu.showSection(4);
        OtherSettingsFragment other = (OtherSettingsFragment) ((AdvancedSettingFragment) menu.section).pagerAdapter.getItem(0);

        other.languageButton.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // The popup view is the first child of the dialog's content frame.
        CenterListPopupView list = (CenterListPopupView) ((ViewGroup) popup.findViewById(android.R.id.content)).getChildAt(0);
        // Row 0 is the title, so row 2 is the second language.
        ((ViewGroup) ((ViewGroup) list.content).getChildAt(0)).getChildAt(2).performClick();
        assertFalse(popup.isShowing());
        assertEquals("en", other.prefs.getString("language", "default"));
        // The second language has position 1; getInt takes the default first and the key second.
        assertEquals(1, other.prefs.getInt(0, "language_pos"));
        // The shadow records the restart instead of running it, so the test reads the Intent it
        // was given.
        Intent restart = shadowOf(menu).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), restart.getComponent().getClassName());

        // check() fires the group's change listener, which saves 2 for the second profile.
        other.profileTouch.check(R.id.profile_touch_2);
        assertEquals(2, other.prefs.getInt(0, "profile_touch"));
    }

    @Test
    public void topActivityWatcherEndsWhenTheResetPageIsLeftAndRunsAgainWhenItIsShown() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
        front.topActivity = new ComponentName(app, MainMenuActivity.class);
        // The activity manager reports one running task whose top activity is the menu.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(front));
        MainMenuActivity menu = MainMenuActivityTest.openMenu();
        menu.showSection(4);
        AdvancedSettingFragment section = (AdvancedSettingFragment) menu.section;
        section.binding.viewPager.setCurrentItem(2);
        ResetSettingsFragment reset = (ResetSettingsFragment) section.pagerAdapter.getItem(2);
        // The click starts the watcher; its thread is kept in reset.watcher so the test can join
        // it.
        reset.binding.hideNotificationAa2.performClick();
        Thread first = reset.watcher;

        // Another tab pauses the page; shown again, it runs a new watcher.
        section.binding.viewPager.setCurrentItem(0);
        // join waits at most 5 s, so a watcher that never stops fails the assertion instead of
        // hanging.
        first.join(5000);
        assertFalse(first.isAlive());
        section.binding.viewPager.setCurrentItem(2);
        // A new Thread object, since an ended thread cannot run again.
        Thread again = reset.watcher;
        assertTrue(again.isAlive());

        // Back to the menu list: the section and its pages are taken down.
        menu.onBackPressed();
        again.join(5000);
        assertFalse(again.isAlive());
    }
}
