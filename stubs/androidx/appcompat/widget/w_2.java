// Stand-in for androidx.appcompat's locale helper under the obfuscated name the code calls (w_2); not served as a jar here.
package androidx.appcompat.widget;

import android.os.LocaleList;

import java.util.Locale;

/** Locale helpers. */
public final class w_2 {

    /** The first (preferred) locale of the list. */
    public static Locale o(LocaleList locales) {
        return locales.get(0);
    }
}
