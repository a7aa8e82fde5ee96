package app.view;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Property animation state of one view.
 */
public final class ViewPropertyState {

    public final WeakReference<View> view;

    public ViewPropertyState(View view) {
        this.view = new WeakReference<>(view);
    }
}
