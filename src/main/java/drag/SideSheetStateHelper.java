/*
 * Animates a view's left edge with an OverScroller. settleTo starts a horizontal scroll from the
 * current left to the target, and the caller then keeps calling continueSettling, which moves the
 * view to the scroller's position, until it returns false.
 */
package drag;

import android.view.View;
import android.widget.OverScroller;

/**
 * Slides a side sheet horizontally to a target left edge, one step per continueSettling call.
 */
public final class SideSheetStateHelper {

    public final View sheet;
    public final OverScroller scroller;

    public SideSheetStateHelper(View sheet) {
        this.sheet = sheet;
        this.scroller = new OverScroller(sheet.getContext());
    }

    /** Starts the slide; false when the sheet is already there. */
    public boolean settleTo(int left) {
        int dx = left - sheet.getLeft();
        if (dx == 0) {
            return false;
        }
        // Only x moves, over 250 ms; for example from left 0 to target -300 gives dx -300.
        scroller.startScroll(sheet.getLeft(), 0, dx, 0, 250);
        return true;
    }

    /** Moves the sheet to the slide's current position; true while more of the slide remains. */
    public boolean continueSettling(boolean deferCallbacks) {
        boolean more = scroller.computeScrollOffset();
        // offsetLeftAndRight takes a delta, so the gap between the scroller's x and the current
        // left is passed.
        sheet.offsetLeftAndRight(scroller.getCurrX() - sheet.getLeft());
        return more && !scroller.isFinished();
    }
}
