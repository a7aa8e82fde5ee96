/*
 * Holds one static method, install, whose body is empty: calling it with any context does nothing
 * and throws nothing.
 */
package app.support;

import android.content.Context;

/**
 * Prepares the application's code before anything else runs in attachBaseContext. The app's
 * minimum SDK (23) runs on ART, which loads every dex file of the package itself, so there is no
 * secondary code to extract or load and install has nothing more to do.
 */
public final class AppInstaller {
    public static void install(Context context) {
    }
}
