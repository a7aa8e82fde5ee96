/*
 * A linear layout that ignores clearFocus() while it has no parent and passes the call to the base
 * class only once it is attached.
 */
package ru.telrotor.screentwoauto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FocusFixFrameLayout extends LinearLayout {

    public FocusFixFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void clearFocus() {
        if (getParent() != null) {
            super.clearFocus();
        }
    }
}
