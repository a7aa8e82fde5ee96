/*
 * A grid layout manager that refines failed focus searches. After the base class finds a view, the
 * focused position is shifted by one cell or by a whole span. The shifted item is returned only if
 * it stays inside the grid; otherwise the focused item is returned again.
 */
package ru.telrotor.screentwoauto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid layout manager that moves focus to the neighbouring cell when the focus search fails.
 */
public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {

    public GridLayoutManager() {
        super(5);
    }


    public GridLayoutManager(int spanCount) {
        super(1, spanCount);
    }

    public GridLayoutManager(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        View nextView = super.onFocusSearchFailed(focused, direction, recycler, state);
        // No fallback is tried when the base search finds nothing.
        if (nextView == null) return null;
        int focusPos = getPosition(getFocusedChild());
        int spanCount = mSpanCount;
        int change = 0;
        // Vertical orientation
        if (mOrientation == 1) {
            // Vertical grids move between rows with ±spanCount and between columns with ±1. Other
            // directions, such as FOCUS_FORWARD, leave change at 0.
            switch (direction) {
                case View.FOCUS_UP:
                    change = -spanCount;
                    break;
                case View.FOCUS_DOWN:
                    change = spanCount;
                    break;
                case View.FOCUS_LEFT:
                    change = -1;
                    break;
                case View.FOCUS_RIGHT:
                    change = 1;
                    break;
            }
            // Horizontal orientation
        } else if (mOrientation == 0) {
            // Horizontal grids swap the two axes.
            switch (direction) {
                case View.FOCUS_UP:
                    change = -1;
                    break;
                case View.FOCUS_DOWN:
                    change = 1;
                    break;
                case View.FOCUS_LEFT:
                    change = -spanCount;
                    break;
                case View.FOCUS_RIGHT:
                    change = spanCount;
                    break;
            }
        }

        // Check whether the move leaves the grid
        boolean isBadMove = false;
        // A single step must stay within the span. With 4 spans, position 7 is at index 3, and
        // moving right gives 4, so focus stays at 7.
        if (Math.abs(change) == 1) {
            int bias = (focusPos % spanCount) + change;
            if (bias < 0 || bias >= spanCount) {
                isBadMove = true;
            }
        } else {
            // A whole-span step needs a target that is non-negative and laid out. Position 2
            // moving up by 4 gives -2, so it is refused. A change of 0 also lands here and returns
            // the focused item.
            int bias = focusPos + change;
            if (bias < 0 || findViewByPosition(bias) == null) {
                isBadMove = true;
            }
        }

        // If bad move then return focus back,
        // or return item to new position
        return findViewByPosition(!isBadMove ? focusPos + change : focusPos);
    }
}
