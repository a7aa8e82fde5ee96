/*
 * A static holder for a per-view ViewPropertyState map, plus a nested check of whether a view is
 * attached.
 */
package app.view;

import android.view.View;

import java.util.WeakHashMap;

/**
 * View helpers: the property states kept per view and the attachment check.
 */
public final class ViewSupport {

    /**
     * Weak keys let a view and its state be collected once nothing else holds the view.
     * WeakHashMap itself is not synchronized.
     */
    public static final WeakHashMap<View, ViewPropertyState> propertyStates = new WeakHashMap<>();

    private ViewSupport() {
    }

    public static final class Attachment {

        private Attachment() {
        }

        /** Whether the view is attached to a window. */
        public static boolean isAttached(View view) {
            return view.isAttachedToWindow();
        }
    }
}
