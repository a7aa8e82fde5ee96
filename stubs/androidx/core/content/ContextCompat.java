// Stand-in for androidx.core's ContextCompat (not served as a jar here).
package androidx.core.content;

import android.content.Context;
import android.os.Process;

/** Permission check for a context. */
public final class ContextCompat {

    /** PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
