/*
 * Drives the car screen end to end. start() binds CarService, launches CarHostActivity with its
 * intent and focuses the window. It then drains the activities started during start-up and returns
 * the LauncherFragment the host created. Tests set preferences before start() when the screen
 * reads them on opening, then act through views, MotionEvents built by touch(), and idle() to
 * advance the main looper and its animations. The static host and the helpers prefs(), idle() and
 * stopScreen() are shared with other test classes. @After resets the static ScreenController
 * capture result so one test's consent is not seen by the next.
 */
package home;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import javax.imageio.ImageIO;

import app.control.ProjectionRequestActivity;
import app.control.ScreenController;
import app.launcher.AppListAdapter;
import app.launcher.StaticPanelAdapter;
import app.ui.background.BackgroundColorUpdater;
import app.util.PrefsStore;
import car.CarHostActivity;
import minitouch.ResponseBuilder;
import ru.telrotor.screentwoauto.App;
import ru.telrotor.screentwoauto.services.CarService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car screen as the car host opens it through CarService. */
@RunWith(RobolectricTestRunner.class)
public class LauncherFragmentTest {
    /**
     * Static so that stopScreen() and other test classes can reach the running host; each start()
     * replaces it.
     */
    public static ActivityController<CarHostActivity> host;

    /** Starts the car screen through the car host stand-in, with the screen focused. */
    public static LauncherFragment start() {
        Application app = RuntimeEnvironment.getApplication();
        CarService svc = Robolectric.setupService(CarService.class);
        // Makes bindService for CarService receive this instance's binder, so the host connects
        // in-process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CarService.class), svc.onBind(new Intent()));
        host = Robolectric.buildActivity(CarHostActivity.class, CarHostActivity.intentFor(app, CarService.class)).setup();
        idle(0);
        host.windowFocusChanged(true);
        // 400 ms of looper time lets the opening animations finish.
        idle(400);
        while (shadowOf(app).getNextStartedActivity() != null) ;
        return (LauncherFragment) host.get().carActivity;
    }

    @After
    public void stop() {
        // The capture result is static and outlives the screen; clearing it keeps one test's
        // consent from starting the mirror in the next.
        ScreenController.resultData = null;
        ScreenController.resultCode = 0;
        // Some tests have already stopped the screen, and destroying the host twice is avoided.
        if (!host.get().isDestroyed())
            stopScreen();
    }

    public static void stopScreen() {
        // Runs the host's lifecycle down in order: pause, stop, destroy.
        host.pause().stop().destroy();
    }

