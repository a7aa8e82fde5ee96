/*
 * Starts dragging a favorites row as soon as a finger touches its handle, by driving the
 * ItemTouchHelper of the owning SortAppsFragment directly. It builds movement flags from the kind
 * of layout manager and turns relative start/end bits into left/right for the layout direction. It
 * then checks that dragging is enabled and that the row belongs to the helper's RecyclerView. If
 * both hold, it resets the helper's tracking state and selects the holder for dragging.
 */
package app.favorites;

import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class DragStartTouchListener implements View.OnTouchListener {

    public final FavoriteAppsAdapter adapter;
    public final FavoriteAppsAdapter.AppViewHolder holder;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        FavoriteAppsAdapter adapter = this.adapter;
        // Only ACTION_DOWN starts a drag; moves and ups pass through untouched.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The adapter's drag host must be a SortAppsFragment, or this cast throws.
            ItemTouchHelper touchHelper = ((SortAppsFragment) adapter.dragHost).touchHelper;
            RecyclerView.ViewHolder holder = this.holder;
            RecyclerView recyclerView = touchHelper.mRecyclerView;
            int swipeFlags;
            int dragFlags;
            // A grid allows dragging in all four directions (15 = up, down, left and right bits)
            // and no swipe. A list allows dragging up and down (3) and swiping start and end (48).
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = 15;
                swipeFlags = 0;
            } else {
                dragFlags = 3;
                swipeFlags = 48;
            }
            int movementFlags = ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
            int relevantDir = ViewCompat.Api17Impl.getLayoutDirection(recyclerView);
            // Turn relative (start/end) direction flags into absolute ones for the layout direction.
            int dirFlags = movementFlags & 0x303030;
            if (dirFlags != 0) {
                int dragFlags2 = movementFlags & ~dirFlags;
                int convertedFlags;
                // Left-to-right (direction 0): shifting by 2 moves START (16) to LEFT (4) and END
                // (32) to RIGHT (8). Right-to-left: shifting by 1 gives 8 and 16. The 8 is outside
                // the mask and is kept as RIGHT, while the 16 is shifted by 2 more to LEFT (4). So
                // START becomes RIGHT and END becomes LEFT.
                if (relevantDir == 0) {
                    convertedFlags = dirFlags >> 2;
                } else {
                    int dragFlags3 = dirFlags >> 1;
                    dragFlags2 |= ~0x303030 & dragFlags3;
                    convertedFlags = (dragFlags3 & 0x303030) >> 2;
                }
                movementFlags = dragFlags2 | convertedFlags;
            }
            // The drag flags sit in bits 16 to 23 of the movement flags; if they are zero, no drag
            // is started.
            if (((movementFlags & 0xff0000) == 0 ? 0 : 1) == 0) {
                Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
            } else if (holder.itemView.getParent() != touchHelper.mRecyclerView) {
                Log.e("ItemTouchHelper", "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
            } else {
                // The old VelocityTracker is recycled before a fresh one is obtained, and the
                // accumulated offsets are zeroed, so the new drag starts from the touch point.
                VelocityTracker velocityTracker = touchHelper.mVelocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }
                touchHelper.mVelocityTracker = VelocityTracker.obtain();
                touchHelper.mDx = 0.0F;
                touchHelper.mDy = 0.0F;
                // 2 is ItemTouchHelper's drag action state.
                touchHelper.select(holder, 2);
            }
        }
        // Returning false leaves the event unconsumed, so other handlers still receive it.
        return false;
    }

    public DragStartTouchListener(FavoriteAppsAdapter adapter, FavoriteAppsAdapter.AppViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
