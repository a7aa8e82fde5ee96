/*
 * Wraps a target object and turns a request for an input connection into that view's own
 * onCreateInputConnection call.
 */
package carinput;

import android.view.View;
import android.view.inputmethod.EditorInfo;

/** Creates the input connection of the view that car input targets. */
public class ImeCallbacks {
    public Object target;

    public ImeCallbacks(Object target) {
        this.target = target;
    }

    /** The target view's own input connection, or null when the target is no View. */
    public Object createInputConnection(Object target, EditorInfo editorInfo) {
        // Uses the target passed as a parameter, not the stored field; anything that is not a
        // View, including null, gives null.
        return target instanceof View ? ((View) target).onCreateInputConnection(editorInfo) : null;
    }
}
