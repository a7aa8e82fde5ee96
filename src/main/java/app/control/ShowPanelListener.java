/*
 * At animation start, makes the shared binding's panel visible so showPanel's 300 ms fade-in can
 * be seen.
 */
package app.control;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ShowPanelListener extends AnimatorListenerAdapter {
    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        ScreenController.binding.panel.setVisibility(View.VISIBLE);
    }
}
