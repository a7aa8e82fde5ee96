// Stand-in for androidx.recyclerview's RecyclerView (not served as a jar here): builds one holder per adapter item, lays the item views out as a list or grid, scrolls by touch and feeds item touch listeners.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A scrolling list that creates and binds a holder for every adapter item and places the item views
 * with its layout manager (one column or row, or a grid of spans).
 */
public class RecyclerView extends ViewGroup {

    /** Item touch listeners, asked in order whether they take a gesture. */
    public final ArrayList<q_2> s = new ArrayList<>();
    /** The item touch listener that took the current gesture, or null. */
    public q_2 t;
    /** Child attach listeners, created on first use. */
    public ArrayList<o_2> E;

    final ArrayList<l_2> decorations = new ArrayList<>();
    /** Holders in adapter position order. */
    final ArrayList<c0_2> holders = new ArrayList<>();
    e_2 adapter;
    m_2 layout;
    DefaultItemAnimator itemAnimator;
    boolean dataChanged;
    int[] lefts = new int[0];
    int[] tops = new int[0];
    int contentWidth;
    int contentHeight;
    float lastX;
    float lastY;
    boolean scrolling;
    final int touchSlop;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(e_2 adapter) {
        if (this.adapter != null) {
            this.adapter.a.observers.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.a.observers.add(this);
        }
        clearHolders();
        dataChanged = true;
        requestLayout();
    }

    public void setLayoutManager(m_2 layoutManager) {
        if (layoutManager != null) {
            layoutManager.recyclerView = this;
        }
        this.layout = layoutManager;
        // Item views carry the old manager's layout params, so they are created again.
        clearHolders();
        dataChanged = true;
        requestLayout();
    }

    public m_2 getLayoutManager() {
        return layout;
    }

    /** A size hint; this list measures itself the same either way. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setItemAnimator(DefaultItemAnimator animator) {
        this.itemAnimator = animator;
    }

    /** Adds an item decoration. */
    public void g(l_2 decoration) {
        decorations.add(decoration);
        invalidate();
    }

    /** Removes an item decoration. */
    public void b0(l_2 decoration) {
        decorations.remove(decoration);
        invalidate();
    }

    /** The holder whose item view is the given child, or null. */
    c0_2 holderFor(View child) {
        for (c0_2 holder : holders) {
            if (holder.a == child) {
                return holder;
            }
        }
        return null;
    }

    void clearHolders() {
        for (c0_2 holder : holders) {
            holder.position = -1;
            detachItem(holder.a, false);
        }
        holders.clear();
    }

    void attachItem(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (!checkLayoutParams(lp)) {
            lp = lp == null ? generateDefaultLayoutParams() : generateLayoutParams(lp);
        }
        addViewInLayout(view, -1, lp, true);
        if (E != null) {
            for (o_2 listener : new ArrayList<>(E)) {
                listener.a(view);
            }
        }
    }

    void detachItem(View view, boolean outsideLayout) {
        if (outsideLayout) {
            removeView(view);
        } else {
            removeViewInLayout(view);
        }
        if (E != null) {
            for (o_2 listener : new ArrayList<>(E)) {
                listener.b(view);
            }
        }
    }

    /** Creates holders for new positions, drops surplus ones and binds every position. */
    void populate() {
        dataChanged = false;
        int count = adapter == null ? 0 : adapter.a();
        while (holders.size() > count) {
            c0_2 holder = holders.remove(holders.size() - 1);
            holder.position = -1;
            detachItem(holder.a, false);
        }
        for (int i = 0; i < count; i++) {
            c0_2 holder;
            boolean created = i >= holders.size();
            if (created) {
                holder = adapter.g(this, 0);
                holders.add(holder);
                attachItem(holder.a);
            } else {
                holder = holders.get(i);
            }
            holder.position = i;
            adapter.f(holder, i);
            if (created && itemAnimator != null) {
                itemAnimator.animateAdd(holder.a);
            }
        }
    }

    void onChanged() {
        dataChanged = true;
        requestLayout();
        invalidate();
    }

    void onItemRemoved(int position) {
        if (position >= 0 && position < holders.size()) {
            c0_2 holder = holders.remove(position);
            holder.position = -1;
            detachItem(holder.a, true);
            renumber();
        }
    }

    void onItemMoved(int from, int to) {
        if (from >= 0 && from < holders.size() && to >= 0 && to < holders.size()) {
            holders.add(to, holders.remove(from));
            renumber();
        }
    }

