// Stand-in for androidx.core's ContextCompat under the obfuscated name the code calls (k0.a_2); not served as a jar here.
package k0;

import android.content.Context;
import android.os.Process;

/** Permission check for a context. */
public final class a_2 {

    /** PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
