// Stand-in for androidx.core's ViewCompat (not served as a jar here): the layout direction lookup.
package androidx.core.view;

import android.view.View;

/** View compat helpers. */
public final class ViewCompat {

    /** Layout direction lookup. */
    public static final class Api17Impl {

        /** The view's resolved layout direction: 0 left-to-right, 1 right-to-left. */
        public static int getLayoutDirection(View view) {
            return view.getLayoutDirection();
        }
    }
}
