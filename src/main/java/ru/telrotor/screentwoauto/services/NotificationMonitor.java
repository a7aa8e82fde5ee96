/*
 * Listens for posted notifications while App.rotationSync is true. It skips those matching a fixed
 * list of package and id filters and turns the rest into NotificationInfo records. Title, text,
 * summary, big text, the last text line and the small icon are read from the notification and its
 * extras. A broadcast is then sent, and the record goes to NotificationAdapter.addNotification
 * when it has body text. onCreate fills the filters and starts
 * NotificationCollectorMonitorService.
 */
package ru.telrotor.screentwoauto.services;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import app.common.Constants;

import java.util.ArrayList;
import java.util.Objects;

import app.notification.NotificationInfo;

import app.launcher.NotificationAdapter;

import ru.telrotor.screentwoauto.App;

public class NotificationMonitor extends NotificationListenerService {

    /**
     * Filled in onCreate. An id of -1 matches every notification of that package.
     */
    public final ArrayList<NotificationFilter> filters;
    public final class NotificationFilter{
        public final String packageName;
        public final int notificationId;

        public NotificationFilter(String packageName, int notificationId){
            this.packageName = packageName;
            this.notificationId = notificationId;
        }
    }

    public NotificationMonitor() {
        Handler handler = new Handler();
        filters = new ArrayList<>();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        filters.add(new NotificationFilter("com.google.android.apps.maps", -1));
        filters.add(new NotificationFilter("android", -1));
        filters.add(new NotificationFilter("ru.yandex.yandexnavi", -1));
        filters.add(new NotificationFilter("com.whatsapp", 9));
        filters.add(new NotificationFilter("com.whatsapp", 11));
        // Skips this app's own foreground notification, which ForegroundService posts under id
        // 1337.
        filters.add(new NotificationFilter("ru.telrotor.screentwoauto", 1337));
        startService(new Intent(this, NotificationCollectorMonitorService.class));
    }

    @Override
    public final synchronized void onNotificationPosted(StatusBarNotification sbn) {
        if(!App.rotationSync)
            return;
        for (NotificationFilter filter: filters) {
            // Matches when the filter's name contains the posted package name as a substring. For
            // example, "com.whatsapp" with id 10 passes, while ids 9 and 11 are skipped.
            if(filter.packageName.contains(sbn.getPackageName()) && (filter.notificationId == sbn.getId() || filter.notificationId == -1))
                return;
        }
        try {
            int level = Constants.logLevel;
            if (!filters.contains(sbn.getPackageName())) {
                NotificationInfo ni = new NotificationInfo();
                Notification n = sbn.getNotification();
                if (n == null) return;
                ni.id = sbn.getId();
                ni.packageName = sbn.getPackageName();
                ni.tickerText = n.tickerText != null ? n.tickerText.toString() : "";
                ni.postTime = sbn.getPostTime();
                // getPackageInfo throws if the package cannot be found. The outer catch then drops
                // the whole notification.
                ni.appLabel = getPackageManager().getApplicationLabel(getPackageManager().getPackageInfo(sbn.getPackageName(), 0).applicationInfo).toString();
                sbn.isOngoing();
                if (n.extras != null) {
                    Object title = n.extras.get("android.title");
                    Object subtitle = n.extras.get("android.text");
                    Object summary = n.extras.get("android.summaryText");
                    n.extras.getInt("android.icon");
                    ni.icon = sbn.getNotification().getSmallIcon();
                    if(n.extras.containsKey("android.picture")){
                        Bitmap picture = (Bitmap) n.extras.get("android.picture");
                    }
                    // A failure in here keeps the fields already set (id, package, ticker, label,
                    // icon), and processing goes on to the broadcast.
                    try{
                        // A Bitmap on old versions, an Icon on current ones.
                        Object largeIcon = n.extras.getParcelable(Notification.EXTRA_LARGE_ICON);
                        Object textLines = n.extras.get("android.textLines");
                        if(textLines != null){
                            textLines.toString();
                            // For inbox-style lines such as ["a","b","c"], only "c" is kept. An
                            // empty array throws and ends up in the inner catch.
                            CharSequence[] cs = (CharSequence[]) textLines;
                            Objects.toString(cs[cs.length - 1]);
                            ni.textLines = ""+cs[cs.length-1];
                        }
                        String s = "";
                        // Adds a separator after the trimmed title: "Alice" becomes "Alice: ", and
                        // "Alice:" gets only a space. An empty title becomes " ", since both
                        // indexes are -1.
                        if (title != null)
                            s = (title.toString().trim().lastIndexOf(":") == (title.toString().trim().length() - 1) ? title.toString().trim() + " " : title.toString().trim() + ": ");
                        ni.title = s;

                        ni.text = subtitle != null ? subtitle.toString() : "";
                        ni.subText = summary != null ? summary.toString() : "";
                        Object text = n.extras.get("android.bigText");
                        // bigText is only assigned when the extra is present; otherwise the record
                        // keeps its default.
                        if (text != null)
                            ni.bigText = text != null ? text.toString() : "";
                    }catch(Exception e){
                    }
                }
                // Uses text as the ticker when the notification has no ticker text.
                ni.tickerText = TextUtils.isEmpty(ni.tickerText) && !TextUtils.isEmpty(ni.text) ? ni.text : ni.tickerText;
                ni.toString();

                // The broadcast carries no extras and is sent for every notification that passes
                // the filters, even one that is not added below.
                sendBroadcast(new Intent("ru.telrotor.screentwoauto.NOTIFICATION_LISTENER_EXAMPLE"));
                // Only records with text or bigText are added.
                if (!TextUtils.isEmpty(ni.text)||!TextUtils.isEmpty(ni.bigText))
                    NotificationAdapter.addNotification(ni);
            }
        } catch (Exception | Error e) {
            // Error is caught as well as Exception, so one bad notification is printed and
            // dropped.
            e.printStackTrace();
        }

    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification sbn) {
        int level = Constants.logLevel;
    }
}
