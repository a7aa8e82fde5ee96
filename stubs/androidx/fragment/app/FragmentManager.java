// Stand-in for androidx.fragment's FragmentManager (not served as a jar here): the named form of d0_2.
package androidx.fragment.app;

import android.content.Context;

/**
 * The fragment manager every host makes. new FragmentManager(context) hosts fragments without an
 * activity (the car screen): its owner adds them with replace/add and drives moveTo.
 */
public class FragmentManager extends d0_2 {

    public FragmentManager(Context context) {
        super(context, null, null);
    }

    public FragmentManager(Context context, t_2 activity, p_2 parent) {
        super(context, activity, parent);
    }
}
