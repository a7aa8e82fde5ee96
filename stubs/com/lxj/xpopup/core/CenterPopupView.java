// Stand-in for the popup library's CenterPopupView (com.lxj.xpopup, not served as a jar here): a popup whose content sits in the middle of the window.
package com.lxj.xpopup.core;

import android.content.Context;

/** Popup with its content centred. */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }
}
