// Stand-in for androidx.recyclerview's ItemTouchHelper (not served as a jar here): drags a selected row after the finger and asks its callback to move it past the rows it crosses.
package androidx.recyclerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import java.util.ArrayList;

/**
 * Item touch helper. A caller selects a holder with select(holder, 2); the row then follows the finger
 * (translated while the list draws), and each time its centre enters another row the callback's
 * onMove is asked to move it there. On release the row slides back into its slot and the callback's
 * clearView(holder) clears it.
 */
public class ItemTouchHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnChildAttachStateChangeListener {

    /** The callback. */
    public final Callback mCallback;
    /** The list the helper is attached to. */
    public RecyclerView mRecyclerView;
    /** The item touch listener the helper adds to its list. */
    public final RecyclerView.OnItemTouchListener mOnItemTouchListener = new TouchListener();
    /** Running recover animations. */
    public final ArrayList<RecoverAnimation> mRecoverAnimations = new ArrayList<>();
    /** The row drawn over the others while dragged. */
    public View mOverdrawChild;
    public VelocityTracker mVelocityTracker;
    public ItemTouchHelperGestureListener mItemTouchHelperGestureListener;
    public GestureDetectorCompat mGestureDetector;
    /** Swipe escape velocity and its maximum. */
    public float mSwipeEscapeVelocity;
    public float mMaxSwipeVelocity;
    /** Horizontal and vertical distance moved since the drag started. */
    public float mDx;
    public float mDy;
    /** Touch slop. */
    public int mSlop;

    RecyclerView.ViewHolder selected;
    float initialX;
    float initialY;
    int startLeft;
    int startTop;

    public ItemTouchHelper(Callback callback) {
        this.mCallback = callback;
    }

    /** Selects holder for actionState 2 (drag); a null holder ends the drag. */
    public void select(RecyclerView.ViewHolder holder, int actionState) {
        RecyclerView.ViewHolder previous = selected;
        if (previous != null && previous != holder) {
            selected = null;
            mOverdrawChild = null;
            View view = previous.itemView;
            if (view.getTranslationX() != 0f || view.getTranslationY() != 0f) {
                RecoverAnimation recover = new RecoverAnimation(previous);
                mRecoverAnimations.add(recover);
                recover.mValueAnimator.start();
            } else {
                mCallback.clearView(previous);
            }
        }
        // Only drag (2) is taken up here; a swipe (1) selects nothing, while the library lets
        // swiped rows follow the finger too.
        if (holder != null && actionState == 2) {
            selected = holder;
            mOverdrawChild = holder.itemView;
            startLeft = holder.itemView.getLeft();
            startTop = holder.itemView.getTop();
            holder.itemView.bringToFront();
        }
        mCallback.onSelectedChanged(holder, holder == null ? 0 : actionState);
        if (mRecyclerView != null) {
            mRecyclerView.invalidate();
        }
    }

