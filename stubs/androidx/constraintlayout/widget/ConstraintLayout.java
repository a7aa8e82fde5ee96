// Stand-in for androidx.constraintlayout's ConstraintLayout (not served as a jar here): a RelativeLayout.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout whose children are placed with RelativeLayout's attributes (layout_below,
 * layout_alignParentBottom, ...); constraint attributes are not read.
 */
public class ConstraintLayout extends RelativeLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
