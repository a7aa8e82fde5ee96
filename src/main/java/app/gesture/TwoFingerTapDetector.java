/*
 * Holds the per-pointer down positions and the callback for recognising a two-finger tap; it has
 * no event handling of its own.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.HashMap;

/**
 * State of a two-finger tap: where each finger went down, keyed by pointer id, and who hears of
 * the tap. The touch listener feeds the events.
 */
public class TwoFingerTapDetector {
    /** Hears of a two-finger tap. */
    public interface Callback {
    }

    public final HashMap<Integer, MotionEvent.PointerCoords> pointers = new HashMap<>();
    /**
     * The scaled touch slop is in pixels for this screen's density, read once at construction.
     */
    public final int touchSlop;
    public Callback callback;

    public TwoFingerTapDetector(Context context, Callback callback) {
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.callback = callback;
    }
}
