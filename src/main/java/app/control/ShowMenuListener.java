/*
 * At animation start, makes the shared binding's panelView visible so the fade-in that follows can
 * be seen.
 */
package app.control;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ShowMenuListener extends AnimatorListenerAdapter {
    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        ScreenController.binding.panelView.setVisibility(View.VISIBLE);
    }
}
