/*
 * A started-only service. Each start command builds a TetheringHelper and asks the platform for
 * Wi-Fi tethering, with a callback wrapped in CallbackInvocationHandler. The platform's answer, or
 * a failure caught locally, reaches HotSpotForegroundCallback through that handler.
 * createNotification is static and gives the notification shown while the hotspot runs.
 */
package ru.telrotor.screentwoauto.activities.hotspot;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.TetheringManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.bettersms.app.R;

import java.lang.reflect.Proxy;

import app.hotspot.CallbackInvocationHandler;
import app.hotspot.HotSpotForegroundCallback;
import app.hotspot.TetheringHelper;
import notifications.NotificationBuilder;

/**
 * Turns the Wi-Fi hotspot on when started. The platform's start-tethering callback is a proxy
 * whose calls CallbackInvocationHandler hands to HotSpotForegroundCallback, which puts this
 * service in the foreground (notification 1338) once tethering runs.
 */
public class HotSpotIntentService extends Service {
    /**
     * This is rebuilt on every start command. Only the path below API 30 reads it.
     */
    public TetheringHelper tetheringHelper;

    /** The ongoing "hotspot on" notification, on its own low-importance channel. */
    public static Notification createNotification(Context context) {
        // The id comes from the package name: for package "a.b" it is "a.b.hotspot".
        String channelId = context.getPackageName() + ".hotspot";
        // Channels exist only from API 26. On older systems the id is passed on but no channel is
        // created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            // The channel is created only when it is missing, so an existing channel keeps its
            // settings.
            if (manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(new NotificationChannel(channelId,
                        context.getString(R.string.hotspot_channel_name), NotificationManager.IMPORTANCE_LOW));
            }
        }
        NotificationBuilder builder = new NotificationBuilder(context, channelId);
        builder.notification.icon = R.drawable.ic_launcher_foreground;
        builder.contentTitle = NotificationBuilder.limitLength(context.getText(R.string.hotspot_title));
        builder.contentText = NotificationBuilder.limitLength(context.getText(R.string.hotspot_text));
        return builder.build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second start command replaces the helper and asks for tethering again.
        tetheringHelper = new TetheringHelper(this);
        startTethering(new CallbackInvocationHandler(new HotSpotForegroundCallback(this)));
        // If the process is killed, the system does not restart this service, so tethering is not
        // requested again on its own.
        return START_NOT_STICKY;
    }

    /**
     * Asks the platform to start Wi-Fi tethering; the answer comes on the main thread through the
     * handler. From API 30 the callback is a TetheringManager.StartTetheringCallback proxy; before,
     * a ConnectivityManager.OnStartTetheringCallback that hands its two calls to the handler.
     */
    @SuppressWarnings("deprecation")
    public final void startTethering(CallbackInvocationHandler handler) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                TetheringManager tetheringManager = (TetheringManager) getSystemService(Context.TETHERING_SERVICE);
                // StartTetheringCallback is an interface, so a dynamic proxy turns each of its
                // method calls into a call on the handler's invoke.
                TetheringManager.StartTetheringCallback callback = (TetheringManager.StartTetheringCallback) Proxy.newProxyInstance(
                        getClassLoader(), new Class[]{TetheringManager.StartTetheringCallback.class}, handler);
                // The main executor makes the result arrive on the main thread.
                tetheringManager.startTethering(TetheringManager.TETHERING_WIFI, getMainExecutor(), callback);
            } else {
                // A main-looper Handler gives the same main-thread delivery on systems below API
                // 30.
                tetheringHelper.connectivityManager.startTethering(ConnectivityManager.TETHERING_WIFI, false,
                        new ConnectivityManager.OnStartTetheringCallback() {
                            @Override
                            public void onTetheringStarted() {
                                handler.callback.onTetheringStarted();
                            }

                            @Override
                            public void onTetheringFailed() {
                                handler.callback.onTetheringFailed();
                            }
                        }, new Handler(Looper.getMainLooper()));
            }
        } catch (RuntimeException e) {
            // no tethering service, or no permission to use it
            Log.e("HotSpotIntentService", "startTethering failed", e);
            // On failure the callback hears onTetheringFailed straight away, on the calling
            // thread, so it gets an answer either way.
            handler.callback.onTetheringFailed();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service can only be started.
        return null;
    }
}
