/*
 * Drives a screen-mirroring view: once projectionHandler has stored a screen-capture result,
 * startProjection turns it into a virtual display rendered into the binding's surface view, and
 * updateScreenMetrics works out how the real screen fits that view for the touch mapper. Focus
 * changes switch keep-screen-on, the projection and the background services, while handleCommand
 * and the panel and drawer methods answer launcher commands with fade animations. Static fields
 * (binding, application, the projection result, projecting) are shared with the listener classes
 * and the inner tasks. The constructor assigns only the receiver, handler and application, so
 * prefs, appDrawer, orientationHelper, touchMapper and the other helpers must be set before the
 * methods that read them run.
 */
package app.control;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.bettersms.app.R;
import com.github.clans.fab.FloatingActionButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import actions.ActionHelper;
import app.launcher.AppGridAdapter;
import app.launcher.AppListAdapter;
import app.launcher.ShortcutAdapter;
import app.ui.background.ThemedBackground;
import compat.Versions;
import app.common.Constants;
import databinding.MainBinding;
import floating.FloatingButtonHelper;
import app.display.BackupUtils;
import app.display.BrightnessController;
import app.display.CarSupport;
import app.display.ClockHolder;
import app.display.FridaScriptInstaller;
import app.display.ScreenSizer;
import app.display.SettingsContext;
import helpers.TaskerIntent;
import app.log.Logger;
import minitouch.ResponseBuilder;
import minitouch.Result;
import settings.SettingsHelper;
import app.shell.Shell;
import touch.TouchHelper;
import app.util.PrefsStore;
import app.util.ServiceStateChecker;

import ru.telrotor.screentwoauto.App;
import ru.telrotor.screentwoauto.handlers.helpers.broadcast.LauncherReceiver;
import ru.telrotor.screentwoauto.handlers.helpers.broadcast.ShortcutReceiver;
import ru.telrotor.screentwoauto.services.ForegroundService;
import ru.telrotor.screentwoauto.services.GlobalTouchService;
import ru.telrotor.screentwoauto.services.NotificationCollectorMonitorService;
import ru.telrotor.screentwoauto.services.NotificationMonitor;
import ru.telrotor.screentwoauto.services.OrientationService;
import ru.telrotor.screentwoauto.services.SplitScreenService;
import ru.telrotor.screentwoauto.ui.widget.CustomSizeFloatingActionButton;

public final class ScreenController implements AppListAdapter.AppListener, ShortcutAdapter.ShortcutListener, AppGridAdapter.AppGridListener, SettingsHelper.SettingsListener, TouchHelper.TouchListener, LauncherReceiver.Controller, ActionHelper.ActionListener, View.OnTouchListener {
    /**
     * Stores the screen-capture permission result: a message whose what is 1337 carries the result
     * code in arg2 and the result Intent in obj, and startProjection later passes both to the
     * projection manager.
     */
    public static final Handler projectionHandler;
    public static Application application;
    /**
     * Shared view binding, read directly by the animator listener classes and the static methods,
     * so it must be set before any of them run.
     */
    public static MainBinding binding;
    public static LauncherReceiver launcherReceiver;
    /**
     * resultData and resultCode stay null and 0 until projectionHandler stores a result; while
     * both are unset, startProjection does nothing.
     */
    public static Intent resultData;
    public static int resultCode;
    /**
     * Only ever set to true in this class, after the first virtual display is created, so the
     * autorun and task steps in startProjection happen once for as long as the class stays loaded.
     */
    public static boolean projecting;
    public boolean initialized;
    public AppListAdapter appListHelper;
    public ScreenSizer appDrawer;
    public BackupUtils fabHelper;
    public SettingsHelper settingsHelper;
    public PrefsStore prefs;
    public ThemedBackground notificationHelper;
    public ShortcutAdapter shortcutAdapter;
    public CarSupport buttonHelper;
    public ClockHolder statusHelper;
    public BrightnessController tasksHelper;
    public FloatingButtonHelper floatingButtonHelper;
    /**
     * cancelHideTimer stops this timer, drops its queued tasks and nulls it, so a null check tells
     * whether a timer is still active.
     */
    public Timer hideTimer;
    public MediaProjectionManager projectionManager;
    public MediaProjection mediaProjection;
    public PowerManager.WakeLock wakeLock;
    public FridaScriptInstaller menuPanel;
    public VirtualDisplay virtualDisplay;
    public MinitouchInstaller installTask;
    public int displayWidth;
    public int displayHeight;
    /**
     * Letterbox fit of the real screen inside the surface view, computed by updateScreenMetrics:
     * the size of the scaled screen image and the margins that centre it.
     */
    public double scaledWidth;
    public double scaledHeight;
    public double offsetX;
    public double offsetY;
    public TouchHelper touchState;
    public Result minitouchHelper;
    public ResponseBuilder touchMapper;
    /**
     * orientation, lastWidth and lastHeight cache the rotation and real size last used by
     * updateScreenMetrics, which lets it skip unchanged metrics.
     */
    public int orientation;
    public int lastWidth;
    public int lastHeight;
    public ArrayList<String> itemLabels;
    public final ShortcutReceiver shortcutReceiver;
    public final Handler handler;
    public SettingsContext orientationHelper;

