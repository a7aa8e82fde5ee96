/*
 * Shows the latest notifications, newest first, from a static list that every adapter instance
 * shares. addNotification puts each new entry at the front, keeps at most five, and removes
 * repeats. Binding shows the title, the big text or else the short text, and the notification's
 * icon.
 */
package app.launcher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.Constants;
import app.notification.NotificationInfo;

import com.bettersms.app.R;

import java.util.ArrayList;

import ru.telrotor.screentwoauto.App;

public final class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    /**
     * addNotification swaps in a new list, so code holding the old reference will not see later
     * additions.
     */
    public static ArrayList notifications = new ArrayList();

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.notification_item, parent, false);
        return new NotificationViewHolder(v);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        NotificationInfo notificationInfo = (NotificationInfo) notifications.get(position);
        holder.title.setText(notificationInfo.title);
        // An empty bigText falls back to the plain text.
        String text = notificationInfo.bigText.equals("") ? notificationInfo.text : notificationInfo.bigText;
        ((TextView) holder.bigText).setText(text);
        int level = Constants.level;
        // The icon is loaded with App.instance as context, so App.onCreate must have run first.
        holder.removeList.setImageDrawable(notificationInfo.icon.loadDrawable(App.instance));
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {

        public final ImageView removeList;

        public final TextView title;

        public final TextView bigText;

        public NotificationViewHolder(View v) {
            super(v);
            removeList = (ImageView) v.findViewById(R.id.remove_list);
            title = (TextView) v.findViewById(R.id.title);
            bigText = (TextView) v.findViewById(R.id.bigText);
        }
    }

    public static void addNotification(NotificationInfo notificationInfo) {

        // Five entries already held become six, then index 5 (the oldest) is dropped. For example,
        // [E,D,C,B,A] plus F gives [F,E,D,C,B].
        if (notifications.size() < 5) {
            notifications.add(0, notificationInfo);
        } else {
            notifications.add(0, notificationInfo);
            notifications.remove(5);
        }
        // drop duplicates, keeping the newest entry first
        ArrayList newList = new ArrayList<>();
        // Only the first copy of an entry, as judged by equals, is kept, and that copy is the
        // newest. For example, [A,B] plus A gives [A,B,A], then [A,B]. The cap of five is applied
        // before this step, so the list can end with fewer than five.
        for (Object element : notifications) {
            if (!newList.contains(element)) {

                newList.add(element);
            }
        }
        notifications = newList;
    }
}
