/*
 * Drives the floating touch button. A single DragListener, exposed as touchListener, turns raw
 * touch events into drags, single taps and double taps, and runAction maps a stored action number
 * to a controller command or toggles the toolbar. receiver, button and container are never
 * assigned in this class, so they must be set before the first touch, since setPosition and
 * runAction read them without checks. A single tap is deferred on the main-thread handler for the
 * double-tap timeout, so a second tap can still replace it.
 */
package floating;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.clans.fab.FloatingActionButton;

import app.control.ScreenController;
import app.util.PrefsStore;
import ru.telrotor.screentwoauto.handlers.helpers.broadcast.LauncherReceiver;

/**
 * The floating touch button over the mirror: it is dragged inside its container (the position is
 * saved as floatX/floatY), and a tap or a double tap runs the action chosen in the touch button
 * settings (1 back, 2 launcher panel, 3 the chosen app, 4 quick access toolbar) through the
 * receiver's controller.
 */
public final class FloatingButtonHelper {
    public final PrefsStore prefs;
    /**
     * Not set here; must be assigned before any touch reaches touchListener.
     */
    public LauncherReceiver receiver;
    public FloatingActionButton button;
    public View container;
    /**
     * One listener instance holds the drag and tap state, so it serves only one button at a time.
     */
    public final View.OnTouchListener touchListener = new DragListener();
    /**
     * Main-looper handler: the deferred single tap runs on the UI thread, and removeCallbacks on
     * this same handler cancels it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public FloatingButtonHelper(PrefsStore prefs) {
        this.prefs = prefs;
    }

    /**
     * Keeps the whole button inside the container.
     */
    public final void setPosition(float x, float y) {
        // Zero when the button is larger than the container. Example: container 1000 wide, button
        // 100, x 950 gives maxX 900 so X becomes 900, and x -20 becomes 0.
        float maxX = Math.max(0, container.getWidth() - button.getWidth());
        float maxY = Math.max(0, container.getHeight() - button.getHeight());
        button.setX(Math.max(0, Math.min(x, maxX)));
        button.setY(Math.max(0, Math.min(y, maxY)));
    }

    /**
     * Runs the action stored under assignKey; appKey names the app for action 3.
     */
    public final void runAction(String assignKey, int defaultAction, String appKey) {
        // The cast expects the receiver's controller to be a ScreenController; any other type
        // throws ClassCastException.
        ScreenController controller = (ScreenController) receiver.controller;
        // prefs.getInt takes the default first and the key second; a number other than 1 to 4
        // matches no case and nothing happens.
        switch (prefs.getInt(defaultAction, assignKey)) {
            case 1:
                controller.handleCommand("BACK");
                break;
            case 2:
                controller.handleCommand("LAUNCHER");
                break;
            case 3:
                // An empty package name, also the default when no app was chosen, skips the
                // command.
                String packageName = prefs.getString(appKey, "");
                if (!packageName.isEmpty()) {
                    controller.handleCommand(packageName);
                }
                break;
            case 4:
                // Reads the static binding set by the car screen, so this action needs a screen to
                // have set it.
                View toolbar = ScreenController.binding.staticPanelList;
                // Toggles between VISIBLE and GONE; an INVISIBLE toolbar also becomes visible.
                toolbar.setVisibility(toolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /**
     * A move past the touch slop drags; a release without one taps. A second tap within the
     * double-tap timeout replaces the pending single tap.
     */
    public final class DragListener implements View.OnTouchListener, Runnable {
        public float downX;
        public float downY;
        public float startX;
        public float startY;
        public boolean dragging;
        public long lastTap;

        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates track the finger, because the button itself moves
                    // during a drag and view-relative coordinates would shift with it.
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = view.getX();
                    startY = view.getY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // Squared distances avoid a square root: with a slop of 8 px a move of (5, 6)
                    // gives 61 < 64 and stays a tap, while (6, 6) gives 72 and starts a drag.
                    int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                    // Once dragging has started, every move follows the finger, even after it
                    // returns within the slop.
                    if (dragging || dx * dx + dy * dy > slop * slop) {
                        dragging = true;
                        setPosition(startX + dx, startY + dy);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (dragging) {
                        // While "bias_touch_button" is on, the button keeps to the nearest side edge.
                        if (prefs.getBoolean("bias_touch_button", true)) {
                            // Snaps to x 0 when the button's centre is left of the container's
                            // middle, else to the container width, which setPosition clamps to
                            // width minus button width; e.g. container 1000, button 100 at x 380
                            // gives 860 < 1000, so x becomes 0.
                            setPosition(view.getX() * 2 + view.getWidth() < container.getWidth() ? 0 : container.getWidth(), view.getY());
                        }
                        // Saved after any snap, so the stored position is the clamped one.
                        prefs.preferences.edit().putFloat("floatX", view.getX()).putFloat("floatY", view.getY()).apply();
                    } else if (event.getEventTime() - lastTap < ViewConfiguration.getDoubleTapTimeout()) {
                        handler.removeCallbacks(this);
                        // Cleared so a third quick tap starts a new single tap rather than pairing
                        // again.
                        lastTap = 0;
                        runAction("two_touch_assign", 2, "two_touch_select_app");
                    } else {
                        // First tap: record its time and defer the single action by the timeout so
                        // a second tap can still cancel it.
                        lastTap = event.getEventTime();
                        handler.postDelayed(this, ViewConfiguration.getDoubleTapTimeout());
                    }
                    return true;
                default:
                    return true;
            }
        }

        @Override
        public final void run() {
            // Cleared so a tap after this action has run is not paired with the one that triggered
            // it.
            lastTap = 0;
            runAction("one_touch_assign", 1, "one_touch_select_app");
        }
    }
}
