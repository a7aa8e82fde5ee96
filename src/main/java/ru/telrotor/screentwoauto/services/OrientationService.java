/*
 * Forces a screen rotation on request and puts the saved rotation settings back afterwards. Every
 * start intent first calls restoreSettings, which writes the stored reset_rotation and
 * reset_autorotation values to system settings and removes any earlier overlay. It then applies
 * the "Method" extra. Method 1 writes the "Rotation" extra as a fixed user rotation with
 * autorotate off. Method 2 adds an invisible overlay window whose requested orientation is mapped
 * from that rotation. onDestroy calls restoreSettings again, so the forced state lasts only as
 * long as the service.
 */
package ru.telrotor.screentwoauto.services;

import app.util.PrefsStore;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.common.Constants;

public class OrientationService extends Service {

    /**
     * Kept so restoreSettings can remove it. It is null while no overlay is shown.
     */
    public LinearLayout overlayView;

    /**
     * TYPE_APPLICATION_OVERLAY exists only from API 26, so older versions use TYPE_SYSTEM_OVERLAY.
     */
    public static final int overlayType = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

    public final void restoreSettings() {
        boolean autorotateState = new PrefsStore(getApplicationContext()).getBoolean("reset_autorotation", false);
        int rotation = new PrefsStore(getApplicationContext()).getInt(Surface.ROTATION_0, "reset_rotation");
        // Without write-settings permission the system settings stay unchanged, but the overlay
        // below is still removed.
        if (Settings.System.canWrite(this)) {
            Settings.System.putInt(getContentResolver(), Settings.System.USER_ROTATION, rotation);
            Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, autorotateState ? 1 : 0);
        }
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null && overlayView != null) {
            windowManager.removeView(overlayView);
            // Clearing the field means a later call, such as from onDestroy, does not try to
            // remove the same view twice.
            overlayView = null;
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        try {
            Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            Settings.System.getInt(getContentResolver(), Settings.System.USER_ROTATION);
        } catch (Exception e) {
            e.toString();
            int level = Constants.logLevel;
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Missing extras read as 0, so method 0 only restores, and rotation 0 is ROTATION_0.
            int method = intent.getIntExtra("Method", 0);
            int rotation = intent.getIntExtra("Rotation", 0);
            // Restoring first means each request starts from the saved state and replaces an
            // earlier overlay instead of stacking a second one.
            restoreSettings();
            switch (method) {
                case 1:
                    // USER_ROTATION only takes effect while ACCELEROMETER_ROTATION is 0, so both
                    // values are written. For example, Rotation 1 (ROTATION_90) gives landscape.
                    if (Settings.System.canWrite(this)) {
                        Settings.System.putInt(getContentResolver(), Settings.System.USER_ROTATION, rotation);
                        Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                    }
                    break;
                case 2:
                    // Maps Surface rotations to orientations: 0 is portrait, 1 is landscape, 2 is
                    // reverse portrait and 3 is reverse landscape. Any other value stays portrait.
                    int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    switch (rotation) {
                        case Surface.ROTATION_0:
                            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                            break;

                        case Surface.ROTATION_90:
                            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                            break;

                        case Surface.ROTATION_180:
                            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                            break;

                        case Surface.ROTATION_270:
                            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                            break;
                    }
                    WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    // Without overlay permission, method 2 does nothing.
                    if (windowManager != null && Settings.canDrawOverlays(this)) {
                        overlayView = new LinearLayout(this);
                        overlayView.setVisibility(View.VISIBLE);

                        // The window is invisible (alpha 0), untouchable and unfocusable. Its only
                        // effect is its screenOrientation, which the system applies while the
                        // window is shown.
                        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                                WindowManager.LayoutParams.WRAP_CONTENT,
                                WindowManager.LayoutParams.WRAP_CONTENT,
                                overlayType,
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                PixelFormat.TRANSPARENT);
                        params.alpha = 0f;
                        params.screenOrientation = screenOrientation;

                        windowManager.addView(overlayView, params);
                    }
                    break;
            }
        }
        // The default result is START_STICKY. A restart after the service is killed delivers a
        // null intent, which skips the block above.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public final void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public final void onDestroy() {
        // Puts back the saved rotation and removes any overlay when the service stops.
        restoreSettings();
        super.onDestroy();
    }
}