    public static SharedPreferences.Editor prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(PrefsStore.FILE, 0).edit();
    }

    /** Answers the phone's screen-capture consent as the system does: "allow", with a projection token. */
    public static void allowCapture() {
        ProjectionRequestActivity request = Robolectric.buildActivity(ProjectionRequestActivity.class).setup().get();
        // Answers the consent request the activity started, with RESULT_OK and a Binder as the
        // projection token.
        shadowOf(request).receiveResult(shadowOf(request).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, new Binder()));
        // Runs what the answer posted, so the mirror can start before the test asserts.
        idle(0);
    }

    /** Runs the main looper for ms milliseconds (animations included). */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Installs an app with a launcher activity. */
    public static void install(String pkg) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        // addActivityIfNotPresent keeps a repeat install from adding a second entry, and the
        // MAIN/LAUNCHER filter makes the app show up in launcher queries.
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /** A touch event on pointers 0..n-1 at the given x,y pairs. */
    public static MotionEvent touch(int action, float... xy) {
        // An odd trailing coordinate is ignored. Ids equal indices, so pointer i keeps id i from
        // one event to the next.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now. The zeros and ones that follow are meta state,
        // buttons, x and y precision, device, edge flags, source and flags, in obtain's order.
        return MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void backgroundAndBlackoutComeFromPreferences() throws Exception {
        File dir = new File(App.storageDir, "background");
        dir.mkdirs();
        // A 7×5 PNG saved without an extension under the name the nature preference gives; reading
        // back width 7 proves this file became the background.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "sea"));
        prefs().putString("nature", "sea").putInt("blackout_launcher", 80).putBoolean("full_screen", false).putBoolean("hide_status", true)
                .putBoolean("blackout_screen_enabled", true).putInt("blackoutInput", 30).commit();
        LauncherFragment car = start();
        assertEquals(7, ((BitmapDrawable) car.binding.root.getBackground()).getBitmap().getWidth());
        // blackout_launcher 80 gives foreground alpha 0xcc (204, 80% of 255), and blackoutInput 30
        // gives 0x4d (77, 30% rounded).
        assertEquals(0xcc000000, ((ColorDrawable) car.binding.root.getForeground()).getColor());
        assertEquals(0x4d000000, ((ColorDrawable) car.binding.surfaceView.getBackground()).getColor());
        // With full_screen off and hide_status on, only SYSTEM_UI_FLAG_FULLSCREEN is set.
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, car.getCarWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void blackoutUpdaterColoursTheMirrorOnTheMainThreadAndEndsWithTheScreen() throws Exception {
        LauncherFragment car = start();
        // Run as the screen starts it, on its own thread; level 0 gives the same colour at any hour.
        Thread updater = car.updater = new Thread(new BackgroundColorUpdater(car.controller.notificationHelper, 9, 6, 0));
        updater.start();
        // TIMED_WAITING means the updater has reached its sleep after posting its colour; the loop
        // waits up to 100 × 20 ms.
        for (int i = 0; i < 100 && updater.getState() != Thread.State.TIMED_WAITING; i++)
            Thread.sleep(20);
        // Nothing is applied yet: the colour lands only when the main looper runs.
        assertNull(car.binding.surfaceView.getBackground());
        idle(0);
        assertEquals(0, ((ColorDrawable) car.binding.surfaceView.getBackground()).getColor());
        stopScreen();
        // The updater must end once the screen is gone; join waits up to 2 s before the check.
        updater.join(2000);
        assertFalse(updater.isAlive());
    }

    @Test
    public void consentStartsTheMirror() {
        LauncherFragment car = start();
        allowCapture();
        // A virtual display exists once consent has been given.
        assertNotNull(car.controller.virtualDisplay);
    }

    @Test
    public void sizeCheckOnItsTimerThreadStartsTheMirrorAndHidesTheHint() throws Exception {
        LauncherFragment car = start();
        allowCapture();
        car.binding.startHint.container.setVisibility(View.VISIBLE);
        idle(100);
        // ScreenSizeChecker is an inner class of the controller and runs here on its own thread;
        // get() rethrows anything it threw.
        FutureTask<Object> check = new FutureTask<Object>(car.controller.new ScreenSizeChecker(), null);
        new Thread(check).start();
        check.get();
        // Applies what the checker posted to the main thread: starting the mirror and hiding the
        // hint.
        idle(0);
        assertNotNull(car.controller.virtualDisplay);
        assertEquals(View.GONE, car.binding.startHint.container.getVisibility());
    }

    @Test
    public void endingTheScreenRestoresTheDisplay() throws Exception {
        // The reset sizes are stored as strings.
        prefs().putString("reset_width", "1080").putString("reset_height", "2340").putString("reset_dpi", "420").commit();
        start();
        // Only the teardown below runs with rootedDevice set.
        App.rootedDevice = true;
        File log = new File(System.getenv().getOrDefault("TMPDIR", "/tmp"), "wm.log");
        // Removes an earlier run's log so that only this teardown's lines are read.
        log.delete();
        stopScreen();
        // Teardown is expected to leave exactly the size command, then the density command, with
        // the stored values in wm.log.
        assertEquals(List.of("size 1080x2340", "density 420"), Files.readAllLines(log.toPath()));
    }

    @Test
    public void tapOnAppEntryLaunchesItAndHidesPanel() {
        install("com.example.maps");
        prefs().putString("favoriteApps", "com.example.maps").commit();
        LauncherFragment car = start();
        // Child 0 is the apps button (see the drawer test), so child 1 is the first favourite.
        car.binding.appList.getChildAt(1).performClick();
        idle(400);
        Intent launched = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.maps", launched.getComponent().getPackageName());
        assertEquals(View.GONE, car.binding.panel.getVisibility());
    }

    @Test
    public void holdersOfHiddenEntriesShowTheAppsTheyAreBoundToNext() {
        install("com.example.maps");
        install("com.example.radio");
        prefs().putString("favoriteApps", "com.example.maps").putBoolean("static_panel", true).commit();
        LauncherFragment car = start();
        AppListAdapter apps = car.controller.appListHelper;
        StaticPanelAdapter panel = new StaticPanelAdapter(RuntimeEnvironment.getApplication(), (ArrayList<String>) apps.items);
        car.binding.staticPanelList.setAdapter(panel);
        idle(400);
        // A favourite added in front: each holder gets the entry before it, LAUNCHER's (app list) and APPS' (panel) an app.
        apps.items.add(0, "com.example.radio");
        apps.notifyDataSetChanged();
        panel.notifyDataSetChanged();
        idle(400);
        // Inserting at 0 moves maps to position 2 in the app list. The holders must show their new
        // apps at full size rather than stay hidden.
        View maps = car.binding.appList.getChildAt(2);
        assertEquals(View.VISIBLE, maps.getVisibility());
        assertTrue(maps.getWidth() > 0 && maps.getHeight() > 0);
        View radio = car.binding.staticPanelList.getChildAt(0);
        assertEquals(View.VISIBLE, radio.getVisibility());
        assertTrue(radio.getWidth() > 0 && radio.getHeight() > 0);
    }

    @Test
    public void longPressOnAnEntryShowsItsToastWithoutOpeningIt() {
        install("com.example.maps");
        prefs().putString("favoriteApps", "com.example.maps").putBoolean("static_panel", true).commit();
        LauncherFragment car = start();
        // The same check runs on the app list and on the static panel, at position 1 in each.
        for (View entry : new View[]{car.binding.appList.getChildAt(1), car.binding.staticPanelList.getChildAt(1)}) {
            entry.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
            // Holding for 1000 ms passes the long-press timeout before the finger lifts.
            idle(1000);
            entry.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 10));
            idle(400);
            assertEquals("Long com.example.maps on item position 1", ShadowToast.getTextOfLatestToast());
            // A long press only shows the toast; no activity was started.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    @Test
    public void appsTogglesDrawerAndCloseShutsDrawerBeforePanel() {
        LauncherFragment car = start();
        // Child 0 shows the drawer in place of the home layout.
        car.binding.appList.getChildAt(0).performClick();
        idle(400);
        assertEquals(View.VISIBLE, car.binding.appDrawer.getVisibility());
        assertEquals(View.GONE, car.binding.homeLayout.getVisibility());
        // The first close shuts only the drawer and leaves the panel open; the second close shuts
        // the panel.
        car.binding.closeButton.performClick();
        idle(400);
        assertEquals(View.GONE, car.binding.appDrawer.getVisibility());
        assertEquals(View.VISIBLE, car.binding.panel.getVisibility());
        car.binding.closeButton.performClick();
        idle(400);
        assertEquals(View.GONE, car.binding.panel.getVisibility());
    }

    @Test
    public void twoFingerTapOpensPanel() {
        LauncherFragment car = start();
        // Closes the panel first, so the tap has something to open.
        car.binding.closeButton.performClick();
        idle(400);
        assertEquals(View.GONE, car.binding.panel.getVisibility());
        twoFingerTap(car, 0);
        assertEquals(View.VISIBLE, car.binding.panel.getVisibility());
    }

    /** Two fingers down at (100,100) and (200,200); the second moves by dy before both lift. */
    static void twoFingerTap(LauncherFragment car, float dy) {
        View surface = car.binding.surfaceView;
        surface.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // Pointer index 1 goes in the action's index bits, marking the second finger as the one
        // going down or up.
        surface.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 200));
        surface.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 200, 200 + dy));
        surface.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 200 + dy));
        surface.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 100));
        idle(400);
    }

    @Test
    public void twoFingerTapIsNoTapWhenAFingerMovedOrTheSettingIsOff() {
        LauncherFragment car = start();
        car.binding.closeButton.performClick();
        idle(400);
        // A 40 px move of the second finger means it is no tap.
        twoFingerTap(car, 40);
        assertEquals(View.GONE, car.binding.panel.getVisibility());
        // Changed after start, and the next tap is ignored, so the screen reads this setting at
        // tap time.
        prefs().putBoolean("open_left_drawer_on_two_finger_tap", false).commit();
        twoFingerTap(car, 0);
        assertEquals(View.GONE, car.binding.panel.getVisibility());
    }

    @Test
    public void touchButtonTapAndDoubleTapRunTheirActions() {
        // The single-tap action 2 opens the panel, and the double-tap action 4 shows the static
        // panel list.
        prefs().putInt("one_touch_assign", 2).putInt("two_touch_assign", 4).commit();
        LauncherFragment car = start();
        car.binding.closeButton.performClick();
        idle(400);
        View button = car.binding.floatingButtonLayout.floatingButton;
        tap(button);
        idle(700); // the double-tap timeout, then the panel's fade-in
        assertEquals(View.VISIBLE, car.binding.panel.getVisibility());
        // Two taps with no looper time between them count as a double tap.
        tap(button);
        tap(button);
        assertEquals(View.VISIBLE, car.binding.staticPanelList.getVisibility());

        // A drag ends at the nearest side edge while "bias_touch_button" is on (its default).
        float right = car.binding.surfaceView.getWidth() - button.getWidth();
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, right - 50, 100));
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, right - 50, 100));
        // Released 50 px short of the right edge, the button snaps to x = surface width − button
        // width, and that x is saved as floatX.
        assertEquals(right, car.prefs.preferences.getFloat("floatX", 0), 0);
    }

    /**
     * Down and up at (10,10) with no looper time between them.
     */
    static void tap(View view) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 10));
    }

    @Test
    public void projectionButtonStopsAndRestartsThroughReceiver() {
        LauncherFragment car = start();
        car.binding.phonelinkButton.performClick();
        // The first press pauses and stores stop_projection as true; the second press clears both.
        assertTrue(ResponseBuilder.paused);
        assertTrue(car.prefs.getBoolean("stop_projection", false));
        car.binding.phonelinkButton.performClick();
        assertEquals(false, ResponseBuilder.paused);
        assertEquals(false, car.prefs.getBoolean("stop_projection", true));
    }
}
