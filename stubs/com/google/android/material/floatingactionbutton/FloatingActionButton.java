// Stand-in for Material's FloatingActionButton (not served as a jar here): a round image button.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

/** A round image button; pressed and disabled states show in other colours. */
public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // Indigo, a darker indigo while pressed, grey when disabled.
        circle.setColor(new ColorStateList(
                new int[][] {{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {}},
                new int[] {0xFF9E9E9E, 0xFF283593, 0xFF3F51B5}));
        // Colours are fixed; the library takes its tint from attributes and the theme.
        setBackground(circle);
    }
}
