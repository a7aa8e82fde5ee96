/*
 * Sets up process-wide state before any screen runs. attachBaseContext applies a saved language
 * before the base context is attached. onCreate publishes the instance, installs a crash handler,
 * builds the Buffer component and reads settings from it, decides whether the device counts as
 * rooted and picks storageDir from that, then caches the window manager and screen size.
 * updateScreenSize keeps the screen size current; onConfigurationChanged calls it, and so does an
 * OrientationListener on every orientation event.
 */
package ru.telrotor.screentwoauto;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

import app.component.Buffer;
import app.component.SessionState;
import app.core.CrashHandler;
import app.display.BackupUtils;
import app.display.SettingsContext;
import app.log.ErrorReporter;
import app.log.Logger;
import app.echo.EchoClient;
import app.support.AppInstaller;
import app.support.BaseApplication;
import app.task.BrightnessTask;
import app.util.PrefsStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Locale;

public class App extends BaseApplication {

    /**
     * Base folder for downloads, such as the icons folder that IconLoadTask lists. It stays empty
     * until onCreate sets it to the internal files directory or the public Downloads folder.
     */
    public static String storageDir = "";

    public Buffer component;
    public SettingsContext settings;
    public boolean rotationChanged = false;
    public static boolean altTouchEnabled;

    public static App instance;
    public static App sharedInstance;

    /**
     * realSize is the display size as currently rotated, and screenSize is that size in the
     * display's natural orientation.
     */
    public static final Point realSize = new Point();
    public static final Point screenSize = new Point();
    public static int rotation;

    public static WindowManager windowManager;

    /**
     * Does nothing until onCreate sets windowManager. getRealSize reports the current orientation,
     * so at 90 or 270 degrees the axes are swapped back: a real size of 2340x1080 at ROTATION_90
     * gives a screenSize of 1080x2340.
     */
    public static void updateScreenSize() {
        if (windowManager == null)
            return;
        windowManager.getDefaultDisplay().getRealSize(realSize);
        rotation = windowManager.getDefaultDisplay().getRotation();
        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
            screenSize.x = realSize.x;
            screenSize.y = realSize.y;
        } else {
            screenSize.x = realSize.y;
            screenSize.y = realSize.x;
        }
    }

    public static boolean rotationSync;

    public static boolean rootedDevice;
    public static boolean initialized = false;
    /** Set while the echo device is connected, and while its connection runs. */
    public static boolean connected, echoRunning;

    public static EchoClient shell = null;

    @Override
    public final void attachBaseContext(Context base) {
        AppInstaller.install(this);
        String language = new PrefsStore(base).getString("language", "default");
        Context context = base;
        // "default" leaves the system locale alone. A value with an underscore, such as "pt_BR",
        // splits into language "pt" and country "BR"; any other value is used as a bare language
        // code.
        if (!language.equals("default")) {
            String[] langSplit = null;
            if (language.contains("_"))
                langSplit = TextUtils.split(language, "_");
            Configuration configuration = context.getResources().getConfiguration();
            Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? configuration.getLocales().get(0) : configuration.locale;
            // Only the language part is compared, so a value such as "pt_BR" never equals "pt" and
            // is applied on every start.
            if (!language.equals("") && !locale.getLanguage().equals(language)) {
                Locale loc = langSplit == null ? new Locale(language) : new Locale(langSplit[0], langSplit[1]);
                // Changes the process default locale as well as the configuration used for the new
                // context.
                Locale.setDefault(loc);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    configuration.setLocale(loc);
                else
                    configuration.locale = loc;
                context = context.createConfigurationContext(configuration);
            }
            context = new ContextWrapper(context);
        }
        super.attachBaseContext(context);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only when rotationSync is on: if the display rotation differs from the stored
        // "orientation_rotation", rotationChanged is set and BrightnessTask starts on a worker
        // thread with the stored rotation. windowManager and settings come from onCreate, so they
        // must be set first.
        if (rotationSync) {
            int currentRotation = windowManager.getDefaultDisplay().getRotation();
            int settingsRotation = settings.settings.getInt(1, "orientation_rotation");
            if (settingsRotation != currentRotation) {
                rotationChanged = true;
                new Thread(new BrightnessTask(settingsRotation, 2, this)).start();
            }
        }
        updateScreenSize();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        sharedInstance = this;
        instance = this;
        Context context = getApplicationContext();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context));

        // component keeps the built Buffer, whose providers supply the backup utilities, settings,
        // error reporter and preferences.
        Buffer session = component = new Buffer(new SessionState(this));
        BackupUtils backupUtils = session.backupUtilsProvider.get();
        settings = session.settingsProvider.get();

        ErrorReporter logger = session.errorReporterProvider.get();
        altTouchEnabled = session.preferencesProvider.get().getBoolean("alt_touch", false);
        File storage;
        // rooted when built with test-keys, when an su binary exists, or when "which su" finds one
        boolean rooted = Build.TAGS != null && Build.TAGS.contains("test-keys");
        if (!rooted) {
            String[] pathsToCheck = new String[]{"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
            rooted = false;
            // The path checks stop at the first file found. The "which su" check runs only if none
            // exists, and any error there counts as not rooted.
            for (String path : pathsToCheck)
                if (new File(path).exists()) {
                    rooted = true;
                    break;
                }
            if (!rooted) {
                Process process = null;
                try {
                    process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
                    BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    rooted = (in.readLine() != null);
                } catch (Throwable e) {
                    rooted = false;
                } finally {
                    if (process != null)
                        process.destroy();
                }
            }
        }
        rootedDevice = rooted;
        // The heuristic result survives only if this command reports exit code 0. In that case a
        // live policy rule is applied and internal storage is used; otherwise rootedDevice is
        // cleared and storage is the public Downloads folder.
        if (Logger.runCommands(new String[]{"echo root"}, true, false).exitCode == 0) {
            Logger.runCommand("magiskpolicy --live \"allow untrusted_app_all magisk unix_stream_socket { connectto }\"", true);
            storage = getFilesDir();
        } else {
            rootedDevice = false;
            storage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        }

        storageDir = storage.getAbsolutePath();
        windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        updateScreenSize();
        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
            screenSize.x = realSize.x;
            screenSize.y = realSize.y;
        } else {
            screenSize.x = realSize.y;
            screenSize.y = realSize.x;
        }

        // Enabled only if the sensor can report orientation. It then refreshes the screen size on
        // each orientation event.
        OrientationEventListener orientationListener = new OrientationListener(this);
        if (orientationListener.canDetectOrientation())
            orientationListener.enable();
        try {
            getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) { e.printStackTrace(); }
    }

    @Override
    public final void onTerminate() {
        // Only sharedInstance is cleared; instance keeps its reference.
        super.onTerminate();
        sharedInstance = null;
    }
}
