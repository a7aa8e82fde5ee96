// Stand-in for androidx.core's ActivityCompat under the obfuscated name the code calls (j0.a_2); not served as a jar here.
package j0;

import android.app.Activity;

/** Permission helpers for activities. */
public final class a_2 {

    public static int b;

    /** Asks for the permissions; the answer comes to the activity under requestCode. */
    public static void c(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static final class b_2 {
        /** True when the activity should explain why it asks for permission. */
        public static boolean c(Activity activity, String permission) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
    }
}
