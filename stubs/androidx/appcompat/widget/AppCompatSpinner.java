// Stand-in for androidx.appcompat's AppCompatSpinner (not served as a jar here): the platform Spinner.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/** A drop-down spinner, inflatable from layouts. */
public class AppCompatSpinner extends Spinner {
    /**
     * Lacks the library's context-only constructor.
     */
    public AppCompatSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
