/*
 * Robolectric tests that start the car screen with LauncherFragmentTest helpers and send
 * MotionEvents to its mirror surface. One path writes minitouch text commands to a stubbed daemon
 * output. The other records the accessibility gestures of SplitScreenService. After each test, the
 * static state is reset.
 */
package app.control;

import android.accessibilityservice.GestureDescription;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.graphics.RectF;
import android.net.LocalSocket;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import home.LauncherFragment;
import minitouch.ResponseBuilder;
import ru.telrotor.screentwoauto.App;
import ru.telrotor.screentwoauto.services.SplitScreenService;

import static home.LauncherFragmentTest.prefs;
import static home.LauncherFragmentTest.start;
import static home.LauncherFragmentTest.stopScreen;
import static home.LauncherFragmentTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Touches on the car screen's mirror forwarded to the phone: minitouch (root) or accessibility gestures. */
@RunWith(RobolectricTestRunner.class)
public class MinitouchTouchListenerTest {
    /**
     * Rebuilt by start() in every test and read by stop().
     */
    LauncherFragment car;

    @After
    public void stop() {
        // Static service and socket fields are cleared so they do not carry over into the next
        // test.
        SplitScreenService.instance = null;
        car.controller.touchMapper.socket = null;
        stopScreen();
    }

    /**
     * The car screen on a rooted phone whose minitouch daemon (no local sockets under Robolectric)
     * is connected to out and announced contacts 2, size 1080x1880 and pressure 255.
     */
    ResponseBuilder rooted(OutputStream out) {
        // App.rootedDevice chooses the minitouch path for this run.
        car = start();
        App.rootedDevice = true;
        ResponseBuilder daemon = car.controller.touchMapper;
        daemon.socket = new LocalSocket();
        daemon.output = out;
        daemon.pointerCount = 2;
        daemon.screenWidth = 1080;
        daemon.screenHeight = 1880;
        daemon.pressureScale = 255;
        return daemon;
    }