    static {
        resultData = null;
        resultCode = 0;
        projectionHandler = new Handler() {
            @Override
            public final void handleMessage(Message msg) {
                // A null message or any other what value leaves the stored result untouched.
                if (msg == null || msg.what != 1337) {
                    return;
                }
                resultCode = msg.arg2;
                resultData = (Intent) msg.obj;
            }
        };
        projecting = false;
    }

    /**
     * new Handler() binds to the calling thread's looper, so the controller must be built on a
     * looper thread; ScreenSizeChecker compares against that thread to choose between running
     * directly and posting.
     */
    public ScreenController(Application app) {
        this.initialized = false;
        this.shortcutReceiver = new ShortcutReceiver();
        this.handler = new Handler();
        application = app;
    }

    /**
     * Queries the task provider and, for each row named "s2a", broadcasts a TaskerIntent for it,
     * but only when TaskerIntent.status passes Versions.matches with 6. A null cursor sends
     * nothing.
     */
    public static void sendTaskerTasks() {
        Cursor cursor = App.instance.getContentResolver().query(Uri.parse("content://net.dinglisch.android.tasker/tasks"), null, null, null, null);
        if (cursor != null) {
            int nameIndex = cursor.getColumnIndex("name");
            cursor.getColumnIndex("project_name");
            while (cursor.moveToNext()) {
                // The status check is repeated for every row, so several rows named "s2a" each
                // send their own broadcast.
                if (cursor.getString(nameIndex).equals("s2a") && Versions.matches(TaskerIntent.status(application), 6)) {
                    TaskerIntent taskerIntent = new TaskerIntent(cursor.getString(nameIndex));
                    application.sendBroadcast(taskerIntent);
                }
            }
            cursor.close();
        }
    }

