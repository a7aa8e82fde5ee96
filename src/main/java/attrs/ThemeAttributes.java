/*
 * A single static lookup of a boolean from a context's theme.
 */
package attrs;

import android.content.Context;
import android.util.TypedValue;

/** Reads attributes of a context's theme. */
public final class ThemeAttributes {
    /** The theme's boolean for attr, or defaultValue when the theme has no boolean there. */
    public static boolean getBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, references are followed to the final value. A value of any other
        // type, such as a colour, returns the default rather than being read as a boolean.
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            // Any nonzero data counts as true.
            return value.data != 0;
        }
        return defaultValue;
    }
}
