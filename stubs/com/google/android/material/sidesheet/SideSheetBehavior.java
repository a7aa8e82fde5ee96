// Stand-in for Material's SideSheetBehavior (not served as a jar here): a sheet at the right edge of its parent that settles open or hidden.
package com.google.android.material.sidesheet;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import java.lang.ref.WeakReference;

import app.sidesheet.SideSheetSettleCallback;
import drag.SideSheetStateHelper;

/**
 * Keeps a sheet view (viewRef) against the right edge of its parent: expanded (state 3) its left
 * edge is at parentWidth - childWidth, hidden (5) at parentWidth. While it settles (2) the state
 * helper viewDragHelper slides it, one step per frame through StateSettlingTracker, and
 * setStateInternal() sets the end state.
 * The expand and collapse accessibility actions settle it through SideSheetSettleCallback.
 */
public class SideSheetBehavior<V extends View> {

    /** State: 1 dragging, 2 settling, 3 expanded, 5 hidden. */
    public int state = 5;
    public SideSheetStateHelper viewDragHelper;
    /** Sheet width. */
    public int childWidth;
    /** Parent width. */
    public int parentWidth;
    public WeakReference<V> viewRef;
    public final StateSettlingTracker settler = new StateSettlingTracker(this);

    /** Takes sheet as this behavior's sheet. */
    public void attach(V sheet) {
        viewRef = new WeakReference<>(sheet);
        viewDragHelper = new SideSheetStateHelper(sheet);
        // The library's behavior extends CoordinatorLayout.Behavior and places the sheet in the
        // coordinator's layout pass; here attach() hooks a layout listener instead, so the parent
        // can be any ViewGroup.
        sheet.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            childWidth = v.getWidth();
            parentWidth = v.getParent() instanceof ViewGroup ? ((ViewGroup) v.getParent()).getWidth() : childWidth;
            if (state == 3 || state == 5) {
                v.offsetLeftAndRight(leftFor(state) - v.getLeft());
            }
        });
        sheet.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.addAction(state == 3 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_COLLAPSE : AccessibilityNodeInfo.AccessibilityAction.ACTION_EXPAND);
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == AccessibilityNodeInfo.ACTION_EXPAND || action == AccessibilityNodeInfo.ACTION_COLLAPSE) {
                    return new SideSheetSettleCallback(SideSheetBehavior.this, action == AccessibilityNodeInfo.ACTION_EXPAND ? 3 : 5).perform(host);
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
    }

    /** Left edge of the sheet in a resting state. */
    int leftFor(int state) {
        return state == 3 ? parentWidth - childWidth : parentWidth;
    }

    /** Starts sliding child to state's position; the state is 2 until it arrives. */
    public void startSettling(View child, int state) {
        if (viewDragHelper != null && viewDragHelper.settleTo(leftFor(state))) {
            setStateInternal(2);
            settler.continueSettlingToState(state);
        } else {
            setStateInternal(state);
        }
    }

    /** Sets the state; a resting state also places the sheet. */
    public void setStateInternal(int state) {
        this.state = state;
        V sheet = viewRef == null ? null : viewRef.get();
        if (sheet != null && (state == 3 || state == 5)) {
            // Here a resting state also moves the sheet straight to its edge; the library's
            // setStateInternal records the state, updates visibility and accessibility and
            // notifies its callbacks, and leaves placement to layout or the drag helper.
            sheet.offsetLeftAndRight(leftFor(state) - sheet.getLeft());
            sheet.setVisibility(state == 3 ? View.VISIBLE : View.INVISIBLE);
        } else if (sheet != null) {
            sheet.setVisibility(View.VISIBLE);
        }
    }

    /** Posts the settle steps (androidx.activity.PostedTask kind 6) toward targetState until the helper is done; isContinueSettlingRunnablePosted: a step is posted. */
    public static final class StateSettlingTracker {

        public final SideSheetBehavior behavior;
        public int targetState;
        public boolean isContinueSettlingRunnablePosted;

        StateSettlingTracker(SideSheetBehavior behavior) {
            this.behavior = behavior;
        }

        public void continueSettlingToState(int state) {
            View sheet = behavior.viewRef == null ? null : (View) behavior.viewRef.get();
            if (sheet == null) {
                return;
            }
            targetState = state;
            if (!isContinueSettlingRunnablePosted) {
                sheet.postOnAnimation(new androidx.activity.PostedTask(6, this));
                isContinueSettlingRunnablePosted = true;
            }
        }
    }
}
