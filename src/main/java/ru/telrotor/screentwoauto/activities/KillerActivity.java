/*
 * A one-shot exit screen. onCreate sends a stop request for every class in SERVICES and then
 * finishes its own task. The process kill waits until onDestroy, which runs after that finish.
 */
package ru.telrotor.screentwoauto.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import ru.telrotor.screentwoauto.activities.hotspot.HotSpotIntentService;
import ru.telrotor.screentwoauto.services.ForegroundService;
import ru.telrotor.screentwoauto.services.GlobalTouchService;
import ru.telrotor.screentwoauto.services.NotificationCollectorMonitorService;
import ru.telrotor.screentwoauto.services.OrientationService;

/**
 * Ends the app: stops the services the app started itself, closes its task and, once this activity
 * is destroyed (after the services' own clean-up has run), ends the process.
 */
public class KillerActivity extends Activity {
    /**
     * A service missing from this list gets no stop request, so its onDestroy does not run before
     * the process is killed.
     */
    public static final Class<?>[] SERVICES = {ForegroundService.class, GlobalTouchService.class,
            OrientationService.class, NotificationCollectorMonitorService.class, HotSpotIntentService.class};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (Class<?> service : SERVICES) {
            stopService(new Intent(this, service));
        }
        // This runs after every stop request has been sent, so the task is only closed once all
        // services have been told to stop.
        finishAndRemoveTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is done here rather than in onCreate so the stop requests and the task removal are
        // handled before the process ends.
        Process.killProcess(Process.myPid());
    }
}
