/*
 * Holds the notification list view of the notification widget layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of notification_widget: the car screen's list of collected notifications.
 */
public final class NotificationBinding {
    public final View notificationList;

    /**
     * The root, widget and text view arguments are accepted but not stored.
     */
    public NotificationBinding(ConstraintLayout rootView, ConstraintLayout notificationWidget, View notificationList, TextView textView24) {
        this.notificationList = notificationList;
    }
}
