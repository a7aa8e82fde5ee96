/*
 * Keeps the app in the foreground with one notification, id 1337, on the channel
 * "ru.telrotor.screentwoauto". onCreate gets a builder from buildNotification, which first makes
 * sure the channel exists, and passes the built notification to startForeground. Tapping the
 * notification sends a "STOP" intent back to this same service, and onStartCommand then launches
 * KillerActivity and stops the service. A "NOT_UPDATE" intent rebuilds the notification with its
 * "TEXT" extra as the title and reposts it under the same id. onDestroy cancels that notification
 * and leaves the foreground state.
 */
package ru.telrotor.screentwoauto.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import com.bettersms.app.R;

import app.common.Constants;

import notifications.NotificationBuilder;

import ru.telrotor.screentwoauto.activities.KillerActivity;

public class ForegroundService extends Service {

    /**
     * Assigned only by createNotificationChannel, and only on API 26+; below that it stays null.
     */
    public NotificationManager notificationManager;
    public static final int NO_FLAGS = 0;

    /**
     * Returns a configured builder, not a Notification, so callers must call build(). Returns null
     * if any step throws, and onCreate checks for that.
     */
    public final NotificationBuilder buildNotification(String title) {
        try {
            createNotificationChannel();
            // An explicit intent for this same class, so a tap on the notification arrives in
            // onStartCommand with action "STOP".
            Intent stopSelf = new Intent(this, this.getClass());
            stopSelf.setAction("STOP");
            PendingIntent pStopSelf;
            // From Android 12 a PendingIntent must declare its mutability. FLAG_UPDATE_CURRENT
            // makes each rebuild reuse the same request code 0 entry instead of adding a new one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pStopSelf = PendingIntent.getService(this, 0, stopSelf, NO_FLAGS | PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pStopSelf = PendingIntent.getService(this, 0, stopSelf, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            NotificationBuilder builder;
            // The channel id must match the one registered in createNotificationChannel. Before
            // API 26 there are no channels, so null is passed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new NotificationBuilder(this, "ru.telrotor.screentwoauto");
            } else {
                builder = new NotificationBuilder(this, null);
            }

            builder.notification.icon = R.drawable.ic_launcher_foreground;
            builder.contentTitle = NotificationBuilder.limitLength(title);
            builder.contentText = NotificationBuilder.limitLength(getText(R.string.notification_text));
            // The tap action stops the service instead of opening a screen.
            builder.contentIntent = pStopSelf;
            builder.priority = 2;
            builder.showWhen = true;

            return builder;
        } catch (Exception e) {
            e.toString();
            int level = Constants.logLevel;
            return null;
        }


    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        NotificationBuilder notification = buildNotification((String) getText(R.string.notification_title));
        // If no builder could be made, startForeground is never called and the service keeps
        // running in the background.
        if(notification == null)
            return;
        // From Q onward, the three-argument form takes a service type, and
        // FOREGROUND_SERVICE_TYPE_MANIFEST uses the types declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Id 1337 is the same id that onDestroy cancels, that NOT_UPDATE reposts, and that
            // NotificationMonitor filters out for this package.
            startForeground(1337, notification.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
        } else {
            startForeground(1337, notification.build());
        }

    }

    /**
     * The channel is created only when it does not exist yet, so an existing channel, including
     * any settings the user changed, is left as it is.
     */
    public final void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager = getSystemService(NotificationManager.class);
            CharSequence name = getString(R.string.notification_channel_name);
            String description = getString(R.string.notification_channel_description);
            if (notificationManager != null && notificationManager.getNotificationChannel("ru.telrotor.screentwoauto") == null) {
                // IMPORTANCE_LOW shows the notification without a sound.
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel channel = new NotificationChannel("ru.telrotor.screentwoauto", name, importance);
                channel.setDescription(description);
                channel.enableVibration(true);
                channel.setShowBadge(true);
                channel.enableLights(true);
                channel.setLightColor(Color.parseColor("#e8334a"));
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                // Register the channel with the system; you can't change the importance
                // or other notification behaviors after this
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    @Override
    public final void onDestroy() {
        try {
            // The notification is cancelled first, and stopForeground(true) then also removes it
            // from the foreground state.
            notificationManager.cancel(1337);
            stopForeground(true);
        } catch (Exception e) {
            e.toString();
            int level = Constants.logLevel;
        }
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null && intent.getAction().equals("STOP")) {
            // NEW_TASK is needed because the activity is started from a Service context, which has
            // no task of its own.
            Intent activity = new Intent(this, KillerActivity.class);
            activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(activity);
            // stopSelf leads to onDestroy, which removes the notification.
            stopSelf();
        } else if (intent != null && intent.getAction() != null && intent.getAction().equals("NOT_UPDATE")) {
            String categoryForeground = intent.getStringExtra("TEXT");
            NotificationBuilder notification = buildNotification(categoryForeground);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(1337, notification.build());
        }
        // START_STICKY has the system recreate the service after it is killed, and the restart
        // delivers a null intent, which the null checks above let through without action.
        return Service.START_STICKY;
    }

}
