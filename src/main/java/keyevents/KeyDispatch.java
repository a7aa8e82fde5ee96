package keyevents;

import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

/**
 * Key dispatch for a window callback whose own dispatch is reached through a SuperDispatcher.
 */
public final class KeyDispatch {
    /** The platform's plain dispatch of the owner of a window. */
    public interface SuperDispatcher {
        boolean superDispatchKeyEvent(KeyEvent event);
    }

    /**
     * The platform dispatch gets the event first; an event it leaves unhandled goes to the root
     * view's own key callbacks (onKeyDown/onKeyUp).
     */
    public static boolean dispatchKeyEvent(SuperDispatcher dispatcher, View root, Window.Callback callback, KeyEvent event) {
        if (dispatcher == null) {
            return false;
        }
        if (dispatcher.superDispatchKeyEvent(event)) {
            return true;
        }
        return root != null && event.dispatch(root, root.getKeyDispatcherState(), callback);
    }
}
