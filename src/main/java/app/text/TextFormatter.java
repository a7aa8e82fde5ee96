/*
 * Stateless helpers. format wraps text in a single UnderlineSpan, splitToList breaks a range at
 * each hyphen, and openSettings launches the system's details page for this package.
 */
package app.text;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;

/**
 * Text helpers of the settings screens: the underlined form of a clickable value label, the split
 * of a "start-end" time range, and the app's system settings page.
 */
public final class TextFormatter {

    /** The text underlined as a whole, as the clickable value labels show it. */
    public static CharSequence format(String text) {
        SpannableString span = new SpannableString(text);
        // The span covers the whole text, from 0 to its length; empty text gets a zero-length
        // span.
        span.setSpan(new UnderlineSpan(), 0, text.length(), 33);
        return span;
    }

    public static CharSequence format(int value) {
        // 75 becomes an underlined "75".
        return format(String.valueOf(value));
    }

    /** "07:00-06:00" gives ["07:00", "06:00"]; an empty text gives an empty list. */
    public static ArrayList<String> splitToList(String range) {
        ArrayList<String> parts = new ArrayList<>();
        if (range == null || range.isEmpty()) {
            return parts;
        }
        // Splits at every hyphen. "a-b-c" gives three parts, "-06:00" gives "" and "06:00", and
        // "07:00-" gives only "07:00" because String.split drops trailing empty strings.
        for (String part : range.split("-")) {
            // " 07:00 " is stored as "07:00".
            parts.add(part.trim());
        }
        return parts;
    }

    /** Opens this app's page in the system settings. */
    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        // Needed when context is not an Activity, such as the application context, where
        // startActivity would otherwise throw.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
