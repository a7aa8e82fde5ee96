// Stand-in for androidx.appcompat's SwitchCompat (not served as a jar here): the platform Switch.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/** A two-state switch, inflatable from layouts. */
public class SwitchCompat extends Switch {
    /**
     * Lacks the library's context-only constructor.
     */
    public SwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
