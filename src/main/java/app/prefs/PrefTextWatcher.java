/*
 * Watcher that copies a text field's full content into NotificationPrefs whenever it changes.
 */
package app.prefs;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Saves a text field's text under its preference key after every edit.
 */
public final class PrefTextWatcher implements TextWatcher {
    public final NotificationPrefs prefs;
    public final String key;

    public PrefTextWatcher(NotificationPrefs prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    /**
     * Saving waits until the edit is applied, so the two earlier callbacks have nothing to do.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Also runs for setText from code. A field that is cleared stores "" and does not remove the
     * key.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        prefs.setString(key, s.toString());
    }
}
