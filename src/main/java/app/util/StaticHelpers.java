/*
 * Stateless helpers. Version ordering chains parseVersionPart, compareVersionParts and
 * compareVersionTails: numbers are compared first, then text tails. The colour helpers read the
 * theme or mix ints as four 8-bit ARGB channels.
 */
package app.util;

import android.content.Context;
import android.util.TypedValue;

import java.util.List;

/**
 * Static helpers: the version-compare steps of ResponseHandler, theme colours and colour blending,
 * and the check for the platform's harmless socket-close error.
 */
public final class StaticHelpers {

    /** One numeric version part, e.g. "12" gives 12. */
    public static Integer parseVersionPart(String digits) {
        // Non-digit text such as "12a" throws NumberFormatException; a leading sign is accepted.
        return Integer.valueOf(Integer.parseInt(digits));
    }

    /** True when the text holds anything but whitespace. */
    public static boolean isNotBlank(CharSequence text) {
        // Empty text never enters the loop and gives false.
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares two lists of numeric version parts part by part; when one is a prefix of the other
     * the shorter is the lower, so 1.2 is below 1.2.1. Negative when a is lower.
     */
    public static int compareVersionParts(List<Integer> a, List<Integer> b) {
        // Only the common prefix is walked. For example, [1,2] against [1,2,1] ties on both parts,
        // and the size compare of 2 to 3 then gives a negative result.
        int n = Math.min(a.size(), b.size());
        for (int i = 0; i < n; i++) {
            int c = Integer.compare(a.get(i), b.get(i));
            if (c != 0) {
                return c;
            }
        }
        return Integer.compare(a.size(), b.size());
    }

    /**
     * Compares the text tails of two equal numeric versions. No tail is a release and ranks above
     * any tail ("1.2" is above "1.2beta"); two tails compare as text. Negative when a is lower.
     */
    public static int compareVersionTails(String a, String b) {
        // Only the empty tail is handled specially. For "" against "beta", Boolean.compare(true,
        // false) gives 1, so the release is higher; two empty tails give 0.
        if (a.isEmpty() || b.isEmpty()) {
            return Boolean.compare(a.isEmpty(), b.isEmpty());
        }
        // Two non-empty tails compare by UTF-16 code units, so "alpha" is below "beta" and "Beta"
        // is below "alpha".
        return a.compareTo(b);
    }

    /** The colour the context's theme gives attr, or def when the theme does not set it. */
    public static int getThemeColor(Context context, int attr, int def) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return def;
        }
        // A nonzero resourceId means the attribute pointed to a colour resource, which getColor
        // resolves; otherwise data holds the literal colour.
        if (value.resourceId != 0) {
            return context.getColor(value.resourceId);
        }
        return value.data;
    }

    /** Blends from colour a towards colour b by fraction (0 gives a, 1 gives b), channel by channel. */
    public static int blendColors(float fraction, int a, int b) {
        float keep = 1.0f - fraction;
        // The alpha channel uses an unsigned shift so the sign bit cannot spread in; the other
        // channels are masked, so a signed shift is enough. For example, fraction 0.5 between
        // 0xFF000000 and 0xFFFFFFFF gives round(127.5) = 128 per colour channel, which is
        // 0xFF808080.
        int alpha = Math.round(((a >>> 24) & 0xFF) * keep + ((b >>> 24) & 0xFF) * fraction);
        int red = Math.round(((a >> 16) & 0xFF) * keep + ((b >> 16) & 0xFF) * fraction);
        int green = Math.round(((a >> 8) & 0xFF) * keep + ((b >> 8) & 0xFF) * fraction);
        int blue = Math.round((a & 0xFF) * keep + (b & 0xFF) * fraction);
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    /**
     * True for the AssertionError some Android versions throw from closing a socket whose
     * getsockname failed; such an error is treated like a failed close.
     */
    public static boolean isGetsocknameError(AssertionError e) {
        String message = e.getMessage();
        // Both a cause and the message text are required, so an AssertionError with only one of
        // them does not count.
        return e.getCause() != null && message != null && message.contains("getsockname failed");
    }
}
