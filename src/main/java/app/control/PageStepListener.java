/*
 * Click handler that moves a CarsWidget's view pager one page back or forward, with the direction
 * fixed at construction.
 */
package app.control;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import ru.telrotor.screentwoauto.activities.controllers.CarsWidget;

public final class PageStepListener implements View.OnClickListener {
    public final int direction;
    public final CarsWidget widget;

    public PageStepListener(CarsWidget widget, int direction) {
        this.direction = direction;
        this.widget = widget;
    }

    @Override
    public final void onClick(View view) {
        // Direction 0 steps back and any other value steps forward; the index comes from the
        // static CarsWidget.pager, while the page is set on this widget's own binding.
        switch (this.direction) {
            case 0:
                ((ViewPager) this.widget.binding.viewPager).setCurrentItem(CarsWidget.pager.getCurrentItem() - 1);
                return;
            default:
                ((ViewPager) this.widget.binding.viewPager).setCurrentItem(CarsWidget.pager.getCurrentItem() + 1);
        }
    }
}
