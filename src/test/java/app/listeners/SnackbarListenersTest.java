/*
 * Checks that a Snackbar sets its shown flag once its slide-in ends and takes its view off the
 * parent once its slide-out ends. It runs first through show and dispatchDismiss with the main
 * looper advanced, then by calling SnackbarShowListener, SnackbarHideAnimListener and
 * SnackbarHideRunnable directly. bar.view is added back before each hide so that each form is seen
 * to remove it.
 */
package app.listeners;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SnackbarListenersTest {
    @Test public void shownAfterSlideInAndRemovedAfterSlideOut() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout content = new FrameLayout(activity);
        activity.setContentView(content);
        Snackbar bar = Snackbar.make(content, "Saved", 0);
        bar.show();
        // Advancing the main looper by 300 ms lets the slide-in animation finish.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(bar.shown);
        bar.dispatchDismiss(1);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The view has no parent, so the slide-out removed it from content.
        assertNull(bar.view.getParent());
        // The other forms end the same way.
        content.addView(bar.view);
        // Called directly with null animations, so the listeners must work without reading the
        // animation.
        SnackbarShowListener show = new SnackbarShowListener(bar);
        show.onAnimationStart(null);
        show.onAnimationEnd(null);
        assertTrue(bar.shown);
        SnackbarHideAnimListener hide = new SnackbarHideAnimListener(bar, 1);
        hide.onAnimationStart(null);
        hide.onAnimationEnd(null);
        assertNull(bar.view.getParent());
        content.addView(bar.view);
        new SnackbarHideRunnable(bar).run();
        assertNull(bar.view.getParent());
    }
}
