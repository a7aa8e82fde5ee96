/*
 * Thin writer over one SharedPreferences file. Each setter opens its own editor, puts one value
 * and applies it, so every call is a separate write.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.PrefsStore;

/**
 * Writes settings into the app's preference file (PrefsStore.FILE, the file PrefsStore reads). The
 * preference listeners of the settings screens save through it.
 */
public class NotificationPrefs {
    public final SharedPreferences store;

    public NotificationPrefs(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        this.store = context.getSharedPreferences(PrefsStore.FILE, Context.MODE_PRIVATE);
    }

    public final void setBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background. A read
        // through the same SharedPreferences object sees the new value immediately.
        store.edit().putBoolean(key, value).apply();
    }

    public final void setInt(String key, int value) {
        store.edit().putInt(key, value).apply();
    }

    public final void setString(String key, String value) {
        store.edit().putString(key, value).apply();
    }
}
