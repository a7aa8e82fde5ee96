// Stand-in for androidx.recyclerview's DefaultItemAnimator (not served as a jar here): fades newly added item views in.
package androidx.recyclerview.widget;

import android.view.View;

/** Animates items that a list adds: they fade in. */
public class DefaultItemAnimator {

    void animateAdd(View view) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(120).start();
    }
}