    void renumber() {
        for (int i = 0; i < holders.size(); i++) {
            holders.get(i).position = i;
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int widthMode = MeasureSpec.getMode(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        int width = widthMode == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(widthSpec);
        int height = heightMode == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(heightSpec);
        // Adapters read the list's measured size while they create holders.
        setMeasuredDimension(width, height);
        if (dataChanged) {
            populate();
        }
        if (layout == null) {
            return;
        }
        boolean vertical = layout.vertical();
        int spans = Math.max(1, layout.spans());
        int crossMode = vertical ? widthMode : heightMode;
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int cell = Math.max(0, (vertical ? width : height) - crossPadding) / spans;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, crossMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY);
        int freeSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int n = holders.size();
        if (lefts.length < n) {
            lefts = new int[n];
            tops = new int[n];
        }
        int lineStart = 0;
        int lineSize = 0;
        int crossExtent = 0;
        for (int i = 0; i < n; i++) {
            View child = holders.get(i).a;
            int span = i % spans;
            if (span == 0 && i > 0) {
                lineStart += lineSize;
                lineSize = 0;
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            MarginLayoutParams m = lp instanceof MarginLayoutParams ? (MarginLayoutParams) lp : new MarginLayoutParams(lp);
            int horizontalMargins = m.leftMargin + m.rightMargin;
            int verticalMargins = m.topMargin + m.bottomMargin;
            if (vertical) {
                child.measure(getChildMeasureSpec(cellSpec, horizontalMargins, lp.width), getChildMeasureSpec(freeSpec, verticalMargins, lp.height));
            } else {
                child.measure(getChildMeasureSpec(freeSpec, horizontalMargins, lp.width), getChildMeasureSpec(cellSpec, verticalMargins, lp.height));
            }
            int w = child.getMeasuredWidth() + horizontalMargins;
            int h = child.getMeasuredHeight() + verticalMargins;
            if (vertical) {
                lefts[i] = getPaddingLeft() + span * cell + m.leftMargin;
                tops[i] = getPaddingTop() + lineStart + m.topMargin;
                lineSize = Math.max(lineSize, h);
                crossExtent = Math.max(crossExtent, span * cell + w);
            } else {
                lefts[i] = getPaddingLeft() + lineStart + m.leftMargin;
                tops[i] = getPaddingTop() + span * cell + m.topMargin;
                lineSize = Math.max(lineSize, w);
                crossExtent = Math.max(crossExtent, span * cell + h);
            }
        }
        int mainExtent = lineStart + lineSize;
        contentWidth = (vertical ? crossExtent : mainExtent) + getPaddingLeft() + getPaddingRight();
        contentHeight = (vertical ? mainExtent : crossExtent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(contentWidth, widthSpec), resolveSize(contentHeight, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < holders.size() && i < lefts.length; i++) {
            View child = holders.get(i).a;
            child.layout(lefts[i], tops[i], lefts[i] + child.getMeasuredWidth(), tops[i] + child.getMeasuredHeight());
        }
        scrollBy(0, 0);
    }

    @Override
    public void scrollTo(int x, int y) {
        int maxX = Math.max(0, contentWidth - getWidth());
        int maxY = Math.max(0, contentHeight - getHeight());
        super.scrollTo(Math.max(0, Math.min(x, maxX)), Math.max(0, Math.min(y, maxY)));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (l_2 decoration : decorations) {
            decoration.a(canvas, this);
        }
        super.dispatchDraw(canvas);
    }

    /** Gives the event to the item touch listener that holds the gesture, or finds one that takes it. */
    boolean dispatchToItemTouchListeners(MotionEvent event, boolean intercepting) {
        int action = event.getActionMasked();
        if (t != null && !intercepting) {
            q_2 listener = t;
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                t = null;
            }
            listener.b(this, event);
            return true;
        }
        for (q_2 listener : new ArrayList<>(s)) {
            if (listener.a(this, event) && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                t = listener;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            t = null;
            scrolling = false;
            lastX = event.getX();
            lastY = event.getY();
        }
        if (dispatchToItemTouchListeners(event, true)) {
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE && layout != null) {
            float delta = layout.vertical() ? event.getY() - lastY : event.getX() - lastX;
            if (Math.abs(delta) > touchSlop) {
                scrolling = true;
                lastX = event.getX();
                lastY = event.getY();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dispatchToItemTouchListeners(event, false)) {
            return true;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        } else if (action == MotionEvent.ACTION_MOVE && layout != null) {
            boolean vertical = layout.vertical();
            float delta = vertical ? lastY - event.getY() : lastX - event.getX();
            if (!scrolling && Math.abs(delta) > touchSlop) {
                scrolling = true;
            }
            if (scrolling) {
                scrollBy(vertical ? 0 : (int) delta, vertical ? (int) delta : 0);
                lastX = event.getX();
                lastY = event.getY();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scrolling = false;
        }
        return true;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View found = super.focusSearch(focused, direction);
        if (layout != null && (found == null || !isDescendant(found))) {
            View child = focused;
            while (child != null && child.getParent() != this) {
                child = child.getParent() instanceof View ? (View) child.getParent() : null;
            }
            if (child != null) {
                View next = layout.a0(child, direction, new t_2(), new y_2());
                if (next != null) {
                    return next;
                }
            }
        }
        return found;
    }

    boolean isDescendant(View view) {
        for (Object parent = view.getParent(); parent != null; parent = ((android.view.ViewParent) parent).getParent()) {
            if (parent == this) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return layout != null ? layout.generateLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return layout != null ? layout.generateLayoutParams(getContext(), attrs) : new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return layout != null ? layout.generateLayoutParams(p) : new LayoutParams(p);
    }

    /** Layout params of an item view. */
    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) source;
                setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            }
        }
    }

    /** The adapter: creates (g), binds (f) and counts (a) the items; a notifies the lists showing it. */
    public abstract static class e_2 {

        public final f_2 a = new f_2();

        public abstract c0_2 g(RecyclerView parent, int viewType);

        public abstract void f(c0_2 holder, int position);

        public abstract int a();

        /** Every item may have changed: the lists rebind all positions. */
        public final void d() {
            a.a();
        }

        public final void notifyDataSetChanged() {
            a.a();
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            a.c(fromPosition, toPosition);
        }
    }

    /** The lists an adapter is set on, told of its changes. */
    public static final class f_2 {

        final ArrayList<RecyclerView> observers = new ArrayList<>();

        /** Data set changed. */
        public void a() {
            for (RecyclerView view : new ArrayList<>(observers)) {
                view.onChanged();
            }
        }

        /** The item at position was removed. */
        public void d(int position) {
            for (RecyclerView view : new ArrayList<>(observers)) {
                view.onItemRemoved(position);
            }
        }

        /** The item at from moved to to. */
        public void c(int from, int to) {
            for (RecyclerView view : new ArrayList<>(observers)) {
                view.onItemMoved(from, to);
            }
        }
    }

    /** Typed adapter form, with the named hooks. */
    public abstract static class Adapter<VH extends ViewHolder> extends e_2 {

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        @Override
        public final c0_2 g(RecyclerView parent, int viewType) {
            return onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public final void f(c0_2 holder, int position) {
            onBindViewHolder((VH) holder, position);
        }

        @Override
        public final int a() {
            return getItemCount();
        }
    }

    /** Holds an item view (a) and knows its current adapter position (f()). */
    public abstract static class c0_2 {

        public final View a;
        int position = -1;

        public c0_2(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.a = itemView;
        }

        /** The adapter position, or -1 once the item is removed. */
        public final int f() {
            return position;
        }
    }

    /** Typed holder form with the itemView field. */
    public abstract static class ViewHolder extends c0_2 {

        public final View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    /** The layout manager: how items are arranged, and where focus goes at the edge of the focus search. */
    public abstract static class m_2 {

        RecyclerView recyclerView;

        abstract boolean vertical();

        abstract int spans();

        /** Adapter position of an item view. */
        public static int M(View child) {
            RecyclerView parent = child.getParent() instanceof RecyclerView ? (RecyclerView) child.getParent() : null;
            c0_2 holder = parent == null ? null : parent.holderFor(child);
            return holder == null ? -1 : holder.f();
        }

        /** The focused item view. */
        public View G() {
            return recyclerView == null ? null : recyclerView.getFocusedChild();
        }

        /** The item view at the adapter position, or null. */
        public View s(int position) {
            if (recyclerView == null || position < 0 || position >= recyclerView.holders.size()) {
                return null;
            }
            return recyclerView.holders.get(position).a;
        }

        /** Focus search found nothing in the list: the neighbouring item in the direction, or null at the end. */
        public View a0(View focused, int direction, t_2 recycler, y_2 state) {
            int step = vertical() ? spans() : 1;
            int cross = vertical() ? 1 : spans();
            int change;
            switch (direction) {
                case View.FOCUS_UP:
                    change = vertical() ? -step : -cross;
                    break;
                case View.FOCUS_DOWN:
                    change = vertical() ? step : cross;
                    break;
                case View.FOCUS_LEFT:
                    change = vertical() ? -cross : -step;
                    break;
                case View.FOCUS_RIGHT:
                    change = vertical() ? cross : step;
                    break;
                case View.FOCUS_BACKWARD:
                    change = -1;
                    break;
                default:
                    change = 1;
                    break;
            }
            return s(M(focused) + change);
        }

        LayoutParams generateLayoutParams(Context context, AttributeSet attrs) {
            return new LayoutParams(context, attrs);
        }

        LayoutParams generateLayoutParams(ViewGroup.LayoutParams source) {
            return new LayoutParams(source);
        }
    }

    /** An item decoration: draws before the items (a). */
    public abstract static class l_2 {

        public void a(Canvas canvas, RecyclerView parent) {
        }
    }

    /** An item touch listener: a intercepts, b handles the gesture it took. */
    public interface q_2 {

        boolean a(RecyclerView view, MotionEvent event);

        void b(RecyclerView view, MotionEvent event);
    }

    /** A child attach listener: a when an item view is added, b when it is removed. */
    public interface o_2 {

        void a(View view);

        void b(View view);
    }

    /** The recycler handed to focus search (all holders stay attached here). */
    public static final class t_2 {
    }

    /** The layout state handed to focus search. */
    public static final class y_2 {
    }
}
