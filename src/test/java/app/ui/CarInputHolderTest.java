/*
 * Checks CarInputHolder's two constructors. With ImeCallbacks for an EditText it supplies an input
 * connection, and setViewFlags sets the visibility bits to the given value.
 */
package app.ui;

import static org.junit.Assert.*;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import carinput.ImeCallbacks;

@RunWith(RobolectricTestRunner.class)
public class CarInputHolderTest {
    @Test public void inputConnectionFromTargetAndVisibilityBitsReplaced() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        assertNotNull(new CarInputHolder(0, new ImeCallbacks(field)).onCreateInputConnection(new EditorInfo()));
        field.setVisibility(View.GONE);
        // GONE is replaced by INVISIBLE rather than combined with it; OR-ing the two bit values
        // would not read back as INVISIBLE.
        new CarInputHolder(6).setViewFlags(field, View.INVISIBLE);
        assertEquals(View.INVISIBLE, field.getVisibility());
    }
}
