/*
 * Looks up, once in its static initializer, the hidden ActivityThread methods and Activity fields
 * needed to stop a relaunching activity early, and keeps them as static finals; any lookup that
 * throws leaves its member null. RecreateCallbacks is the listener for one relaunch: it is
 * registered on the application, BindTokenRunnable gives it the activity's token, and on the next
 * pause it calls performStopActivity on the activity's main thread object.
 * UnregisterCallbacksRunnable removes it afterwards. mainHandler is a shared main-looper Handler.
 */
package compat;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The platform members an activity relaunch below API 28 goes through (androidx.activity.PostedTask kind
 * 3). From API 28 on recreate() is enough, so nothing is looked up and every member stays null.
 */
public final class ActivityRestarter {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Field tokenField;
    public static final Field mainThreadField;
    /** performStopActivity(IBinder, boolean, String). */
    public static final Method performStopMethod;
    /** performStopActivity(IBinder, boolean), the older form. */
    public static final Method performStopLegacyMethod;
    /** requestRelaunchActivity, used on API 26 and 27 only. */
    public static final Method relaunchActivityMethod;

    static {
        Field token = null;
        Field mainThread = null;
        Method stop = null;
        Method stopLegacy = null;
        Method relaunch = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Class<?> threadClass = null;
            try {
                threadClass = Class.forName("android.app.ActivityThread");
                token = Activity.class.getDeclaredField("mToken");
                token.setAccessible(true);
                mainThread = Activity.class.getDeclaredField("mMainThread");
                mainThread.setAccessible(true);
            } catch (Throwable e) {
                token = null;
                mainThread = null;
            }
            // Methods are looked up only when ActivityThread itself was found, and each find fails
            // on its own without affecting the others.
            if (threadClass != null) {
                // Both performStopActivity forms are looked up; onActivityPaused prefers the
                // three-argument one.
                stop = find(threadClass, "performStopActivity", IBinder.class, boolean.class, String.class);
                stopLegacy = find(threadClass, "performStopActivity", IBinder.class, boolean.class);
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                    relaunch = find(threadClass, "requestRelaunchActivity", IBinder.class, List.class, List.class,
                            int.class, boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class);
                }
            }
        }
        tokenField = token;
        mainThreadField = mainThread;
        performStopMethod = stop;
        performStopLegacyMethod = stopLegacy;
        relaunchActivityMethod = relaunch;
    }

    /**
     * Returns the method made accessible, or null when it is missing or access is refused;
     * catching Throwable also covers errors, not only exceptions.
     */
    private static Method find(Class<?> owner, String name, Class<?>... parameterTypes) {
        try {
            Method method = owner.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Watches the activity being relaunched. Once its token is bound (BindTokenRunnable), the old
     * instance is stopped through the activity thread when it pauses, so it saves its state before
     * the new instance starts.
     */
    public static final class RecreateCallbacks implements android.app.Application.ActivityLifecycleCallbacks {
        /**
         * Set to null in onActivityDestroyed, so the listener does not keep a destroyed activity
         * alive.
         */
        public Activity activity;
        /**
         * Set by BindTokenRunnable and cleared on first use, so one binding causes at most one
         * stop.
         */
        public Object token;

        public RecreateCallbacks(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onActivityPaused(Activity a) {
            Object boundToken = token;
            // Pauses of any other activity, and pauses before the token is bound, are ignored.
            if (a != activity || boundToken == null) {
                return;
            }
            // Cleared before the invoke, so a second pause or a failed invoke never stops the
            // activity twice.
            token = null;
            try {
                // mMainThread gives the receiver for performStopActivity; the token names the
                // activity to stop.
                Object mainThread = mainThreadField.get(a);
                if (performStopMethod != null) {
                    performStopMethod.invoke(mainThread, boundToken, false, "recreate");
                } else {
                    // Reached only when the three-argument form was not found. If the legacy
                    // method or mainThreadField is null too, the resulting NullPointerException
                    // ends in the catch below.
                    performStopLegacyMethod.invoke(mainThread, boundToken, false);
                }
            } catch (Throwable e) {
                // The relaunch goes on without the early stop.
            }
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (a == activity) {
                activity = null;
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }
    }
}
