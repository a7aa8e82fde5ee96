package minitouch;

import android.graphics.Point;
import android.net.LocalSocket;

import java.io.OutputStream;

/**
 * Writes minitouch commands ("d", "m", "u", "c") to the daemon's socket and holds the mapping from
 * a point of the mirrored image (0..1 on each axis) to the daemon's touch coordinates.
 */
public final class ResponseBuilder {
    /**
     * True while projection is stopped from the car screen; the brightness overlay then ignores
     * touches.
     */
    public static boolean paused;
    public LocalSocket socket;
    public OutputStream output;
    public int slots;
    public int pointerCount;
    public int screenWidth;
    public int screenHeight;
    public int pressureScale;
    public double xOffset;
    public double xScale;
    public double xFactor;
    public double yOffset;
    public double yScale;
    public double yFactor;
    public boolean pendingDown;

    public final boolean isConnected() {
        return socket != null && output != null;
    }

    /**
     * Sends one command line. A missing stream gives false; a write error also drops the
     * connection, so the next touch connects again.
     */
    public final boolean send(String command) {
        OutputStream out = output;
        if (out == null) {
            return false;
        }
        try {
            out.write(command.getBytes());
            out.flush();
            return true;
        } catch (Exception e) {
            try {
                socket.close();
            } catch (Exception ignored) {
            }
            output = null;
            socket = null;
            return false;
        }
    }

    /**
     * Width and height are the screen's current size in its natural orientation. A resized screen
     * (wm size) is shown scaled and centred on the panel, whose size is resetRes (0 means the
     * screen was not resized), so a point is placed inside that centred area and then scaled to
     * the daemon's range.
     */
    public final void update(int width, int height, Point resetRes) {
        double panelWidth = resetRes.x > 0 ? resetRes.x : width;
        double panelHeight = resetRes.y > 0 ? resetRes.y : height;
        double scale = Math.min(panelWidth / width, panelHeight / height);
        xScale = width * scale;
        yScale = height * scale;
        xOffset = (panelWidth - xScale) / 2.0d;
        yOffset = (panelHeight - yScale) / 2.0d;
        xFactor = screenWidth / panelWidth;
        yFactor = screenHeight / panelHeight;
    }
}
