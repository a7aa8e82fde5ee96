/*
 * Deprecated alias of PrimaryCompat that adds no members and no behavior of its own.
 */
package app.compat;

import app.compat.primary.PrimaryCompat;

@Deprecated
public final class DeprecatedCompatAlias extends PrimaryCompat {
}
