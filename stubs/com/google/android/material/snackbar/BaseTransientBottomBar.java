// Stand-in for Material's BaseTransientBottomBar (not served as a jar here): a bar that slides in at the bottom of a window's content and out again.
package com.google.android.material.snackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.listeners.SnackbarHideListener;
import app.listeners.SnackbarHideRunnable;
import app.listeners.SnackbarShowEndListener;

/**
 * A transient bar shown at the bottom of the content that holds the anchor view. show() slides it
 * in (onViewShown() once shown); dispatchDismiss(event) slides it out and onViewHidden() removes
 * it. A positive duration in milliseconds dismisses it after that time (event 2).
 */
public abstract class BaseTransientBottomBar {

    public final ViewGroup parent;
    public final View view;
    public final int duration;
    public boolean shown;
    /** Why the bar was dismissed: 1 its action, 2 timeout; -1 while showing. */
    public int dismissEvent = -1;

    protected BaseTransientBottomBar(ViewGroup parent, View view, int duration) {
        this.parent = parent;
        this.view = view;
        this.duration = duration;
    }

    /** The content frame of the anchor's window, or the topmost group above the anchor. */
    static ViewGroup findParent(View anchor) {
        ViewGroup fallback = anchor instanceof ViewGroup ? (ViewGroup) anchor : null;
        for (View v = anchor; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof FrameLayout && v.getId() == android.R.id.content) {
                return (ViewGroup) v;
            }
            if (v instanceof ViewGroup) {
                fallback = (ViewGroup) v;
            }
        }
        return fallback;
    }

    public void show() {
        if (view.getParent() == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            parent.addView(view, lp);
        }
        dismissEvent = -1;
        view.setAlpha(0f);
        // Fades in over 150 ms; the library slides the bar up from the bottom unless it is set to
        // its fade animation mode.
        view.animate().alpha(1f).setDuration(150).setListener(new SnackbarShowEndListener(this)).start();
        // Only a positive duration is timed here; the library also auto-dismisses 0 (its long
        // length) and -1 (its short length), keeping only -2 up until dismissed.
        if (duration > 0) {
            view.postDelayed(() -> dispatchDismiss(2), duration);
        }
    }

    /** Dismisses the bar for the given event, fading it out first when it is on screen. */
    public void dispatchDismiss(int event) {
        if (dismissEvent != -1 || view.getParent() == null) {
            return;
        }
        dismissEvent = event;
        if (view.isAttachedToWindow() && view.getVisibility() == View.VISIBLE) {
            view.animate().alpha(0f).setDuration(150).setListener(new SnackbarHideListener(this, event)).start();
        } else {
            view.post(new SnackbarHideRunnable(this));
        }
    }

    /** Hidden: removes the bar. */
    public void onViewHidden() {
        shown = false;
        view.animate().setListener(null);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Shown. */
    public void onViewShown() {
        shown = true;
        view.animate().setListener(null);
    }
}
