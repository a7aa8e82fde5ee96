/*
 * A view pager that ignores touch: it never intercepts its children's touch events and never
 * consumes its own, so swiping cannot change pages.
 */
package ru.telrotor.screentwoauto.ui.wizard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonSweepViewPager extends ViewPager {
    public NonSweepViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
