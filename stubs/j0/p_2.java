// Stand-in for androidx.core's NotificationManagerCompat under the obfuscated name the code calls (j0.p_2); not served as a jar here.
package j0;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import java.util.Set;

/** Notification helpers. */
public final class p_2 {

    /** Packages with an enabled notification listener. */
    public static Set<String> a(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context);
    }
}
