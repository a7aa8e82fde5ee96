/*
 * Each start command checks the listener. When the listener is down, it toggles the component off
 * and then on, and on API 24 and later also asks the notification system to rebind it. Returning
 * START_STICKY lets the system run the check again after it kills the process.
 */
package ru.telrotor.screentwoauto.services;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.util.Log;

import app.util.ServiceStateChecker;

/**
 * Keeps the notification collector (NotificationMonitor) bound: on every start it checks that the
 * collector runs, and when the system has dropped it, re-enables its component and asks for a
 * rebind. Sticky, so the system restarts it.
 */
public class NotificationCollectorMonitorService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start repeats the check, so starting this service again is how to re-run it.
        ensureCollectorRunning();
        return START_STICKY;
    }

    public final void ensureCollectorRunning() {
        // If the collector is already running, nothing is toggled and no rebind is requested.
        if (ServiceStateChecker.isServiceRunning(this, NotificationMonitor.class)) {
            return;
        }
        ComponentName collector = new ComponentName(this, NotificationMonitor.class);
        PackageManager packageManager = getPackageManager();
        // Disabling and then re-enabling changes the component's state, and the order leaves it
        // enabled. DONT_KILL_APP keeps this process alive through both changes.
        packageManager.setComponentEnabledSetting(collector, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        packageManager.setComponentEnabledSetting(collector, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        // requestRebind only exists from API 24. Earlier systems get just the component toggle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // The request can throw; the failure is only logged and the service keeps running.
                NotificationListenerService.requestRebind(collector);
            } catch (RuntimeException e) {
                // notification access not granted to the collector
                Log.w("NotificationCollector", "rebind refused: " + e);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
