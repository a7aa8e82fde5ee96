/*
 * Plain holder of one notification's fields. equals and hashCode look only at the seven text
 * fields, so entries can be deduplicated in sets and maps while they still carry their own id,
 * time and icon.
 */
package app.notification;

import android.graphics.drawable.Icon;

import java.util.Objects;

/**
 * A posted notification as NotificationMonitor copies it and NotificationAdapter shows it. Two
 * entries are equal when their content is (package, title, texts and ticker), whatever their id,
 * time or icon, so a repost of the same message is a duplicate.
 */
public final class NotificationInfo {
    public int id;
    public long postTime;
    /**
     * The text fields start as empty strings. Objects.equals in equals still handles a field that
     * is later set to null.
     */
    public String packageName = "";
    public String appLabel = "";
    public String tickerText = "";
    public String title = "";
    public String text = "";
    public String subText = "";
    public String bigText = "";
    public String textLines = "";
    public Icon icon;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotificationInfo)) {
            return false;
        }
        NotificationInfo info = (NotificationInfo) other;
        return Objects.equals(packageName, info.packageName) && Objects.equals(title, info.title)
                && Objects.equals(text, info.text) && Objects.equals(subText, info.subText)
                && Objects.equals(bigText, info.bigText) && Objects.equals(textLines, info.textLines)
                && Objects.equals(tickerText, info.tickerText);
    }

    /**
     * Hashes exactly the fields that equals compares, so equal entries always hash alike. A field
     * added to one method must be added to the other.
     */
    @Override
    public int hashCode() {
        return Objects.hash(packageName, title, text, subText, bigText, textLines, tickerText);
    }
}
