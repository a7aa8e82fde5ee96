/*
 * Gives the car screen's touch listeners a common base that ignores its context and, by returning
 * false, leaves every event unconsumed.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Base of the car screen's touch listeners; subclasses do the work after calling onTouch.
 */
public class BaseTouchListener implements View.OnTouchListener {
    public BaseTouchListener(Context context) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
