/*
 * Parses the device's incoming lines and routes them to the ScreenController. The outgoing writer
 * log is set by EchoConnectTask when it connects.
 */
package app.echo;

import java.io.PrintWriter;

import app.control.ScreenController;

/**
 * Connection to the echo device, a line protocol over TCP. The app writes commands to log, one a
 * line ("acceptCall", "endTheCall"). The device sends '|'-separated lines:
 * "brightness|true" or "brightness|false" go to ScreenController.updateBrightness, and
 * "status|hint|status" goes to ScreenController.showStatus ("null" as status hides it).
 */
public final class EchoClient {
    /** The device's TCP port. */
    public static final int PORT = 8888;
    /**
     * System property "host:port" (or "host") of the device; when set it is used instead of the
     * Wi-Fi gateway address, e.g. to reach a stand-in on this machine.
     */
    public static final String DEVICE_PROPERTY = "echo.device";

    public final ScreenController owner;

    /** Commands to the device; null until connected. */
    public PrintWriter log;

    public EchoClient(ScreenController owner) {
        this.owner = owner;
    }

    /** Hands one line from the device to the screen; lines of an unknown form are ignored. */
    public final void onLine(String line) {
        // split takes a regex, so the bar is escaped; trailing empty fields are dropped, so
        // "brightness|" has one field and is ignored.
        String[] fields = line.split("\\|");
        if (fields[0].equals("brightness") && fields.length >= 2) {
            // The handlers get the whole line, not the split fields.
            owner.updateBrightness(line);
        } else if (fields[0].equals("status") && fields.length >= 3) {
            owner.showStatus(line);
        }
    }
}
