/*
 * Checks a ThemedDialog built through b_2 with theme 0. Its delegate carries R.style.dialog, a
 * content view set through it is found by ID after show, and the back key cancels it.
 */
package app.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.bettersms.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ThemedDialogTest {
    @Test public void contentGoesThroughDelegateAndBackKeyCancels() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ThemedDialog dialog = new androidx.appcompat.app.b_2(activity, 0);
        assertEquals(R.style.dialog, ((ActivityRecreateHelper) dialog.getDelegate()).themeResId);
        TextView text = new TextView(activity);
        text.setId(42);
        dialog.setContentView(text);
        dialog.show();
        // Idles the looper so showing completes before the view is looked up.
        ShadowLooper.idleMainLooper();
        assertSame(text, dialog.findViewById(42));
        // Key down is consumed, and the cancel comes on the matching key up, so both events are
        // sent and the looper idled before checking.
        assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
