/*
 * When the animation it is attached to ends, sets the panel view to GONE. WifiScanRunnable code 2
 * attaches it to the panel's 300 ms fade-out.
 */
package app.control;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideOnAnimationEndListener extends AnimatorListenerAdapter {

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ScreenController.binding.panelView.setVisibility(View.GONE);
    }
}
