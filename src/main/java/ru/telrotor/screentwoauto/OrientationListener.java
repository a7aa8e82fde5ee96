/*
 * Recomputes App's shared screen size on every orientation event, whatever angle is reported.
 */
package ru.telrotor.screentwoauto;

import android.content.Context;
import android.view.OrientationEventListener;

public final class OrientationListener extends OrientationEventListener {

    public OrientationListener(Context context) {
        super(context);
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        App.updateScreenSize();
    }
}
