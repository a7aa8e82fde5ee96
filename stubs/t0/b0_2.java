// Stand-in for androidx.core's view compat helper (not served as a jar here): the view property animator map and the layout direction lookup.
package t0;

import android.view.View;

import java.util.WeakHashMap;

/** View compat helpers. */
public final class b0_2 {

    /** Property animators per view. */
    public static final WeakHashMap<View, n0_2> a = new WeakHashMap<>();

    /** Layout direction lookup. */
    public static final class e_2 {

        /** The view's resolved layout direction: 0 left-to-right, 1 right-to-left. */
        public static int d(View view) {
            return view.getLayoutDirection();
        }
    }
}
