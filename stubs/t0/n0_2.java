// Stand-in for androidx.core's view property animator compat (not served as a jar here): the animator of one view.
package t0;

import android.view.View;

import java.lang.ref.WeakReference;

/** The property animator kept for one view. */
public final class n0_2 {

    public final WeakReference<View> a;

    public n0_2(View view) {
        this.a = new WeakReference<>(view);
    }
}
