/*
 * Checks how a SideSheetBehavior moves through its states. Attached to a real view, an
 * accessibility expand action starts settling; once the animation has run, the sheet is expanded
 * at its width in from the right edge. With no view attached, SideSheetSettleCallback sets a state
 * directly and SideSheetHiddenOffset gives 0.
 */
package app.sidesheet;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SideSheetSettleCallbackTest {
    @Test public void expandActionSlidesTheSheetIn() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        View sheet = new View(activity);
        parent.addView(sheet, new FrameLayout.LayoutParams(100, 200));
        SideSheetBehavior<View> behavior = new SideSheetBehavior<>();
        behavior.attach(sheet);
        // Layout must run before positions are read. A freshly attached sheet starts hidden, with
        // its left edge at the parent's right edge.
        ShadowLooper.idleMainLooper();
        assertEquals(parent.getWidth(), sheet.getLeft());
        assertEquals(parent.getWidth() - 100, new SideSheetHiddenOffset(behavior).getHiddenOffset());

        assertTrue(sheet.performAccessibilityAction(AccessibilityNodeInfo.ACTION_EXPAND, null));
        // 2 is the library's settling state. 500 ms of looper time lets the slide finish at 3,
        // expanded, with the 100 px sheet's left edge 100 px in from the right.
        assertEquals(2, behavior.state);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(3, behavior.state);
        assertEquals(parent.getWidth() - 100, sheet.getLeft());
    }

    @Test public void withoutASheetTheStateIsSetAndDraggingRefused() {
        SideSheetBehavior<View> behavior = new SideSheetBehavior<>();
        // With no sheet view, perform(null) just sets the state. Asking for 1, dragging, throws
        // instead.
        assertTrue(new SideSheetSettleCallback(behavior, 3).perform(null));
        assertEquals(3, behavior.state);
        try { new SideSheetSettleCallback(behavior, 1).perform(null); fail(); } catch (IllegalArgumentException expected) { }
        behavior.childWidth = 500;
        // childWidth alone gives no offset: without an attached sheet the hidden offset is 0.
        assertEquals(0, new SideSheetHiddenOffset(behavior).getHiddenOffset());
    }
}
