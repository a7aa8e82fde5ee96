// Stand-in for androidx.recyclerview's LinearLayoutManager (not served as a jar here): one column (orientation 1) or one row (0) of items.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Places the items one after another; mOrientation is 1 vertical and 0 horizontal. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public int mOrientation;

    public LinearLayoutManager(int orientation) {
        this.mOrientation = orientation;
    }

    /**
     * The XML reverseLayout and stackFromEnd attributes are ignored here, unlike the library,
     * which reads them along with the orientation.
     */
    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(1);
        // android:orientation in the list's XML: "horizontal" is 0.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("orientation".equals(attrs.getAttributeName(i))) {
                    String value = attrs.getAttributeValue(i);
                    mOrientation = "0".equals(value) || "horizontal".equals(value) ? 0 : 1;
                }
            }
        }
    }

    @Override
    boolean vertical() {
        return mOrientation == 1;
    }

    @Override
    int spans() {
        return 1;
    }
}
