/*
 * A receiver built around one controller. Each broadcast's "action" extra picks a case, the case
 * reads its own extra, and it calls the matching ScreenController method or changes the static
 * ScreenController.binding views. A null or unknown action does nothing.
 */
package ru.telrotor.screentwoauto.handlers.helpers.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import app.control.ScreenController;
import app.ui.background.ThemedBackground;
import minitouch.ResponseBuilder;

/**
 * Carries the car screen's commands (intent "launcherReceiver", extra "action") to its
 * controller: stopProjection and touchEnabled with boolean "start", colorMirror and colorLauncher
 * with int "color" (0..100), showLauncher and netflix.
 */
public final class LauncherReceiver extends BroadcastReceiver {
    /** The car screen's ScreenController. */
    public interface Controller {
    }

    /**
     * This is stored as the marker interface but cast to ScreenController on every broadcast. Any
     * other implementation throws ClassCastException in onReceive.
     */
    public final Controller controller;

    public LauncherReceiver(Controller controller) {
        this.controller = controller;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ScreenController screen = (ScreenController) controller;
        String action = intent.getStringExtra("action");
        if (action == null) {
            return;
        }
        // A string switch matches case-sensitively, and an action with no case falls through and
        // does nothing.
        switch (action) {
            case "stopProjection":
                // "start" true stops the mirror and pauses touch handling; false mirrors again.
                boolean stop = intent.getBooleanExtra("start", false);
                // The static pause flag is set before the projection changes, so touch forwarding
                // is stopped before the mirror is released.
                ResponseBuilder.paused = stop;
                if (stop) {
                    screen.releaseProjection();
                } else {
                    screen.startProjection();
                }
                break;
            case "touchEnabled":
                // A missing "start" defaults to true, so the floating button is shown.
                screen.setFloatingButtonVisible(intent.getBooleanExtra("start", true));
                break;
            case "colorMirror":
                // A missing "color" gives 0. The binding is static, so this changes whichever car
                // screen was bound most recently.
                ScreenController.binding.surfaceView.setBackgroundColor(ThemedBackground.alphaMask(intent.getIntExtra("color", 0)));
                break;
            case "colorLauncher":
                // A foreground drawable covers the whole root view and its children, which tints
                // the entire launcher.
                ScreenController.binding.root.setForeground(new ColorDrawable(ThemedBackground.alphaMask(intent.getIntExtra("color", 0))));
                break;
            case "showLauncher":
                screen.showPanel();
                break;
            case "netflix":
                // Netflix marks its windows secure; a fresh virtual display picks the app up again.
                screen.startProjection();
                break;
        }
    }
}
