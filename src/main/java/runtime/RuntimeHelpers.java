/*
 * Static wrappers that pass their arguments on to kotlin.jvm.internal.Intrinsics.
 */
package runtime;

import kotlin.jvm.internal.Intrinsics;

/**
 * Equality and string helpers of the upload code; each hands on to kotlin.jvm.internal.Intrinsics.
 */
public final class RuntimeHelpers {
    /** Null-safe equals. */
    public static boolean areEqual(Object first, Object second) {
        // Two nulls are equal; one null and one non-null are not. Otherwise first.equals(second)
        // decides.
        return Intrinsics.areEqual(first, second);
    }

    /** The prefix followed by the value's string form. */
    public static String concat(Object value, String prefix) {
        // The arguments are passed in swapped order, so concat(5, "n=") gives "n=5". A null value
        // appears as "null".
        return Intrinsics.stringPlus(prefix, value);
    }
}