    /** Moves the selected row after the finger, keeping to the list's axis unless it is a grid. */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        RecyclerView.ViewHolder holder = selected;
        if (holder == null) {
            return;
        }
        boolean grid = parent.getLayoutManager() instanceof GridLayoutManager;
        boolean vertical = parent.getLayoutManager() == null || parent.getLayoutManager().vertical();
        View view = holder.itemView;
        // The axes come from the layout here, not from the callback's movement flags, which are
        // what limit a drag in the library.
        view.setTranslationX(grid || !vertical ? startLeft + mDx - view.getLeft() : 0f);
        view.setTranslationY(grid || vertical ? startTop + mDy - view.getTop() : 0f);
    }

    /** Asks the callback to move the selected row onto the row under its centre. */
    void moveIfNecessary() {
        RecyclerView.ViewHolder holder = selected;
        if (holder == null || mRecyclerView == null) {
            return;
        }
        View view = holder.itemView;
        boolean grid = mRecyclerView.getLayoutManager() instanceof GridLayoutManager;
        boolean vertical = mRecyclerView.getLayoutManager() == null || mRecyclerView.getLayoutManager().vertical();
        float centreX = (grid || !vertical ? startLeft + mDx : view.getLeft()) + view.getWidth() / 2f;
        float centreY = (grid || vertical ? startTop + mDy : view.getTop()) + view.getHeight() / 2f;
        for (RecyclerView.ViewHolder target : new ArrayList<>(mRecyclerView.holders)) {
            View other = target.itemView;
            if (target != holder && other.getVisibility() == View.VISIBLE
                    && centreX >= other.getLeft() && centreX < other.getRight()
                    && centreY >= other.getTop() && centreY < other.getBottom()) {
                // Here onMove's result is ignored, and there is no canDropOver check and no
                // onMoved call; the library asks canDropOver, picks the target by distance past a
                // move threshold, and calls onMoved when onMove returns true.
                mCallback.onMove(mRecyclerView, holder, target);
                return;
            }
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    /** A removed row can no longer be dragged. */
    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (selected != null && selected.itemView == view) {
            select(null, 0);
        }
    }

    final class TouchListener implements RecyclerView.OnItemTouchListener {

        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
            if (mGestureDetector != null) {
                mGestureDetector.onTouchEvent(event);
            }
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                initialX = event.getX();
                initialY = event.getY();
            }
            if (mVelocityTracker != null) {
                mVelocityTracker.addMovement(event);
            }
            return selected != null;
        }

        @Override
        public void onTouchEvent(RecyclerView view, MotionEvent event) {
            if (mGestureDetector != null) {
                mGestureDetector.onTouchEvent(event);
            }
            if (mVelocityTracker != null) {
                mVelocityTracker.addMovement(event);
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (selected != null) {
                        mDx = event.getX() - initialX;
                        mDy = event.getY() - initialY;
                        moveIfNecessary();
                        view.invalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    select(null, 0);
                    break;
                default:
                    break;
            }
        }
    }

    /** The callback: which moves a drag makes, and what happens to the rows. */
    public abstract static class Callback {

        /** Movement flags: swipe directions in bits 8..15 and 0..7 (idle), drag directions in bits 16..23. */
        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return ((swipeFlags | dragFlags) & 0xff) | ((swipeFlags & 0xff) << 8) | ((dragFlags & 0xff) << 16);
        }

        /** Moves the dragged row onto target's position; returns whether it moved. */
        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder dragged, RecyclerView.ViewHolder target);

        /** A row was selected for actionState (2 drag), or the selection ended (null, 0). */
        public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
        }

        /** The drag of holder is over: its row is put back in place. */
        public void clearView(RecyclerView.ViewHolder holder) {
            holder.itemView.setTranslationX(0f);
            holder.itemView.setTranslationY(0f);
        }
    }

    /** Gesture listener of the helper; mShouldReactToLongPress: whether it still reacts to long presses. */
    public class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * This listener has no onLongPress, so a long press starts no drag here; the library's
         * listener starts one when the callback enables long-press drag.
         */
        public boolean mShouldReactToLongPress = true;
    }

    /** Recover animation: slides a released row (mViewHolder) back into its slot with mValueAnimator, then clears it. */
    public final class RecoverAnimation implements ValueAnimator.AnimatorUpdateListener {

        public final RecyclerView.ViewHolder mViewHolder;
        public final ValueAnimator mValueAnimator;
        final float fromX;
        final float fromY;

        RecoverAnimation(RecyclerView.ViewHolder holder) {
            this.mViewHolder = holder;
            this.fromX = holder.itemView.getTranslationX();
            this.fromY = holder.itemView.getTranslationY();
            this.mValueAnimator = ValueAnimator.ofFloat(1f, 0f);
            // 150 ms here; the library takes the callback's getAnimationDuration, 200 ms by
            // default for a drag.
            mValueAnimator.setDuration(150);
            mValueAnimator.addUpdateListener(this);
            mValueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mRecoverAnimations.remove(RecoverAnimation.this)) {
                        mCallback.clearView(mViewHolder);
                    }
                }
            });
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float fraction = (Float) animation.getAnimatedValue();
            mViewHolder.itemView.setTranslationX(fromX * fraction);
            mViewHolder.itemView.setTranslationY(fromY * fraction);
        }
    }
}
