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
 * Keeps a sheet view (n) against the right edge of its parent: expanded (state 3) its left edge is
 * at m - l, hidden (5) at m, where m is the parent's width and l the sheet's. While it settles
 * (2) the state helper i slides it, one step per frame through c_2, and s() sets the end state.
 * The expand and collapse accessibility actions settle it through SideSheetSettleCallback.
 */
public class SideSheetBehavior<V extends View> {

    /** State: 1 dragging, 2 settling, 3 expanded, 5 hidden. */
    public int h_3 = 5;
    public SideSheetStateHelper i;
    /** Sheet width. */
    public int l;
    /** Parent width. */
    public int m;
    public WeakReference<V> n;
    public final c_2 settler = new c_2(this);

    /** Takes sheet as this behavior's sheet. */
    public void attach(V sheet) {
        n = new WeakReference<>(sheet);
        i = new SideSheetStateHelper(sheet);
        sheet.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            l = v.getWidth();
            m = v.getParent() instanceof ViewGroup ? ((ViewGroup) v.getParent()).getWidth() : l;
            if (h_3 == 3 || h_3 == 5) {
                v.offsetLeftAndRight(leftFor(h_3) - v.getLeft());
            }
        });
        sheet.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.addAction(h_3 == 3 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_COLLAPSE : AccessibilityNodeInfo.AccessibilityAction.ACTION_EXPAND);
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
        return state == 3 ? m - l : m;
    }

    /** Starts sliding child to state's position; the state is 2 until it arrives. */
    public void startSettling(View child, int state) {
        if (i != null && i.settleTo(leftFor(state))) {
            s(2);
            settler.a(state);
        } else {
            s(state);
        }
    }

    /** Sets the state; a resting state also places the sheet. */
    public void s(int state) {
        h_3 = state;
        V sheet = n == null ? null : n.get();
        if (sheet != null && (state == 3 || state == 5)) {
            sheet.offsetLeftAndRight(leftFor(state) - sheet.getLeft());
            sheet.setVisibility(state == 3 ? View.VISIBLE : View.INVISIBLE);
        } else if (sheet != null) {
            sheet.setVisibility(View.VISIBLE);
        }
    }

    /** Posts the settle steps (androidx.activity.PostedTask kind 6) toward state a until the helper is done; b: a step is posted. */
    public static final class c_2 {

        public final SideSheetBehavior this$0;
        public int a;
        public boolean b;

        c_2(SideSheetBehavior behavior) {
            this.this$0 = behavior;
        }

        public void a(int state) {
            View sheet = this$0.n == null ? null : (View) this$0.n.get();
            if (sheet == null) {
                return;
            }
            a = state;
            if (!b) {
                sheet.postOnAnimation(new androidx.activity.PostedTask(6, this));
                b = true;
            }
        }
    }
}
