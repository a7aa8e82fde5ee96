// Stand-in for androidx.core's ActivityCompat (not served as a jar here).
package androidx.core.app;

import android.app.Activity;

/** Permission helpers for activities. */
public final class ActivityCompat {

    /** Asks for the permissions; the answer comes to the activity under requestCode. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Passes straight to the activity. The library first rejects null or empty permission
        // names.
        activity.requestPermissions(permissions, requestCode);
    }

    public static final class Api23Impl {
        /** True when the activity should explain why it asks for permission. */
        public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
    }
}
