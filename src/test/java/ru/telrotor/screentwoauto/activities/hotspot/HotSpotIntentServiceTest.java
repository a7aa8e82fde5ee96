/*
 * Replaces the platform tethering manager with a shadow that only records the requested type and
 * callback, so the test can play the system's answers. The first test grants location up front, so
 * the activity starts the service at once. The service is then created and started by hand and its
 * request checked. The recorded callback is then fired to show that only started tethering puts
 * the service in the foreground with the hotspot notification. The second test reaches the service
 * through the permission request instead.
 */
package ru.telrotor.screentwoauto.activities.hotspot;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.net.TetheringManager;

import com.bettersms.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowService;

import java.lang.reflect.Proxy;
import java.util.concurrent.Executor;

import app.hotspot.CallbackInvocationHandler;
import tethering.CarCallback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The hotspot: its activity starts the service, which asks for Wi-Fi tethering and goes foreground once it runs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HotSpotIntentServiceTest.Tethering.class)
public class HotSpotIntentServiceTest {

    /** The platform's tethering service (no tethering under Robolectric): keeps the request. */
    @Implements(value = TetheringManager.class, isInAndroidSdk = false)
    public static class Tethering {
        /**
         * Static, so the values live across tests; -1 marks that no request has arrived yet.
         */
        static int type = -1;
        static TetheringManager.StartTetheringCallback callback;

        @Implementation
        protected void startTethering(int type, Executor executor, TetheringManager.StartTetheringCallback callback) {
            Tethering.type = type;
            Tethering.callback = callback;
        }
    }

    @Test
    public void activityStartsTetheringAndServiceGoesForegroundWhenItRuns() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before setup, so the activity starts the service without asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(HotSpotActivity.class).setup();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(HotSpotIntentService.class.getName(), start.getComponent().getClassName());
        // Flags 0 and start id 1 make up the single start.
        HotSpotIntentService service = Robolectric.buildService(HotSpotIntentService.class, start).create().startCommand(0, 1).get();
        assertEquals(TetheringManager.TETHERING_WIFI, Tethering.type);
        ShadowService shadow = shadowOf(service);
        // The callback handed to the platform is a dynamic proxy over a CarCallback; its
        // invocation handler holds the wrapped object. The next line shows that toString on the
        // proxy is forwarded to it.
        CarCallback handled = ((CallbackInvocationHandler) Proxy.getInvocationHandler(Tethering.callback)).callback;
        assertEquals(handled.toString(), Tethering.callback.toString());
        Tethering.callback.onTetheringFailed(TetheringManager.TETHER_ERROR_PROVISIONING_FAILED);
        // A failure leaves the service out of the foreground, so no notification id is recorded.
        assertEquals(0, shadow.getLastForegroundNotificationId());
        Tethering.callback.onTetheringStarted();
        // After the started callback, the service is in the foreground with a nonzero notification
        // id.
        assertEquals(1338, shadow.getLastForegroundNotificationId());
        Notification n = shadow.getLastForegroundNotification();
        assertEquals(app.getString(R.string.hotspot_title), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void locationGrantedInThePermissionDialogStartsTheService() {
        Application app = RuntimeEnvironment.getApplication();
        HotSpotActivity activity = Robolectric.buildActivity(HotSpotActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Granted in the shadow so the activity's own permission checks pass after the answer
        // arrives.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // The system's answer: every permission asked for granted (PERMISSION_GRANTED is 0).
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(HotSpotIntentService.class.getName(), start.getComponent().getClassName());
    }
}
