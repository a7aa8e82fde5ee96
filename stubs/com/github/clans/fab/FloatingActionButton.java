// Stand-in for the FAB menu library's FloatingActionButton (com.github.clans.fab, not served as a jar here): a round image button.
package com.github.clans.fab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

/** A round image button; pressed and disabled states show in other colours. */
public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // Teal, a darker teal while pressed, grey when disabled.
        circle.setColor(new ColorStateList(
                new int[][] {{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {}},
                new int[] {0xFF9E9E9E, 0xFF00695C, 0xFF009688}));
        // Colours are fixed and attrs are ignored, unlike the library, which reads its normal,
        // pressed and disabled colours from attributes.
        setBackground(circle);
    }
}
