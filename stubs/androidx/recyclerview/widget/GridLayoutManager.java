// Stand-in for androidx.recyclerview's GridLayoutManager (not served as a jar here): items in mSpanCount spans per line.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/** Places the items in lines of mSpanCount spans, each span an equal share of the list's cross size. */
public class GridLayoutManager extends LinearLayoutManager {

    public int mSpanCount;

    public GridLayoutManager(int spanCount) {
        this(1, spanCount);
    }

    public GridLayoutManager(int orientation, int spanCount) {
        super(orientation);
        setSpanCount(spanCount);
    }

    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mSpanCount = 1;
        // app:spanCount in the list's XML.
        if (attrs != null) {
            // Matched by name in any namespace and read as a literal int, so a resource reference
            // such as an @integer value gives 1 here; the library resolves it through styled
            // attributes.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("spanCount".equals(attrs.getAttributeName(i))) {
                    setSpanCount(attrs.getAttributeIntValue(i, 1));
                }
            }
        }
    }

    /** As the library: a span count below 1 throws. */
    void setSpanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        mSpanCount = spanCount;
    }

    @Override
    int spans() {
        return mSpanCount;
    }

    @Override
    RecyclerView.LayoutParams generateLayoutParams(Context context, AttributeSet attrs) {
        return new LayoutParams(context, attrs);
    }

    @Override
    RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams source) {
        return new LayoutParams(source);
    }

    /** Layout params of an item in a grid. */
    public static class LayoutParams extends RecyclerView.LayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
