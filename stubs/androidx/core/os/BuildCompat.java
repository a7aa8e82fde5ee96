// Stand-in for androidx.core's BuildCompat (not served as a jar here).
package androidx.core.os;

import android.os.Build;

/** Platform version checks. */
public final class BuildCompat {

    /** True on Android 13 (API 33) and up. */
    public static boolean isAtLeastT() {
        // Ignores preview builds, which the library also counts as T.
        return Build.VERSION.SDK_INT >= 33;
    }
}
