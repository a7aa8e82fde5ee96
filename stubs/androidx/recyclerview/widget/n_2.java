// Stand-in for androidx.recyclerview's item touch helper (not served as a jar here): drags a selected row after the finger and asks its callback to move it past the rows it crosses.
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
 * Item touch helper. A caller selects a holder with r(holder, 2); the row then follows the finger
 * (translated while the list draws), and each time its centre enters another row the callback's
 * onMove is asked to move it there. On release the row slides back into its slot and the callback's
 * a(holder) clears it.
 */
public class n_2 extends RecyclerView.l_2 implements RecyclerView.o_2 {

    /** The callback. */
    public final d_2 m;
    /** The list the helper is attached to. */
    public RecyclerView r;
    /** The item touch listener the helper adds to its list. */
    public final RecyclerView.q_2 z = new TouchListener();
    /** Running recover animations. */
    public final ArrayList<f_2> p = new ArrayList<>();
    /** The row drawn over the others while dragged. */
    public View w;
    public VelocityTracker t;
    public e_2 y;
    public GestureDetectorCompat x;
    /** Swipe escape velocity and its maximum. */
    public float f;
    public float g;
    /** Horizontal and vertical distance moved since the drag started. */
    public float i;
    public float h_3;
    /** Touch slop. */
    public int q;

    RecyclerView.c0_2 selected;
    float initialX;
    float initialY;
    int startLeft;
    int startTop;

    public n_2(d_2 callback) {
        this.m = callback;
    }

    /** Selects holder for actionState 2 (drag); a null holder ends the drag. */
    public void r(RecyclerView.c0_2 holder, int actionState) {
        RecyclerView.c0_2 previous = selected;
        if (previous != null && previous != holder) {
            selected = null;
            w = null;
            View view = previous.a;
            if (view.getTranslationX() != 0f || view.getTranslationY() != 0f) {
                f_2 recover = new f_2(previous);
                p.add(recover);
                recover.g.start();
            } else {
                m.a(previous);
            }
        }
        if (holder != null && actionState == 2) {
            selected = holder;
            w = holder.a;
            startLeft = holder.a.getLeft();
            startTop = holder.a.getTop();
            holder.a.bringToFront();
        }
        m.onSelectedChanged(holder, holder == null ? 0 : actionState);
        if (r != null) {
            r.invalidate();
        }
    }

    /** Moves the selected row after the finger, keeping to the list's axis unless it is a grid. */
    @Override
    public void a(Canvas canvas, RecyclerView parent) {
        RecyclerView.c0_2 holder = selected;
        if (holder == null) {
            return;
        }
        boolean grid = parent.getLayoutManager() instanceof GridLayoutManager;
        boolean vertical = parent.getLayoutManager() == null || parent.getLayoutManager().vertical();
        View view = holder.a;
        view.setTranslationX(grid || !vertical ? startLeft + i - view.getLeft() : 0f);
        view.setTranslationY(grid || vertical ? startTop + h_3 - view.getTop() : 0f);
    }

    /** Asks the callback to move the selected row onto the row under its centre. */
    void moveIfNecessary() {
        RecyclerView.c0_2 holder = selected;
        if (holder == null || r == null) {
            return;
        }
        View view = holder.a;
        boolean grid = r.getLayoutManager() instanceof GridLayoutManager;
        boolean vertical = r.getLayoutManager() == null || r.getLayoutManager().vertical();
        float centreX = (grid || !vertical ? startLeft + i : view.getLeft()) + view.getWidth() / 2f;
        float centreY = (grid || vertical ? startTop + h_3 : view.getTop()) + view.getHeight() / 2f;
        for (RecyclerView.c0_2 target : new ArrayList<>(r.holders)) {
            View other = target.a;
            if (target != holder && other.getVisibility() == View.VISIBLE
                    && centreX >= other.getLeft() && centreX < other.getRight()
                    && centreY >= other.getTop() && centreY < other.getBottom()) {
                m.onMove(r, holder, target);
                return;
            }
        }
    }

    @Override
    public void a(View view) {
    }

    /** A removed row can no longer be dragged. */
    @Override
    public void b(View view) {
        if (selected != null && selected.a == view) {
            r(null, 0);
        }
    }

    final class TouchListener implements RecyclerView.q_2 {

        @Override
        public boolean a(RecyclerView view, MotionEvent event) {
            if (x != null) {
                x.onTouchEvent(event);
            }
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                initialX = event.getX();
                initialY = event.getY();
            }
            if (t != null) {
                t.addMovement(event);
            }
            return selected != null;
        }

        @Override
        public void b(RecyclerView view, MotionEvent event) {
            if (x != null) {
                x.onTouchEvent(event);
            }
            if (t != null) {
                t.addMovement(event);
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (selected != null) {
                        i = event.getX() - initialX;
                        h_3 = event.getY() - initialY;
                        moveIfNecessary();
                        view.invalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    r(null, 0);
                    break;
                default:
                    break;
            }
        }
    }

    /** The callback: which moves a drag makes, and what happens to the rows. */
    public abstract static class d_2 {

        /** Movement flags: swipe directions in bits 8..15 and 0..7 (idle), drag directions in bits 16..23. */
        public static int c(int dragFlags, int swipeFlags) {
            return ((swipeFlags | dragFlags) & 0xff) | ((swipeFlags & 0xff) << 8) | ((dragFlags & 0xff) << 16);
        }

        /** Moves the dragged row onto target's position; returns whether it moved. */
        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.c0_2 dragged, RecyclerView.c0_2 target);

        /** A row was selected for actionState (2 drag), or the selection ended (null, 0). */
        public void onSelectedChanged(RecyclerView.c0_2 holder, int actionState) {
        }

        /** The drag of holder is over: its row is put back in place. */
        public void a(RecyclerView.c0_2 holder) {
            holder.a.setTranslationX(0f);
            holder.a.setTranslationY(0f);
        }
    }

    /** Gesture listener of the helper; a: whether it still reacts to long presses. */
    public class e_2 extends GestureDetector.SimpleOnGestureListener {

        public boolean a = true;
    }

    /** Recover animation: slides a released row (e) back into its slot with g, then clears it. */
    public final class f_2 implements ValueAnimator.AnimatorUpdateListener {

        public final RecyclerView.c0_2 e;
        public final ValueAnimator g;
        final float fromX;
        final float fromY;

        f_2(RecyclerView.c0_2 holder) {
            this.e = holder;
            this.fromX = holder.a.getTranslationX();
            this.fromY = holder.a.getTranslationY();
            this.g = ValueAnimator.ofFloat(1f, 0f);
            g.setDuration(150);
            g.addUpdateListener(this);
            g.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (p.remove(f_2.this)) {
                        m.a(e);
                    }
                }
            });
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float fraction = (Float) animation.getAnimatedValue();
            e.a.setTranslationX(fromX * fraction);
            e.a.setTranslationY(fromY * fraction);
        }
    }
}
