// Stand-in for androidx.appcompat's AppCompatSeekBar (not served as a jar here): the platform SeekBar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** A seek bar, inflatable from layouts. */
public class AppCompatSeekBar extends SeekBar {
    /**
     * Lacks the library's context-only constructor.
     */
    public AppCompatSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
