/*
 * Starts KillerActivity in a new task and checks the shadow records. Setting it up stops
 * ForegroundService and GlobalTouchService and finishes the activity. The process is marked killed
 * only once the activity is destroyed.
 */
package ru.telrotor.screentwoauto.activities;

import android.app.Application;
import android.content.Intent;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.util.HashSet;
import java.util.Set;

import ru.telrotor.screentwoauto.services.ForegroundService;
import ru.telrotor.screentwoauto.services.GlobalTouchService;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The kill action: the app's services stop, the task closes and the process ends. */
@RunWith(RobolectricTestRunner.class)
public class KillerActivityTest {

    @Test
    public void killStopsServicesAndEndsProcess() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<KillerActivity> kill = Robolectric.buildActivity(KillerActivity.class,
                new Intent(app, KillerActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup();
        Set<String> stopped = new HashSet<>();
        // The stopped-service queue is drained into a set, so the checks hold whatever order the
        // services stopped in and however many others stopped too.
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; )
            stopped.add(i.getComponent().getClassName());
        assertTrue(stopped.contains(ForegroundService.class.getName()));
        assertTrue(stopped.contains(GlobalTouchService.class.getName()));
        assertTrue(kill.get().isFinishing());
        // The process is still alive after setup; the kill belongs to destroy, which is checked
        // next.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        kill.destroy();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
