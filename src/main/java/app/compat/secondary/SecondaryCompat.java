package app.compat.secondary;

/** Base of the deprecated compat alias DeprecatedCompatAliasTwo; it holds no members of its own. */
public class SecondaryCompat {
}
