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
    public final ArrayList<OnItemTouchListener> mOnItemTouchListeners = new ArrayList<>();
    /** The item touch listener that took the current gesture, or null. */
    public OnItemTouchListener mInterceptingOnItemTouchListener;
    /** Child attach listeners, created on first use. */
    public ArrayList<OnChildAttachStateChangeListener> mOnChildAttachStateListeners;

    final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    /** Holders in adapter position order. */
    final ArrayList<ViewHolder> holders = new ArrayList<>();
    Adapter adapter;
    LayoutManager layout;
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

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.mObservable.observers.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.mObservable.observers.add(this);
        }
        clearHolders();
        dataChanged = true;
        requestLayout();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (layoutManager != null) {
            layoutManager.recyclerView = this;
        }
        this.layout = layoutManager;
        // Item views carry the old manager's layout params, so they are created again.
        clearHolders();
        dataChanged = true;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    /** A size hint; this list measures itself the same either way. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /**
     * No animator is set by default here, so new items appear without animation; the library
     * starts every list with a DefaultItemAnimator and accepts any ItemAnimator.
     */
    public void setItemAnimator(DefaultItemAnimator animator) {
        this.itemAnimator = animator;
    }

    /** Adds an item decoration. */
    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        invalidate();
    }

    /** Removes an item decoration. */
    public void removeItemDecoration(ItemDecoration decoration) {
        decorations.remove(decoration);
        invalidate();
    }

    /** The holder whose item view is the given child, or null. */
    ViewHolder holderFor(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder;
            }
        }
        return null;
    }

    void clearHolders() {
        for (ViewHolder holder : holders) {
            holder.position = -1;
            detachItem(holder.itemView, false);
        }
        holders.clear();
    }

    void attachItem(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (!checkLayoutParams(lp)) {
            lp = lp == null ? generateDefaultLayoutParams() : generateLayoutParams(lp);
        }
        addViewInLayout(view, -1, lp, true);
        if (mOnChildAttachStateListeners != null) {
            for (OnChildAttachStateChangeListener listener : new ArrayList<>(mOnChildAttachStateListeners)) {
                listener.onChildViewAttachedToWindow(view);
            }
        }
    }

    void detachItem(View view, boolean outsideLayout) {
        if (outsideLayout) {
            removeView(view);
        } else {
            removeViewInLayout(view);
        }
        if (mOnChildAttachStateListeners != null) {
            for (OnChildAttachStateChangeListener listener : new ArrayList<>(mOnChildAttachStateListeners)) {
                listener.onChildViewDetachedFromWindow(view);
            }
        }
    }

    /** Creates holders for new positions, drops surplus ones and binds every position. */
    @SuppressWarnings("unchecked")
    void populate() {
        dataChanged = false;
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) {
            ViewHolder holder = holders.remove(holders.size() - 1);
            holder.position = -1;
            detachItem(holder.itemView, false);
        }
        // Every position gets its own holder and is bound again on each pass, unlike the library,
        // which binds only the items in view and reuses holders from a pool; a list of 1000 items
        // here makes 1000 item views.
        for (int i = 0; i < count; i++) {
            ViewHolder holder;
            boolean created = i >= holders.size();
            if (created) {
                // viewType is always 0 here; the library passes the adapter's
                // getItemViewType(position).
                holder = adapter.onCreateViewHolder(this, 0);
                holders.add(holder);
                attachItem(holder.itemView);
            } else {
                holder = holders.get(i);
            }
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            if (created && itemAnimator != null) {
                itemAnimator.animateAdd(holder.itemView);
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
            ViewHolder holder = holders.remove(position);
            holder.position = -1;
            // The removed view leaves at once and the rest are renumbered, with no rebinding and
            // no animation, unlike the library, which animates the removal.
            detachItem(holder.itemView, true);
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
            View child = holders.get(i).itemView;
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
            View child = holders.get(i).itemView;
            child.layout(lefts[i], tops[i], lefts[i] + child.getMeasuredWidth(), tops[i] + child.getMeasuredHeight());
        }
        scrollBy(0, 0);
    }

    @Override
    public void scrollTo(int x, int y) {
        // The library's scrollTo only logs a warning, and its scroll offsets stay 0; this stub
        // scrolls the view itself, clamped to the content, so scrollTo and scrollBy both move the
        // list. Example: contentHeight 1500 and height 600 allow a scroll Y from 0 to 900.
        int maxX = Math.max(0, contentWidth - getWidth());
        int maxY = Math.max(0, contentHeight - getHeight());
        super.scrollTo(Math.max(0, Math.min(x, maxX)), Math.max(0, Math.min(y, maxY)));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Decorations only draw beneath the items here; the library also calls onDrawOver after
        // the children and adds each decoration's getItemOffsets around every item.
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this);
        }
        super.dispatchDraw(canvas);
    }

    /** Gives the event to the item touch listener that holds the gesture, or finds one that takes it. */
    boolean dispatchToItemTouchListeners(MotionEvent event, boolean intercepting) {
        int action = event.getActionMasked();
        if (mInterceptingOnItemTouchListener != null && !intercepting) {
            OnItemTouchListener listener = mInterceptingOnItemTouchListener;
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mInterceptingOnItemTouchListener = null;
            }
            listener.onTouchEvent(this, event);
            return true;
        }
        for (OnItemTouchListener listener : new ArrayList<>(mOnItemTouchListeners)) {
            if (listener.onInterceptTouchEvent(this, event) && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                mInterceptingOnItemTouchListener = listener;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mInterceptingOnItemTouchListener = null;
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
            // Lifting the finger stops the scroll at once, with no fling, unlike the library,
            // which flings with the release velocity.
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
                View next = layout.onFocusSearchFailed(child, direction, new Recycler(), new State());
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

    /** The adapter: creates, binds and counts the items; mObservable notifies the lists showing it. */
    public abstract static class Adapter<VH extends ViewHolder> {

        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /** Every item may have changed: the lists rebind all positions. */
        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            mObservable.notifyItemMoved(fromPosition, toPosition);
        }

        public final void notifyItemRemoved(int position) {
            mObservable.notifyItemRemoved(position);
        }
    }

    /** The lists an adapter is set on, told of its changes. */
    public static final class AdapterDataObservable {

        final ArrayList<RecyclerView> observers = new ArrayList<>();

        /** Data set changed. */
        public void notifyChanged() {
            for (RecyclerView view : new ArrayList<>(observers)) {
                view.onChanged();
            }
        }

        /** The item at position was removed. */
        public void notifyItemRemoved(int position) {
            for (RecyclerView view : new ArrayList<>(observers)) {
                view.onItemRemoved(position);
            }
        }

        /** The item at from moved to to. */
        public void notifyItemMoved(int from, int to) {
            for (RecyclerView view : new ArrayList<>(observers)) {
                view.onItemMoved(from, to);
            }
        }
    }

    /** Holds an item view and knows its current adapter position. */
    public abstract static class ViewHolder {

        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** The adapter position, or -1 once the item is removed. */
        public final int getAdapterPosition() {
            return position;
        }
    }

    /** The layout manager: how items are arranged, and where focus goes at the edge of the focus search. */
    public abstract static class LayoutManager {

        RecyclerView recyclerView;

        abstract boolean vertical();

        abstract int spans();

        /** Adapter position of an item view. */
        public int getPosition(View child) {
            RecyclerView parent = child.getParent() instanceof RecyclerView ? (RecyclerView) child.getParent() : null;
            ViewHolder holder = parent == null ? null : parent.holderFor(child);
            return holder == null ? -1 : holder.getAdapterPosition();
        }

        /** The focused item view. */
        public View getFocusedChild() {
            return recyclerView == null ? null : recyclerView.getFocusedChild();
        }

        /** The item view at the adapter position, or null. */
        public View findViewByPosition(int position) {
            if (recyclerView == null || position < 0 || position >= recyclerView.holders.size()) {
                return null;
            }
            return recyclerView.holders.get(position).itemView;
        }

        /** Focus search found nothing in the list: the neighbouring item in the direction, or null at the end. */
        public View onFocusSearchFailed(View focused, int direction, Recycler recycler, State state) {
            // The library's base LayoutManager returns null here. This stub steps to a
            // neighbouring position instead, moving by a whole line of spans along the scroll
            // axis. Example: vertical with 3 spans, FOCUS_DOWN from position 4 gives 7, and
            // FOCUS_UP from 1 gives -2, so null.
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
            return findViewByPosition(getPosition(focused) + change);
        }

        LayoutParams generateLayoutParams(Context context, AttributeSet attrs) {
            return new LayoutParams(context, attrs);
        }

        LayoutParams generateLayoutParams(ViewGroup.LayoutParams source) {
            return new LayoutParams(source);
        }
    }

    /** An item decoration: draws before the items. */
    public abstract static class ItemDecoration {

        public void onDraw(Canvas canvas, RecyclerView parent) {
        }
    }

    /** An item touch listener: it intercepts a gesture, then handles the gesture it took. */
    public interface OnItemTouchListener {

        boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event);

        void onTouchEvent(RecyclerView view, MotionEvent event);
    }

    /** A child attach listener: told when an item view is added and when it is removed. */
    public interface OnChildAttachStateChangeListener {

        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }

    /** The recycler handed to focus search (all holders stay attached here). */
    public static final class Recycler {
    }

    /** The layout state handed to focus search. */
    public static final class State {
    }
}
