// Stand-in for the popup library's BottomPopupView (com.lxj.xpopup, not served as a jar here): a popup whose content sits at the bottom of the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/** Popup with its content along the bottom edge. */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    int contentGravity() {
        // Lacks the library's slide-in and drag-to-dismiss.
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }
}
