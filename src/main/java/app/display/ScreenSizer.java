/*
 * Computes a target screen size from the resize setting and the car surface, stores it in the
 * static targetWidth and targetHeight, and on a rooted phone applies it, with the set_dpi density,
 * through wm commands run by Logger.run. Each size is worked out as a short and a long side, then
 * laid out to match the phone's current orientation. resetDisplay reads the restore settings with
 * the same parse rule, where 0 means unset.
 */
package app.display;

import android.content.Context;
import android.view.View;

import app.util.PrefsStore;
import app.log.Logger;
import ru.telrotor.screentwoauto.App;

/**
 * Fits the phone's screen to the car display. attachTo works out the target size from the
 * resize_mode setting (0 keep, 1 car aspect on the phone's short side, 2 the car display's size,
 * 3 screen_width x screen_height) and, on a rooted phone, applies it with wm; resetDisplay puts
 * back the size and density from the restore settings.
 */
public final class ScreenSizer {
    public static int targetWidth;
    public static int targetHeight;
    public final Context context;

    public ScreenSizer(Context context) {
        this.context = context;
    }

    /**
     * The surface must be laid out; its size is the car display's. The target keeps the screen's
     * natural orientation.
     */
    public final void attachTo(View surface) {
        PrefsStore prefs = new PrefsStore(context);
        int width = App.screenSize.x;
        int height = App.screenSize.y;
        int shortSide = Math.min(width, height);
        int carShort = Math.min(surface.getWidth(), surface.getHeight());
        int carLong = Math.max(surface.getWidth(), surface.getHeight());
        int mode = prefs.getInt(0, "resize_mode");
        int newShort = 0;
        int newLong = 0;
        // The carShort check avoids dividing by zero before the surface has a size. E.g. phone
        // 1080x2340 and surface 1920x720: newLong = 1080 * 1920 / 720 = 2880, so the target is
        // 1080x2880.
        if (mode == 1 && carShort > 0) {
            newShort = shortSide;
            newLong = shortSide * carLong / carShort;
        } else if (mode == 2) {
            newShort = carShort;
            newLong = carLong;
        } else if (mode == 3) {
            int customWidth = parse(prefs.getString("screen_width", "0"));
            int customHeight = parse(prefs.getString("screen_height", "0"));
            newShort = Math.min(customWidth, customHeight);
            newLong = Math.max(customWidth, customHeight);
        }
        // Mode 0, a zero-size surface in mode 1 or an unset custom size in mode 3 leave both at 0,
        // and the phone's own size stands.
        if (newShort > 0 && newLong > 0) {
            boolean portrait = width <= height;
            width = portrait ? newShort : newLong;
            height = portrait ? newLong : newShort;
        }
        targetWidth = width;
        targetHeight = height;
        // Without root, or in mode 0, only the targets are stored and no command runs.
        if (mode != 0 && App.rootedDevice) {
            Logger.run("wm size " + width + "x" + height, true);
            int dpi = parse(prefs.getString("set_dpi", "0"));
            if (dpi > 0) {
                Logger.run("wm density " + dpi, true);
            }
        }
    }

    /**
     * Needs root. An unset restore size or density ("0") resets to the panel's own.
     */
    public final void resetDisplay() {
        if (!App.rootedDevice) {
            return;
        }
        PrefsStore prefs = new PrefsStore(context);
        int width = parse(prefs.getString("reset_width", "0"));
        int height = parse(prefs.getString("reset_height", "0"));
        int dpi = parse(prefs.getString("reset_dpi", "0"));
        Logger.run(width > 0 && height > 0 ? "wm size " + width + "x" + height : "wm size reset", true);
        Logger.run(dpi > 0 ? "wm density " + dpi : "wm density reset", true);
    }

    /** A typed number; text that is not one reads as 0. */
    public static int parse(String value) {
        try {
            // Surrounding spaces are trimmed, so " 480 " reads as 480.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
