// Stand-in for androidx.core's gesture detector compat (not served as a jar here): wraps the platform GestureDetector.
package t0;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/** Gesture detector built around a listener. */
public final class e_2 {

    public final GestureDetector b;

    public e_2(Context context, GestureDetector.OnGestureListener listener) {
        this.b = new GestureDetector(context, listener);
    }

    /** Feeds a touch event; returns whether a gesture consumed it. */
    public boolean a(MotionEvent event) {
        return b.onTouchEvent(event);
    }
}
