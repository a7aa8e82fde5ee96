// Stand-in for androidx.core's GestureDetectorCompat (not served as a jar here): wraps the platform GestureDetector.
package androidx.core.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/** Gesture detector built around a listener. */
public final class GestureDetectorCompat {

    public final GestureDetector mDetector;

    /**
     * Lacks the library's Handler constructor and listener setters.
     */
    public GestureDetectorCompat(Context context, GestureDetector.OnGestureListener listener) {
        this.mDetector = new GestureDetector(context, listener);
    }

    /** Feeds a touch event; returns whether a gesture consumed it. */
    public boolean onTouchEvent(MotionEvent event) {
        return mDetector.onTouchEvent(event);
    }
}
