/*
 * Deprecated alias of SecondaryCompat that adds no members and no behavior of its own.
 */
package app.compat;

import app.compat.secondary.SecondaryCompat;

@Deprecated
public final class DeprecatedCompatAliasTwo extends SecondaryCompat {
}
