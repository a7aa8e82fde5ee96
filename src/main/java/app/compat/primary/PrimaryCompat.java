package app.compat.primary;

/** Base of the deprecated compat alias DeprecatedCompatAlias; it holds no members of its own. */
public class PrimaryCompat {
}