    /**
     * The surface is 320x470 and the daemon reports 1080x1880. 160/320 of 1080 is 540 and 235/470
     * of 1880 is 940, sent with pressure 255.
     */
    @Test
    public void touchWritesMinitouchCommands() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        rooted(out);
        View surface = car.binding.surfaceView; // 320x470, as the phone's screen
        surface.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 160, 235));
        surface.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 160, 235));
        // After a single-finger down, the up lifts both announced contacts, 0 and 1, before
        // committing with "c".
        assertEquals("d 0 540 940 255\nc\nu 0\nu 1\nc\n", out.toString());
    }

    @Test
    public void secondFingerIsPressedAndLiftedAlone() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        rooted(out);
        View surface = car.binding.surfaceView;
        surface.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 160, 235));
        surface.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 160, 235, 80, 235));
        surface.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 160, 235, 80, 235));
        // The second finger at x 80 maps to 80/320 of 1080, which is 270. A pointer up with index
        // 1 lifts only contact 1.
        assertEquals("d 0 540 940 255\nc\nd 1 270 940 255\nc\nu 1\nc\n", out.toString());
    }

    @Test
    public void rotatedPhoneGetsTouchInItsNaturalOrientation() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        rooted(out);
        // Rotation 1 with a 470x320 screen makes the phone image landscape inside the portrait
        // surface.
        App.realSize.set(470, 320);
        App.rotation = 1;
        // A quarter across and half down the landscape image: half across, a quarter down the panel.
        car.binding.surfaceView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 80, 235));
        // Half of 1080 is 540 and a quarter of 1880 is 470.
        assertEquals("d 0 540 470 255\nc\n", out.toString());
    }

    @Test
    public void touchOutsideImageIsNotSentAndFailedWriteDropsDaemon() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ResponseBuilder daemon = rooted(out);
        App.realSize.set(640, 470); // shown 320x235, centred: bands above and below
        // The image is 235 tall, centred in 470, so the bands are 117.5 each; y 50 is in the upper
        // band. Only the commit "c" is written.
        car.binding.surfaceView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 160, 50));
        assertEquals("c\n", out.toString());
        daemon.output = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("daemon gone");
            }
        };
        // The first write failure must drop the daemon by clearing its socket.
        car.binding.surfaceView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 160, 235));
        assertNull(daemon.socket);
    }

    /** The car screen with the accessibility touch path on and the phone twice the surface. */
    SplitScreenService accessibility() {
        // The service is marked as enabled in secure settings before it connects.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(RuntimeEnvironment.getApplication(), SplitScreenService.class).flattenToString());
        SplitScreenService service = Robolectric.setupService(SplitScreenService.class);
        service.onServiceConnected();
        car = start();
        App.altTouchEnabled = true;
        // This makes every surface coordinate double on the phone.
        App.realSize.set(640, 940); // twice the surface
        return service;
    }

    static RectF bounds(GestureDescription gesture) {
        RectF bounds = new RectF();
        gesture.getStroke(0).getPath().computeBounds(bounds, true);
        return bounds;
    }

    @Test
    public void touchBecomesAccessibilityGesture() {
        SplitScreenService service = accessibility();
        car.binding.surfaceView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 160, 235));
        // A tap at 160,235 becomes a single point at 320,470.
        assertEquals(new RectF(320, 470, 320, 470), bounds(shadowOf(service).getGesturesDispatched().get(0).description()));
    }

    @Test
    public void batchedMovesFollowTheFingerOnThePhone() {
        SplitScreenService service = accessibility();
        View surface = car.binding.surfaceView;
        surface.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 160, 235));
        // Two moves, at x 170 and 190, each with a sample batched 10 further on, at 180 and 200.
        for (int x = 170; x < 210; x += 20) {
            MotionEvent move = touch(MotionEvent.ACTION_MOVE, x, 235);
            move.addBatch(SystemClock.uptimeMillis(), x + 10, 235, 1, 1, 0);
            surface.dispatchTouchEvent(move);
        }
        // The third gesture, after the down and the first move, spans x 320 to 400: the doubled
        // down point to the doubled last batched sample 200.
        assertEquals(new RectF(320, 470, 400, 470), bounds(shadowOf(service).getGesturesDispatched().get(2).description()));
    }

    @Test
    public void touchInLetterboxBandsIsDroppedInEachProfile() {
        SplitScreenService service = accessibility();
        App.realSize.set(640, 470); // shown 320x235, centred: bands above and below
        View surface = car.binding.surfaceView;
        // A stroke that starts in a band must send nothing in all three profiles, including its
        // later move and up.
        for (int profile = 2; profile >= 0; profile--) { // taps, swipes, default gestures
            prefs().putInt("profile_touch", profile).commit();
            surface.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 160, 50));
            surface.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 160, 235));
            surface.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 160, 235));
        }
        assertEquals(0, shadowOf(service).getGesturesDispatched().size());
        surface.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 160, 235));
        // Only the down inside the image is sent; the move into the band adds no gesture.
        surface.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 160, 50)); // dragged into the upper band
        assertEquals(1, shadowOf(service).getGesturesDispatched().size());
    }

    @Test
    public void swipeOfOtherInputEndsByContinuingItsStroke() {
        SplitScreenService service = accessibility();
        SurfaceView surface = car.binding.surfaceView;
        // The false argument makes these swipe calls come from something other than the mirror's
        // own touch handling.
        SplitScreenService.dispatchSwipeGesture(touch(MotionEvent.ACTION_DOWN, 160, 235), surface, false);
        SplitScreenService.dispatchSwipeGesture(touch(MotionEvent.ACTION_UP, 160, 235), surface, false);
        GestureDescription.StrokeDescription press = shadowOf(service).getGesturesDispatched().get(0).description().getStroke(0);
        GestureDescription.StrokeDescription release = shadowOf(service).getGesturesDispatched().get(1).description().getStroke(0);
        // The release stroke must continue the press stroke, so the phone sees one press that is
        // held and then let go.
        assertEquals(press.getId(), release.getContinuedStrokeId());
    }
}
