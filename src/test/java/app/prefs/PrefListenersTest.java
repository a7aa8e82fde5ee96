/*
 * Checks that PrefTextWatcher and PrefSpinnerListener write through NotificationPrefs into the
 * store PrefsStore reads. Setting the text stores it as a string, and selecting position 3 stores
 * the int 3.
 */
package app.prefs;

import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.PrefsStore;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PrefListenersTest {

    /** What the listeners save through NotificationPrefs, PrefsStore reads under the same key. */
    @Test
    public void textAndSpinnerListenersSaveUnderTheirKeys() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationPrefs writer = new NotificationPrefs(context);
        EditText width = new EditText(context);
        width.addTextChangedListener(new PrefTextWatcher(writer, "screen_width"));
        // setText fires the watcher, which saves the full new text.
        width.setText("1080");
        new PrefSpinnerListener(writer, "orientation_rotation").onItemSelected(null, null, 3, 3);

        PrefsStore prefs = new PrefsStore(context);
        assertEquals("1080", prefs.getString("screen_width", "0"));
        // getInt takes the default first and the key second, so 1 comes back only if nothing was
        // saved.
        assertEquals(3, prefs.getInt(1, "orientation_rotation"));
    }
}
