// Stand-in for Material's Snackbar (not served as a jar here): a bottom bar with a message.
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A message bar at the bottom of the content. */
public class Snackbar extends BaseTransientBottomBar {

    Snackbar(ViewGroup parent, LinearLayout bar, int duration) {
        super(parent, bar, duration);
    }

    /** A bar with text for the content holding view; duration in milliseconds, 0 or less until dismissed. */
    public static Snackbar make(View view, CharSequence text, int duration) {
        // findParent never stops at a CoordinatorLayout, which the library prefers over the
        // content frame as the bar's parent.
        ViewGroup parent = findParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view.");
        }
        Context context = parent.getContext();
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFF323232);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        bar.setPadding(pad * 2, pad, pad, pad);
        TextView message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setText(text);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return new Snackbar(parent, bar, duration);
    }
}
