/*
 * Robolectric tests for four services: NotificationMonitor filling the static
 * NotificationAdapter.notifications list, ForegroundService's notification and its stop action,
 * GlobalTouchService's overlay and timed brightness, and OrientationService's rotation settings.
 * The tests share static state (App.rotationSync, GlobalTouchService flags, the notifications list
 * and PrefsStore), so each test sets what it needs first and stop() clears the flags afterwards.
 * posted() builds the notifications that the monitor test feeds in.
 */
package ru.telrotor.screentwoauto.services;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.WindowManager;

import com.bettersms.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import app.launcher.NotificationAdapter;
import app.notification.NotificationInfo;
import app.util.PrefsStore;
import ru.telrotor.screentwoauto.App;
import ru.telrotor.screentwoauto.activities.KillerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notification collector, the foreground notification, the brightness overlay and forced orientation. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    final Application app = RuntimeEnvironment.getApplication();
    final ContentResolver resolver = app.getContentResolver();

    @After
    public void stop() {
        // These static flags outlive a test, so they are cleared here. Otherwise a running
        // countdown or car-screen flag from one test would change the next one.
        App.rotationSync = false;
        GlobalTouchService.countdownRunning = false;
    }

    /**
     * Builds a notification on channel "chat" titled "Chat" from this app's package. id is passed
     * both as the notification id and as the post time, which is the last constructor argument.
     */
    StatusBarNotification posted(int id, String text) {
        Notification n = new Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.star_on)
                .setContentTitle("Chat").setContentText(text).build();
        return new StatusBarNotification(app.getPackageName(), app.getPackageName(), id, null, 0, 0, 0, n, Process.myUserHandle(), id);
    }

    @Test
    public void postedNotificationsFillWidgetListWithoutDuplicates() {
        // A fresh list, because the static list keeps entries from earlier tests.
        NotificationAdapter.notifications = new ArrayList();
        NotificationMonitor monitor = Robolectric.buildService(NotificationMonitor.class).create().get();
        monitor.onNotificationPosted(posted(1, "hello"));
        assertEquals(0, NotificationAdapter.notifications.size()); // car screen not running
        App.rotationSync = true;
        // 1337 is the id ForegroundService posts under (asserted in the next test), so the monitor
        // must leave this one out.
        monitor.onNotificationPosted(posted(1337, "own foreground notification"));
        monitor.onNotificationPosted(posted(1, "hello"));
        // Same title and text as the post before it under another id, so no second entry is added;
        // with the 1337 post also left out, the count stays at 1.
        monitor.onNotificationPosted(posted(2, "hello"));
        assertEquals(1, NotificationAdapter.notifications.size());
        NotificationInfo info = (NotificationInfo) NotificationAdapter.notifications.get(0);
        // The title is stored with ": " appended.
        assertEquals("Chat: ", info.title);
        assertEquals("hello", info.text);
        // Six more posts make seven entries in all, but only five remain, with the newest
        // ("message 5") at index 0.
        for (int i = 0; i < 6; i++)
            monitor.onNotificationPosted(posted(10 + i, "message " + i));
        assertEquals(5, NotificationAdapter.notifications.size());
        assertEquals("message 5", ((NotificationInfo) NotificationAdapter.notifications.get(0)).text);
        StatusBarNotification withIcon = posted(20, "with a large icon");
        // A large icon given as a bitmap Icon must not stop the entry from being added at the
        // front.
        withIcon.getNotification().extras.putParcelable(Notification.EXTRA_LARGE_ICON, Icon.createWithBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        monitor.onNotificationPosted(withIcon);
        assertEquals("with a large icon", ((NotificationInfo) NotificationAdapter.notifications.get(0)).text);
    }

    @Test
    public void foregroundNotificationStopActionStartsKill() throws Exception {
        // create() alone must already post the foreground notification; no start command is
        // needed.
        ServiceController<ForegroundService> service = Robolectric.buildService(ForegroundService.class).create();
        Notification n = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(1337, shadowOf(service.get()).getLastForegroundNotificationId());
        assertEquals(app.getString(R.string.notification_title), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The notification's channel must have been created with the NotificationManager.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(n.getChannelId()));

        // Replays the notification's own content intent as a start command. It must open
        // KillerActivity and stop the service itself.
        service.withIntent(shadowOf(n.contentIntent).getSavedIntent()).startCommand(0, 1);
        assertEquals(KillerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void firstTouchBrightensThenCountdownAppliesSavedBrightnessAndStopRestoresIt() throws Exception {
        // Granted so that checks on WRITE_SETTINGS succeed while the service writes system
        // brightness.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        // The PrefsStore is constructed with the app before the static save calls use it. Note
        // that saveInt takes the value first, while saveString and saveBoolean take the key first.
        new PrefsStore(app);
        PrefsStore.saveInt(200, "overwrite_brightness_value");
        PrefsStore.saveString("reset_brightness_value", "90");
        PrefsStore.saveBoolean("reset_autobrightness", true);
        ServiceController<GlobalTouchService> service = Robolectric.buildService(GlobalTouchService.class).create();
        GlobalTouchService touch = service.get();
        // On create, the service must have added its overlay view to the window manager.
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(touch.windowManager)).getViews().contains(touch.overlayView));
        // Cleared so the touch below counts as the first one.
        GlobalTouchService.brightnessAdjusted = false;
        // An ACTION_OUTSIDE touch on the overlay is expected to raise brightness to 125 and start
        // the countdown.
        touch.onTouch(touch.overlayView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertEquals(125, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        touch.countdown = 1; // instead of 30 seconds
        // Polls for at most 50 × 100 ms = 5 s until the countdown thread clears countdownRunning.
        // After that, the saved 200 must be applied.
        for (int i = 0; i < 50 && GlobalTouchService.countdownRunning; i++)
            Thread.sleep(100);
        assertEquals(200, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        // Destroying the service must restore the saved reset value 90 and automatic brightness
        // mode.
        service.destroy();
        assertEquals(90, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE));
    }

    @Test
    public void refusedOverlaySwitchesBrightnessOffAndServiceStillStops() {
        // The window manager as without the overlay permission: adding the window is refused.
        final WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService(Context.WINDOW_SERVICE, Proxy.newProxyInstance(
                WindowManager.class.getClassLoader(), new Class<?>[]{WindowManager.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Only addView is refused. Every other call goes to the real window
                        // manager, so the service can still query or remove views.
                        if (method.getName().equals("addView"))
                            throw new WindowManager.BadTokenException("permission denied for window type 2038");
                        try {
                            return method.invoke(windows, args);
                        } catch (InvocationTargetException e) {
                            // Rethrows the real exception rather than the reflection wrapper, so
                            // callers see the same exception as without the proxy.
                            throw e.getCause();
                        }
                    }
                }));
        ServiceController<GlobalTouchService> service = Robolectric.buildService(GlobalTouchService.class).create();
        // The default true makes this fail unless the service actually wrote false after addView
        // was refused.
        assertFalse(new PrefsStore(app).getBoolean("brightness_activation", true));
        // Destroy must complete even though no overlay was ever added.
        service.destroy();
    }

    @Test
    public void orientationWritesRotationAndRestoresSavedSettings() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        new PrefsStore(app);
        PrefsStore.saveInt(Surface.ROTATION_180, "reset_rotation");
        PrefsStore.saveBoolean("reset_autorotation", true);
        // Starts the service with Method 1 and Rotation ROTATION_90. It must write that rotation
        // as USER_ROTATION and turn accelerometer rotation off; on destroy it must restore
        // ROTATION_180 and autorotation 1 from the saved preferences.
        ServiceController<OrientationService> service = Robolectric.buildService(OrientationService.class,
                new Intent(app, OrientationService.class).putExtra("Method", 1).putExtra("Rotation", Surface.ROTATION_90)).create().startCommand(0, 1);
        assertEquals(Surface.ROTATION_90, Settings.System.getInt(resolver, Settings.System.USER_ROTATION));
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION));
        service.destroy();
        assertEquals(Surface.ROTATION_180, Settings.System.getInt(resolver, Settings.System.USER_ROTATION));
        assertEquals(1, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION));
    }
}
