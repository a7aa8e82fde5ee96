/*
 * Puts a 1x1 transparent overlay window in the top-left corner that listens for touches anywhere
 * on screen. Each touch, while ResponseBuilder.paused is false, resets countdown to 30. The first
 * such touch also sets system brightness to 125 and starts a PostedTask thread on this service.
 * brightnessAdjusted and countdownRunning are static flags shared with other code. If the overlay
 * cannot be added, the brightness feature is turned off in preferences. onDestroy removes the
 * overlay and puts back the stored brightness and auto-brightness settings.
 */
package ru.telrotor.screentwoauto.services;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.activity.PostedTask;

import app.common.Constants;

import app.display.ScreenSizer;

import app.util.PrefsStore;

import minitouch.ResponseBuilder;

public class GlobalTouchService extends Service implements View.OnTouchListener, View.OnKeyListener {

    /**
     * Static, so it outlives a single service instance. While it is true, touches only reset
     * countdown and no second thread is started.
     */
    public static boolean brightnessAdjusted = false;
    public static volatile boolean countdownRunning;
    public LinearLayout overlayView;
    public WindowManager windowManager;
    /**
     * Volatile because it is written on the UI thread in onTouch and shared with the thread
     * started there.
     */
    public volatile int countdown = 30;

    /**
     * Clamps to 0..255, so 300 becomes 255 and -5 becomes 0. It also switches the mode to manual,
     * since in automatic mode the system would override the written level. Without write-settings
     * permission it does nothing.
     */
    public final void setScreenBrightness(int brightness) {
        if (Settings.System.canWrite(this)) {
            if (brightness < 0)
                brightness = 0;
            else if (brightness > 255)
                brightness = 255;

            Settings.System.putInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, brightness);
            Settings.System.putInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        }

    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        try {
            super.onCreate();

            overlayView = new LinearLayout(this);
            // These are layout params for the view inside the window. The window's own size is set
            // by overlayParams below.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    30, ViewGroup.LayoutParams.MATCH_PARENT);
            overlayView.setLayoutParams(params);
            overlayView.setOnTouchListener(this);
            overlayView.setOnKeyListener(this);

            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

            int LAYOUT_FLAG;
            // TYPE_APPLICATION_OVERLAY is required for overlays from API 26. TYPE_PHONE is used
            // only on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
            }

            final WindowManager.LayoutParams overlayParams;
            // A 1x1 window. NOT_TOUCH_MODAL lets touches outside it reach other apps,
            // WATCH_OUTSIDE_TOUCH still reports them to onTouch as ACTION_OUTSIDE, and
            // NOT_FOCUSABLE leaves key input to other windows.
            overlayParams = new WindowManager.LayoutParams(
                    1,
                    1,
                    LAYOUT_FLAG,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSPARENT);

            overlayParams.gravity = Gravity.TOP | Gravity.LEFT;

            windowManager.addView(overlayView, overlayParams);
        } catch (Exception e) {
            // If adding the overlay fails, the brightness feature is switched off in stored
            // preferences, and onDestroy has no overlay to remove.
            overlayView = null;
            new PrefsStore(getApplicationContext());
            PrefsStore.saveBoolean("brightness_activation", false);
            Log.i("GlobalTouchService", "Disabled function activate brightness");
        }

    }

    @Override
    public final void onDestroy() {
        // overlayView is null when onCreate failed, so there is nothing to remove.
        if (windowManager != null && overlayView != null) {
            windowManager.removeView(overlayView);
        }
        // Puts back the brightness from the restore settings, as OrientationService puts back the
        // rotation; an unset value ("0") keeps the current brightness.
        PrefsStore prefs = new PrefsStore(getApplicationContext());
        int brightness = ScreenSizer.parse(prefs.getString("reset_brightness_value", "0"));
        if (brightness > 0)
            setScreenBrightness(brightness);
        // This runs after setScreenBrightness, which forces manual mode, so a stored
        // auto-brightness setting is the last thing written.
        if (Settings.System.canWrite(this) && prefs.getBoolean("reset_autobrightness", false))
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);

        super.onDestroy();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // While paused, touches are still consumed but change nothing.
        if (!ResponseBuilder.paused) {
            countdown = 30;
            if (!brightnessAdjusted) {
                setScreenBrightness(125);
                brightnessAdjusted = true;
                countdownRunning = true;
                // brightnessAdjusted is set before the thread starts, so later touches cannot
                // start a second one.
                new Thread(new PostedTask(11, this)).start();
            }
        }
        // Returning true consumes the event.
        return true;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        int level = Constants.logLevel;
        // Returning false leaves key events unconsumed.
        return false;
    }

}
