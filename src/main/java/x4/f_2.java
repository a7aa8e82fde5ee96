package x4;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin null-check and string helpers under the short names the byte string code calls; each
 * hands on to kotlin.jvm.internal.Intrinsics.
 */
public final class f_2 {
    /** Throws when a parameter that must not be null is null. */
    public static void f(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** Throws when an expression's value that must not be null is null. */
    public static void e(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Throws when a value asserted non-null is null. */
    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** The prefix followed by the value's string form. */
    public static String k(Object value, String prefix) {
        return Intrinsics.stringPlus(prefix, value);
    }
}
