/*
 * Wraps Kotlin's Intrinsics null check so that Java callers fail fast with a NullPointerException
 * naming the expression that produced null.
 */
package app.checks;

import kotlin.jvm.internal.Intrinsics;

/** Null checks on values the code relies on, handed on to kotlin's Intrinsics. */
public final class Checks {
    /** Throws NullPointerException naming the expression when value is null. */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
