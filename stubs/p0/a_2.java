// Stand-in for androidx.core's BuildCompat under the obfuscated name the code calls (p0.a_2); not served as a jar here.
package p0;

import android.os.Build;

/** Platform version checks. */
public final class a_2 {

    /** True on Android 13 (API 33) and up. */
    public static boolean a() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
