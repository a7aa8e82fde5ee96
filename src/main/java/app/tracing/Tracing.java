/*
 * True only on API 29 (Q) or later while a system trace is recording; the version check comes
 * first, so Trace.isEnabled is never called on older releases.
 */
package app.tracing;

import android.os.Build;
import android.os.Trace;

/** Whether system tracing is on, so trace sections are worth opening. */
public final class Tracing {
    public static boolean isEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Trace.isEnabled();
    }
}