    /**
     * GONE marks the drawer as closed. Opening makes it visible at animation start and fades it in
     * over 300 ms while hiding the home layout at once. Closing shows the home layout first, then
     * fades the drawer out over 100 ms and sets it GONE at the end. translationY(0) clears any
     * vertical offset in both directions.
     */
    public static void toggleAppDrawer() {
        if (binding.appDrawer.getVisibility() == View.GONE) {
            binding.appDrawer.animate().translationY(0.0f).alpha(1.0f).setDuration(300L).setListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    binding.appDrawer.setVisibility(View.VISIBLE);
                }
            });
            binding.homeLayout.setVisibility(View.GONE);
            return;
        }
        binding.homeLayout.setVisibility(View.VISIBLE);
        binding.appDrawer.animate().translationY(0.0f).alpha(0.0f).setDuration(100L).setListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.appDrawer.setVisibility(View.GONE);
            }
        });
    }

    public static void setPhoneLinkIcon(boolean status) {
        // true shows the "off" icon and false the plain phonelink icon.
        binding.phonelinkButton.setImageResource(status ? R.drawable.ic_baseline_phonelink_off_24 : R.drawable.ic_baseline_phonelink_24);
    }

    /**
     * Can be called repeatedly; once the field is null, later calls do nothing.
     */
    public final void cancelHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer.purge();
            hideTimer = null;
        }
    }

    /**
     * Recomputes the fit unless the rotation and real size match the cached values and
     * isLauncherMode is false. The scale is the smaller of the two view/screen ratios, so the
     * whole screen fits: a 1080x2400 screen in a 1920x720 view gives min(1.778, 0.3) = 0.3, a
     * 324x720 image and offsets (798, 0).
     */
    public final void updateScreenMetrics(boolean isLauncherMode) {
        // The surface view's own size is not part of this check, so a resize alone only triggers a
        // recompute when isLauncherMode is true.
        if (App.rotation == this.orientation && App.realSize.equals(this.lastWidth, this.lastHeight) && !isLauncherMode) {
            return;
        }
        this.orientation = App.rotation;
        Point realSize = App.realSize;
        this.lastWidth = realSize.x;
        this.lastHeight = realSize.y;
        double width = this.lastWidth;
        double height = this.lastHeight;
        // Before layout the view reports 0 here, which yields a scale of 0 and a zero-sized image.
        double viewWidth = binding.surfaceView.getWidth();
        double viewHeight = binding.surfaceView.getHeight();
        double scale = Math.min(viewWidth / width, viewHeight / height);
        this.scaledWidth = width * scale;
        this.scaledHeight = height * scale;
        this.offsetX = (viewWidth - this.scaledWidth) / 2.0d;
        this.offsetY = (viewHeight - this.scaledHeight) / 2.0d;
        Point resetRes = new Point();
        // A missing key falls back to "0", but a stored value that is not an integer string makes
        // parseInt throw NumberFormatException.
        resetRes.x = Integer.parseInt(prefs.getString("reset_width", "0"));
        resetRes.y = Integer.parseInt(prefs.getString("reset_height", "0"));
        // Rotation values 0 and 2 pass the real size unchanged; any other value swaps width and
        // height for the touch mapper.
        if (this.orientation == 0 || this.orientation == 2) {
            this.touchMapper.update(realSize.x, realSize.y, resetRes);
        } else {
            this.touchMapper.update(realSize.y, realSize.x, resetRes);
        }
    }

    /**
     * "APPS", "LAUNCHER" and "BACK" each return without hiding the panel; every other command is
     * treated as an app launch and ends by hiding the panel.
     */
    public final void handleCommand(String command) {
        Intent data = new Intent("broadCastName");
        if (command.equals("APPS")) {
            ScreenController.toggleAppDrawer();
            return;
        }
        if (command.equals("LAUNCHER")) {
            showPanel();
            return;
        }
        if (command.equals("BACK")) {
            if (SplitScreenService.instance != null) {
                // Global action 1 is the accessibility back action. Without the service instance,
                // a shell "input keyevent 4" (KEYCODE_BACK) is run through Logger.run instead.
                SplitScreenService.instance.performGlobalAction(1);
                return;
            } else {
                Logger.run("input keyevent 4", false);
                return;
            }
        }
        // A command with "@" is a pair split on "|", and the first part loses its first character:
        // "@com.a|com.b" gives pkg1 "com.a" and pkg2 "com.b", which go to the shortcut receiver's
        // onReceive.
        if (command.contains("@")) {
            String[] names = command.split("\\|");
            this.appListHelper.getClass();
            data.putExtra("pkg1", names[0].substring(1));
            data.putExtra("pkg2", names[1]);
            this.shortcutReceiver.onReceive(application, data);
        } else {
            // Otherwise the whole command is taken as one package name to launch.
            data.putExtra("pkg1", command);
            this.shortcutReceiver.launchPackage(application, data);
        }
        hidePanel();
    }

    public final void showLongPressToast(int position) {
        // The label is looked up by position in appListHelper.items, so the position must be a
        // valid index there.
        Toast.makeText(application, "Long " + (String) this.appListHelper.items.get(position) + " on item position " + position, Toast.LENGTH_SHORT).show();
    }

    public final void startServices() {
        // The touch service starts only when both brightness prefs are on; each defaults to true.
        if (prefs.getBoolean("overwrite_brightness", true) && prefs.getBoolean("brightness_activation", true)) {
            application.startService(new Intent(application, GlobalTouchService.class));
        }
        application.startService(new Intent(application, NotificationMonitor.class));
        // From API 26 a service started from the background must be started as a foreground
        // service, hence startForegroundService.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
            application.startForegroundService(new Intent(application, ForegroundService.class));
        else
            application.startService(new Intent(application, ForegroundService.class));
        SettingsContext orientationHelper = this.orientationHelper;
        Context context = orientationHelper.context;
        // The orientation service is started only if it is not already running, so repeated focus
        // gains do not send it new extras.
        if (!ServiceStateChecker.isServiceRunning(context, OrientationService.class)) {
            PrefsStore preference = orientationHelper.settings;
            int rotationMethod = 0;
            if (preference.getBoolean("change_orientation", true)) {
                // Method is 0 when orientation change is off; otherwise it is 2 with the
                // alternative method, else 1.
                rotationMethod = preference.getBoolean("alt_orientation", false) ? 2 : 1;
            }
            int rotationDegrees = preference.getInt(1, "orientation_rotation");
            int debugLog = Constants.code;
            Intent intent = new Intent(context, OrientationService.class);
            context.startService(intent.putExtra("Method", rotationMethod).putExtra("Rotation", rotationDegrees));
        }
    }

    /**
     * synchronized, so a call from ScreenSizeChecker's timer thread and any other call cannot
     * build two virtual displays at once. Any existing display and projection are released first,
     * so each successful call replaces them.
     */
    public final synchronized void startProjection() {
        // Proceeds when either part of the permission result is set, and it also needs
        // projectionManager to be non-null.
        if (resultData != null || resultCode != 0) {
            releaseProjection();
            if (this.projectionManager != null) {
                mediaProjection = this.projectionManager.getMediaProjection(resultCode, resultData);
                if (this.mediaProjection != null) {
                    // Android 14 makes no display for a projection without a callback.
                    mediaProjection.registerCallback(new MediaProjection.Callback() {}, null);
                    // The virtual display takes the surface view's current pixel size, so a call
                    // made before layout, when width or height is 0, creates no display even
                    // though the old one was already released.
                    displayWidth = binding.surfaceView.getWidth();
                    displayHeight = binding.surfaceView.getHeight();
                    ScreenSizer drawerHelper = this.appDrawer;
                    drawerHelper.getClass();
                    DisplayMetrics metrics = new DisplayMetrics();
                    ((WindowManager) drawerHelper.context.getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
                    int density = metrics.densityDpi;
                    int w = displayWidth;
                    if (w > 0) {
                        int h = displayHeight;
                        if (h > 0) {
                            // Frames render straight into the surface view's surface, which is
                            // where the mirrored screen appears.
                            virtualDisplay = mediaProjection.createVirtualDisplay("ScreenCapture", w, h, density, 16, binding.surfaceView.getHolder().getSurface(), null, null);
                            // Autorun and Tasker tasks only on the first projection start
                            if (!projecting) {
                                if (prefs.getBoolean("enabled_autorun_app", false)) {
                                    String packageName = prefs.getString("start_app_name", "");
                                    // Autorun launches the stored package only when a non-empty
                                    // name is saved.
                                    if (!packageName.isEmpty()) {
                                        Intent b2 = new Intent("broadCastName");
                                        b2.putExtra("pkg1", packageName);
                                        shortcutReceiver.launchPackage(application, b2);
                                    }
                                }
                                if (prefs.getBoolean("run_tasks_shutdown", false)) {
                                    ScreenController.sendTaskerTasks();
                                }
                            }
                            projecting = true;
                            // The hint is hidden on the main thread, as a timer thread may get here.
                            this.handler.post(new ActionRunnable(9));
                            // The echo thread starts only when the pref is on and App.echoRunning
                            // is false.
                            if (prefs.getBoolean("enabledS2echo", false) && !App.echoRunning) {
                                int debugLog = Constants.code;
                                new Thread(new WifiScanRunnable(this, 3)).start();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Showing wires the helper to the shared receiver, the button and the surface view, restores
     * the saved floatX/floatY position (default 0), and attaches the drag listener. Exceptions
     * while positioning are swallowed, which can leave the button visible without that listener.
     * Hiding also removes the listener, so the hidden button gets no touches.
     */
    public final void setFloatingButtonVisible(boolean visible) {
        if (visible) {
            FloatingButtonHelper floatingButtonHelper = this.floatingButtonHelper;
            MainBinding mainBinding = binding;
            FloatingActionButton button = (CustomSizeFloatingActionButton) mainBinding.floatingButtonLayout.floatingButton;
            LauncherReceiver receiver = launcherReceiver;
            PrefsStore buttonPrefs = floatingButtonHelper.prefs;
            floatingButtonHelper.receiver = receiver;
            floatingButtonHelper.button = button;
            button.setVisibility(View.VISIBLE);
            floatingButtonHelper.container = mainBinding.surfaceView;
            try {
                floatingButtonHelper.setPosition(buttonPrefs.preferences.getFloat("floatX", 0.0f), buttonPrefs.preferences.getFloat("floatY", 0.0f));
                floatingButtonHelper.button.setOnTouchListener(floatingButtonHelper.touchListener);
                // Keeps the button drawn above the surface view it floats over.
                floatingButtonHelper.button.bringToFront();
            } catch (Exception e) {
            }
        } else {
            ((CustomSizeFloatingActionButton) binding.floatingButtonLayout.floatingButton).setVisibility(View.GONE);
            ((CustomSizeFloatingActionButton) binding.floatingButtonLayout.floatingButton).setOnTouchListener(null);
        }
    }

    public final void stopMinitouch() {
        if (this.installTask != null) {
            // cancel(true) also interrupts doInBackground if it is already running, and nulling
            // the field keeps a second stop from cancelling it again.
            this.installTask.cancel(true);
            this.installTask = null;
        }
        if (this.minitouchHelper != null) {
            int pid = prefs.getInt(0, "pidProcessTouch");
            int debugLog = Constants.code;
            // 0 is the default for a missing stored pid, so no kill is sent when none was
            // recorded.
            if (pid != 0) {
                Logger.run("kill " + pid, true);
            }
        }
        // The follow-up step runs 500 ms later on the surface view's thread, after the kill
        // command has been issued.
        binding.surfaceView.postDelayed(new WifiScanRunnable(this, 1), 500L);
    }

    public final void stopServices() {
        // The brightness flag is reset even when the touch service is not running.
        GlobalTouchService.brightnessAdjusted = false;
        if (ServiceStateChecker.isServiceRunning(application, GlobalTouchService.class)) {
            application.stopService(new Intent(application, GlobalTouchService.class));
        }
        // The notification collector service is stopped only when the notification monitor is
        // found running.
        if (ServiceStateChecker.isServiceRunning(application, NotificationMonitor.class)) {
            application.stopService(new Intent(application, NotificationMonitor.class));
            application.stopService(new Intent(application, NotificationCollectorMonitorService.class));
        }
        Context context = this.orientationHelper.context;
        if (ServiceStateChecker.isServiceRunning(context, OrientationService.class)) {
            context.stopService(new Intent(context, OrientationService.class));
        }
    }

    /**
     * Releases the display before stopping the projection that feeds it, and nulls both so
     * repeated calls do nothing and startProjection can build fresh ones.
     */
    public final void releaseProjection() {
        if (this.virtualDisplay != null) {
            this.virtualDisplay.release();
            this.virtualDisplay = null;
        }
        if (this.mediaProjection != null) {
            this.mediaProjection.stop();
            this.mediaProjection = null;
        }
    }

    public final void updateBrightness(String brightness) {
        // Expects "x|flag": "level|true" posts ActionRunnable(2), and any second part without
        // "true" posts ActionRunnable(3). The first part is ignored, and input without "|" throws.
        boolean enabled = brightness.split("\\|")[1].contains("true");
        this.handler.post(enabled ? new ActionRunnable(2) : new ActionRunnable(3));
    }

    public final void hidePanel() {
        // Fades the panel out over 300 ms and clears any vertical offset; HidePanelListener sets
        // it GONE only once the fade ends.
        binding.panel.animate().translationY(0.0f).alpha(0.0f).setDuration(300L).setListener(new HidePanelListener());
    }

    public final void showStatus(String statusMessage) {
        // Every update is posted to the handler's thread, which runs the runnables in the order
        // they were posted.
        this.handler.post(new ActionRunnable(4));
        String[] statusParts = statusMessage.split("\\|");
        this.handler.post(new TextUpdateRunnable(0, statusParts));
        // The message needs at least three "|"-separated parts; when the third part contains
        // "null", ActionRunnable(5) is posted instead of the second text update.
        if (statusParts[2].contains("null")) {
            this.handler.post(new ActionRunnable(5));
        } else {
            this.handler.post(new TextUpdateRunnable(1, statusParts));
        }
        this.handler.post(new WifiScanRunnable(this, 4));
    }

    /**
     * Lets the screen sleep and stops mirroring; only with reset_on_focus_lost does it also reset
     * the display and stop the services.
     */
    public final void onFocusLost() {
        int debugLog = Constants.code;
        binding.surfaceView.setKeepScreenOn(false);
        releaseProjection();
        if (prefs.getBoolean("reset_on_focus_lost", false)) {
            this.appDrawer.resetDisplay();
            stopServices();
        }
    }

    public final void showPanel() {
        // Fades the panel in over 300 ms; ShowPanelListener makes it visible as the animation
        // starts.
        binding.panel.animate().translationY(0.0f).alpha(1.0f).setDuration(300L).setListener(new ShowPanelListener());
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning true consumes every event, so the view this is attached to does no further
        // touch handling of its own.
        return true;
    }

    public final void onFocusGained() {
        binding.surfaceView.setKeepScreenOn(true);
        startServices();
        KeyguardManager keyguardManager = (KeyguardManager) this.appDrawer.context.getSystemService("keyguard");
        // Keep-screen-on stays set only while the device is locked. If it is not locked, or no
        // keyguard manager is found, the flag is cleared again and the surface view's secure flag
        // is turned off.
        if (keyguardManager == null || !keyguardManager.isDeviceLocked()) {
            int debugLog = Constants.code;
            binding.surfaceView.setKeepScreenOn(false);
            binding.surfaceView.setSecure(false);
        }
    }

    /**
     * Starts the minitouch binary as root unless the helper reports it running. It uses the copy
     * in App.storageDir when present, otherwise copies the bundled asset into the app's private
     * files and uses that path. It returns null in every case.
     */
    public final class MinitouchInstaller extends AsyncTask {
        @Override
        public final Object doInBackground(Object[] params) {
            Result minitouchHelper = ScreenController.this.minitouchHelper;
            if (!minitouchHelper.binary.isRunning()) {
                String binaryPath = App.storageDir + "/minitouch";
                String chmodCommand;
                if (new File(binaryPath).exists()) {
                    chmodCommand = "chmod 755 " + binaryPath;
                } else {
                    // Copy the bundled binary into app storage
                    Context context = minitouchHelper.context;
                    try {
                        // Mode 0 is MODE_PRIVATE, which overwrites any earlier copy in the private
                        // files directory.
                        FileOutputStream outputStream = context.openFileOutput("minitouch", 0);
                        InputStream inputStream = context.getResources().getAssets().open(Result.assetName());
                        byte[] buffer = new byte[1024];
                        // read starts at 0, so the first write is empty; each later pass writes
                        // the bytes returned by the previous read and stops once read returns -1.
                        for (int read = 0; read != -1; read = inputStream.read(buffer)) {
                            outputStream.write(buffer, 0, read);
                        }
                        inputStream.close();
                        outputStream.close();
                        binaryPath = context.getFileStreamPath("minitouch").getAbsolutePath();
                    } catch (Exception e) {
                        e.toString();
                        int debugLog = Constants.code;
                        binaryPath = null;
                    }
                    // A failed copy leaves binaryPath null, and the task returns without running
                    // anything.
                    if (binaryPath == null || binaryPath.isEmpty()) {
                        return null;
                    }
                    chmodCommand = "chmod 755 " + binaryPath;
                }
                // chmod runs first so that the copied file is executable when the binary is
                // started; each command is a separate Shell.exec call with "su".
                Shell.exec("su", new String[]{chmodCommand});
                Shell.exec("su", new String[]{binaryPath});
            }
            return null;
        }
    }

    /**
     * Timer task that compares ScreenSizer's target size with App.screenSize in either
     * orientation. On a match it cancels the timer and runs WifiScanRunnable mode 6. On a
     * mismatch, rooted devices return without starting projection, while others cancel the timer
     * and run mode 5. Every path that does not return ends in startProjection.
     */
    public final class ScreenSizeChecker extends TimerTask {
        public static final int DEFAULT_VALUE = 0;

        @Override
        public final synchronized void run() {
            ScreenController controller = ScreenController.this;
            controller.getClass();
            // A 1080x2400 target matches a screen of either 1080x2400 or 2400x1080.
            if ((ScreenSizer.targetWidth == App.screenSize.x && ScreenSizer.targetHeight == App.screenSize.y) || (ScreenSizer.targetWidth == App.screenSize.y && ScreenSizer.targetHeight == App.screenSize.x)) {
                controller.cancelHideTimer();
                Thread thread = new Thread(new WifiScanRunnable(controller, 6));
                // Run directly when already on the handler's thread, else delay
                if (Thread.currentThread() == controller.handler.getLooper().getThread()) {
                    // The Thread is never started: run() executes the runnable in the current
                    // thread, and when posted, the handler calls run() on its own thread after 3
                    // s.
                    thread.run();
                } else {
                    controller.handler.postDelayed(thread, 3000L);
                }
            } else {
                if (App.rootedDevice) {
                    return;
                }
                controller.cancelHideTimer();
                Thread thread = new Thread(new WifiScanRunnable(controller, 5));
                if (Thread.currentThread() == controller.handler.getLooper().getThread()) {
                    thread.run();
                } else {
                    controller.handler.postDelayed(thread, 3000L);
                }
            }
            // Called from the timer thread, which is why startProjection posts its UI change
            // through the handler.
            controller.startProjection();
        }
    }
}
