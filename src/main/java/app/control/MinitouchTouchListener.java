/*
 * Feeds touches on the surface view to a minitouch socket and, separately, watches them for a
 * two-finger tap. When alternate touch is off and the device is rooted, it connects to the local
 * socket "minitouch" whenever owner.touchMapper is disconnected. It reads the three-line header
 * into touchMapper, then rotates and scales each pointer and sends it as a d, m or u command,
 * ending with one c commit. Every event then passes through the pointer map of
 * owner.settingsHelper. That check opens the panel when a gesture ends with exactly two pointers
 * that never moved past the slop.
 */
package app.control;

import android.app.Application;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;

import app.gesture.BaseTouchListener;
import app.gesture.TwoFingerTapDetector;

import ru.telrotor.screentwoauto.App;
import ru.telrotor.screentwoauto.services.SplitScreenService;

/**
 * Holds the owner. Its touchMapper, offsets, sizes, orientation, prefs and detector are read and
 * written on every touch.
 */
public final class MinitouchTouchListener extends BaseTouchListener {
    public final ScreenController owner;

    public MinitouchTouchListener(ScreenController owner, Application application) {
        super(application);
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The base listener sees every event first, before either touch path below runs.
        super.onTouch(v, event);
        // With alternate touch on, events go to SplitScreenService and the minitouch path is
        // skipped entirely. The two-finger tap check further down still runs.
        if (App.altTouchEnabled) {
            SplitScreenService.dispatchTouch(event, ScreenController.binding.surfaceView, true);
        } else if (App.rootedDevice && event != null) {
            // The connection is made lazily. Any event that finds the mapper disconnected tries
            // again, so a dropped socket is retried on the next touch.
            if (!owner.touchMapper.isConnected()) {
                owner.touchMapper.getClass();
                Log.d("MinitouchSocket", ">>onT connect");
                // Any earlier socket is closed, and both socket and output are cleared first. This
                // keeps commands from going to a stale stream while the new connection is set up.
                if (owner.touchMapper.socket != null) {
                    try {
                        owner.touchMapper.socket.close();
                    } catch (Exception unused) {
                    }
                    owner.touchMapper.output = null;
                    owner.touchMapper.socket = null;
                }
                LocalSocket s = new LocalSocket();
                try {
                    s.connect(new LocalSocketAddress("minitouch"));
                    InputStream inputStream = s.getInputStream();
                    // A single read of up to 128 bytes must hold the whole header. Unused bytes
                    // stay zero and trail the text after the last newline. slots is reset to 0 so
                    // it keeps no value from an earlier connection when the third line lacks two
                    // fields.
                    byte[] cbuf = new byte[128];
                    owner.touchMapper.slots = 0;
                    boolean success = false;
                    boolean received;
                    try {
                        received = inputStream.read(cbuf) != -1;
                    } catch (Exception unused2) {
                        received = false;
                    }
                    // Header parse errors fall through to the outer handler
                    if (received) {
                        String[] lines = new String(cbuf).split("\n");
                        // Fewer than three lines counts as a failed handshake, and the socket is
                        // closed. Three or more lines count as success even when a line has the
                        // wrong field count; that line's fields are then left unchanged.
                        if (lines.length >= 3) {
                            String[] values = lines[0].split(" ");
                            // This field is parsed only to check that it is a number. A value that
                            // is not a number throws into the outer catch.
                            if (values.length == 2) {
                                Integer.parseInt(values[1]);
                            }
                            String[] values2 = lines[1].split(" ");
                            // Example: a five-field line "x 10 1079 1919 255" sets pointerCount
                            // 10, screenWidth 1079, screenHeight 1919 and pressureScale 255.
                            if (values2.length == 5) {
                                owner.touchMapper.pointerCount = Integer.parseInt(values2[1]);
                                owner.touchMapper.screenWidth = Integer.parseInt(values2[2]);
                                owner.touchMapper.screenHeight = Integer.parseInt(values2[3]);
                                owner.touchMapper.pressureScale = Integer.parseInt(values2[4]);
                            }
                            String[] values3 = lines[2].split(" ");
                            if (values3.length == 2) {
                                owner.touchMapper.slots = Integer.parseInt(values3[1]);
                            }
                            success = true;
                        }
                    }
                    // Only a successful handshake stores the output stream and the socket in
                    // touchMapper. Otherwise the new socket is closed and touchMapper.socket stays
                    // null.
                    if (success) {
                        owner.touchMapper.output = s.getOutputStream();
                        owner.touchMapper.socket = s;
                    } else {
                        s.close();
                    }
                } catch (Exception e) {
                    // Connect, read and number-format failures all land here. The socket is closed
                    // and touchMapper.socket is cleared, which the check just below reads as a
                    // failed attempt.
                    e.printStackTrace();
                    e.toString();
                    owner.touchMapper.socket = null;
                    try {
                        s.close();
                    } catch (Exception unused) {
                    }
                }
                // A live socket after the attempt means the handshake worked. Otherwise the owner
                // stops minitouch, and the pointer loop below then finds the mapper disconnected.
                if (owner.touchMapper.socket != null) {
                    owner.updateScreenMetrics(true);
                } else {
                    owner.updateScreenMetrics(false);
                    owner.stopMinitouch();
                }
            } else {
                owner.updateScreenMetrics(false);
            }
            // success2 is shared by all pointers of this event. After one lift command fails,
            // later lift commands in the same event are skipped.
            boolean success2 = true;
            boolean connected = owner.touchMapper.isConnected();
            int action = event.getActionMasked();
            // connected gates the loop. The first failed send stops handling of the remaining
            // pointers and also suppresses the commit.
            for (int pointerIndex = 0; pointerIndex < event.getPointerCount() && connected; pointerIndex++) {
                int points = event.getPointerId(pointerIndex);
                // Coordinates are normalized to the shown image. For example, with offsetX 100 and
                // scaledWidth 800, a touch at x 500 gives (500 - 100) / 800 = 0.5.
                double scaledWidth2 = (event.getX(pointerIndex) - owner.offsetX) / owner.scaledWidth;
                double scaledHeight = (event.getY(pointerIndex) - owner.offsetY) / owner.scaledHeight;
                double scaledPressure = event.getPressure(pointerIndex);
                double swap = scaledHeight;
                // Rotate normalized coordinates to the device orientation
                switch (owner.orientation) {
                    // Orientation 1 maps (x, y) to (1 - y, x), so (0.2, 0.7) becomes (0.3, 0.2).
                    // For the same point, orientation 2 gives (0.8, 0.3) and orientation 3 gives
                    // (0.7, 0.8). Any other value leaves the point unrotated.
                    case 1:
                        double swap1 = swap;
                        swap = scaledWidth2;
                        scaledWidth2 = 1.0 - swap1;
                        break;
                    case 2:
                        swap = 1.0 - swap;
                        scaledWidth2 = 1.0 - scaledWidth2;
                        break;
                    case 3:
                        double swap2 = scaledWidth2;
                        scaledWidth2 = swap;
                        swap = 1.0 - swap2;
                        break;
                }
                // action is the masked MotionEvent action: 0 down, 5 pointer down, 1 up, 3 cancel,
                // 2 move and 6 pointer up. Any other action sends nothing here but still gets the
                // commit.
                switch (action) {
                    case 0:
                    case 5:
                        // Only the pointer that went down is pressed; the others are already down.
                        if (connected && pointerIndex == event.getActionIndex()) {
                            // The device position is (offset + scale * normalized) * factor. For
                            // example, xOffset 0, xScale 1080, xFactor 1 and a normalized 0.5 give
                            // 540, which is then cast down to an int.
                            double x = (owner.touchMapper.xOffset + (owner.touchMapper.xScale * scaledWidth2)) * owner.touchMapper.xFactor;
                            double y = (owner.touchMapper.yOffset + (owner.touchMapper.yScale * swap)) * owner.touchMapper.yFactor;
                            owner.touchMapper.pendingDown = true;
                            int x2 = (int) x;
                            int y2 = (int) y;
                            Log.d("MinitouchSocket", ">>utt2  TouchDown: " + x2 + "x" + y2);
                            // success3 starts true when the point lies outside 0..screenWidth by
                            // 0..screenHeight. An out-of-range press therefore sends nothing yet
                            // still counts as a good connection. The pressure sent is
                            // pressureScale times the event pressure, for example 255 * 0.5 = 127.
                            boolean success3 = true ^ (x >= 0.0 && x < ((double) owner.touchMapper.screenWidth) && y >= 0.0 && y < ((double) owner.touchMapper.screenHeight));
                            if (!success3) {
                                success3 = owner.touchMapper.send(String.format("d %d %d %d %d\n", points, x2, y2, (int) (owner.touchMapper.pressureScale * scaledPressure)));
                            }
                            if (success3) {
                                connected = true;
                                break;
                            } else {
                                connected = false;
                                break;
                            }
                        } else {
                            break;
                        }
                    case 1:
                    case 3:
                        if (connected) {
                            // Up or cancel lifts every contact from 0 to pointerCount - 1, not
                            // just this event's pointer ids. The lifts run once for each pointer
                            // in the event.
                            for (int p = 0; p < owner.touchMapper.pointerCount; p++) {
                                if (success2) {
                                    owner.touchMapper.pendingDown = false;
                                    success2 = owner.touchMapper.send(String.format("u %d\n", p));
                                }
                            }
                            if (success2) {
                                connected = true;
                                break;
                            } else {
                                connected = false;
                                break;
                            }
                        } else {
                            break;
                        }
                    case 2:
                        if (connected) {
                            double x = (owner.touchMapper.xOffset + (owner.touchMapper.xScale * scaledWidth2)) * owner.touchMapper.xFactor;
                            double y = (owner.touchMapper.yOffset + (owner.touchMapper.yScale * swap)) * owner.touchMapper.yFactor;
                            // Moves use the same mapping and the same out-of-range rule as
                            // presses, so a move outside the screen sends nothing.
                            boolean success4 = true ^ (x >= 0.0 && x < ((double) owner.touchMapper.screenWidth) && y >= 0.0 && y < ((double) owner.touchMapper.screenHeight));
                            if (!success4) {
                                success4 = owner.touchMapper.send(String.format("m %d %d %d %d\n", points, (int) x, (int) y, (int) (owner.touchMapper.pressureScale * scaledPressure)));
                            }
                            if (success4) {
                                connected = true;
                                break;
                            } else {
                                connected = false;
                                break;
                            }
                        } else {
                            break;
                        }
                    case 6:
                        if (connected && pointerIndex == event.getActionIndex()) {
                            owner.touchMapper.getClass();
                            owner.touchMapper.pendingDown = false;
                            // Lifts only the contact of the pointer that went up.
                            if (owner.touchMapper.send(String.format("u %d\n", points))) {
                                connected = true;
                                break;
                            } else {
                                connected = false;
                                break;
                            }
                        } else {
                            break;
                        }
                }
            }
            // One c command after all pointers commits the batch. It is skipped once any send has
            // failed, and its own result is ignored.
            if (connected) {
                owner.touchMapper.send("c\n");
            }
        }
        // The tap check runs on every event, including when the minitouch path was skipped or
        // failed. The detector's pointer map carries state from one event to the next.
        TwoFingerTapDetector detector = owner.settingsHelper;
        detector.getClass();
        int action = event.getActionMasked();
        for (int index = 0; index < event.getPointerCount(); index++) {
            int points2 = event.getPointerId(index);
            switch (action) {
                // Every pointer in the event is recorded, not only the new one. A pointer-down
                // therefore resets the start position of pointers that are already down.
                case 0:
                case 5:
                    MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
                    event.getPointerCoords(index, coords);
                    detector.pointers.put(points2, coords);
                    break;
                // Pointer-up is not handled here, so the first finger lifted stays in the map.
                // When the last finger lifts, a size of exactly two means a two-finger gesture in
                // which neither pointer moved past the slop. The callback must be the
                // ScreenController, or the cast throws.
                case 1:
                    if (detector.pointers.size() == 2) {
                        TwoFingerTapDetector.Callback callback = detector.callback;
                        if (callback != null) {
                            ScreenController screenController = (ScreenController) callback;
                            if (screenController.prefs.getBoolean("open_left_drawer_on_two_finger_tap", true)) {
                                screenController.showPanel();
                            }
                        }
                    }
                    detector.pointers.clear();
                    break;
                case 2:
                    if (detector.pointers.containsKey(points2)) {
                        MotionEvent.PointerCoords pointerCoords = new MotionEvent.PointerCoords();
                        event.getPointerCoords(index, pointerCoords);
                        MotionEvent.PointerCoords downCoords = detector.pointers.get(points2);
                        if (downCoords != null) {
                            double deltaX = downCoords.x - pointerCoords.x;
                            double deltaY = downCoords.y - pointerCoords.y;
                            // The squared distance is compared with touchSlop directly. For
                            // example, a move of 3 by 4 pixels gives 25 and drops the pointer
                            // whenever touchSlop is below 25.
                            if ((deltaY * deltaY) + (deltaX * deltaX) > detector.touchSlop) {
                                detector.pointers.remove(Integer.valueOf(points2));
                                break;
                            }
                        }
                    }
                    break;
                // Cancel removes only this pointer's entry. The map is cleared only on up.
                case 3:
                    detector.pointers.remove(Integer.valueOf(points2));
                    break;
            }
        }
        // Returning true consumes every event, so the view keeps receiving the rest of each
        // gesture.
        return true;
    }
}
