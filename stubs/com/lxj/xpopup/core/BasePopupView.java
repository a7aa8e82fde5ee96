// Stand-in for the popup library's BasePopupView (com.lxj.xpopup, not served as a jar here): a popup shown in its own dialog window over a dimmed backdrop.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A popup: show() shows it in a dialog window; the content is inflated from getImplLayoutId() (or
 * built by the subclass in onCreate()). Hooks: onCreate() once the content exists, onShow() each
 * time it shows, onDismiss() when it is dismissed. Touching the dimmed backdrop dismisses it.
 */
public class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo;
    public Dialog dialog;
    public View content;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        // Backdrop taps always dismiss here and popupInfo is never read, while the library lets a
        // popup's settings turn touch-outside dismissal off.
        setOnClickListener(v -> dismiss());
    }

    /** Layout of the popup's content; 0 when the subclass builds it in onCreate(). */
    public int getImplLayoutId() {
        return 0;
    }

    /** Where the content sits in the window. */
    int contentGravity() {
        return Gravity.CENTER;
    }

    /** Shows the popup. */
    public BasePopupView show() {
        if (dialog == null) {
            if (getImplLayoutId() != 0) {
                content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
                ViewGroup.LayoutParams lp = content.getLayoutParams();
                addView(content, new LayoutParams(lp.width, lp.height, contentGravity()));
                if (content.getBackground() == null) {
                    content.setBackgroundColor(Color.WHITE);
                }
                // Clicks on the content do not reach the backdrop.
                content.setClickable(true);
            }
            onCreate();
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setOnDismissListener(d -> onDismiss());
        }
        // Shows without animation; the library animates its popups in and out.
        dialog.show();
        onShow();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** The content exists. */
    public void onCreate() {
    }

    /** The popup was dismissed. */
    public void onDismiss() {
    }

    /** The popup is showing. */
    public void onShow() {
    }
}
