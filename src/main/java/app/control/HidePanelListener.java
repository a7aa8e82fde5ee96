/*
 * Once an animation ends, sets the shared static binding's panel to GONE so the faded panel stops
 * taking layout space.
 */
package app.control;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HidePanelListener extends AnimatorListenerAdapter {
    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ScreenController.binding.panel.setVisibility(View.GONE);
    }
}
