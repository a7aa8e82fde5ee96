/*
 * Handles clicks on the cars widget. Code 0 moves the pager to its last page, at index count minus
 * one. Any other code runs ActionRunnable code 1 on a new thread, and that code logs endTheCall.
 */
package app.control;

import android.view.View;

import ru.telrotor.screentwoauto.activities.controllers.CarsWidget;

public final class CarsWidgetClickListener implements View.OnClickListener {
    public final int action;

    public CarsWidgetClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                CarsWidget.pager.setCurrentItem(CarsWidget.pagerAdapter.getCount() - 1);
                break;
            default:
                new Thread(new ActionRunnable(1)).start();
                break;
        }
    }
}
