package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of notification_widget: the car screen's list of collected notifications.
 */
public final class NotificationBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout notificationWidget;
    public final View notificationList;
    public final TextView textView24;

    public NotificationBinding(ConstraintLayout rootView, ConstraintLayout notificationWidget, View notificationList, TextView textView24) {
        this.rootView = rootView;
        this.notificationWidget = notificationWidget;
        this.notificationList = notificationList;
        this.textView24 = textView24;
    }
}
