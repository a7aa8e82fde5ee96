/*
 * Robolectric tests that click entries of the car screen's app list, filled from the
 * "favoriteApps" preference, and check which activities were started or which toast was shown.
 * install, prefs, start and stopScreen come from home.LauncherFragmentTest. stop() shuts the
 * screen after each test, so every test starts with no screen running.
 */
package ru.telrotor.screentwoauto.handlers.helpers.broadcast;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static home.LauncherFragmentTest.install;
import static home.LauncherFragmentTest.prefs;
import static home.LauncherFragmentTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App entries of the car screen's panel started through ShortcutReceiver. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutReceiverTest {
    final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        // Runs after every test, including a failed one, so a screen started by start() cannot
        // leak into the next test.
        home.LauncherFragmentTest.stopScreen();
    }

    @Test
    public void pairEntryLaunchesSecondAppBesideFirst() {
        install("com.example.maps");
        install("com.example.music");
        // The stored value names two installed packages and a label, and the test expects both
        // packages to start from one click.
        prefs().putString("favoriteApps", "@com.example.maps|com.example.music|Both").commit();
        // Both tests click child index 1, so the single stored favorite is expected at that
        // position of appList.
        start().binding.appList.getChildAt(1).performClick();
        Intent second = shadowOf(app).getNextStartedActivity(); // the latest start comes first
        assertEquals("com.example.music", second.getComponent().getPackageName());
        // The second app must carry FLAG_ACTIVITY_LAUNCH_ADJACENT so that it opens beside the
        // first rather than over it.
        assertTrue((second.getFlags() & Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT) != 0);
        assertEquals("com.example.maps", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void packageWithoutLaunchActivityOnlyTellsSo() {
        // The package is never installed, so it has no launch activity and the click may only show
        // the toast.
        prefs().putString("favoriteApps", "com.example.gone").commit();
        start().binding.appList.getChildAt(1).performClick();
        assertEquals("Cannot start com.example.gone", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
