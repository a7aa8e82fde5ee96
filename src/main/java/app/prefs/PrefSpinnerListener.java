/*
 * Listener that stores the chosen spinner row through NotificationPrefs under a fixed key.
 */
package app.prefs;

import android.view.View;
import android.widget.AdapterView;

/**
 * Saves the selected spinner position under its preference key.
 */
public final class PrefSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final NotificationPrefs prefs;
    public final String key;

    public PrefSpinnerListener(NotificationPrefs prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        prefs.setInt(key, position);
    }

    /**
     * With nothing selected, the stored value stays as it was.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
