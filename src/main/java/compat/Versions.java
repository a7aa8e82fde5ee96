/*
 * A bit-mask test. For example, value 0b1011 with required 0b0011 matches and with required 0b0100
 * does not; required 0 always matches.
 */
package compat;

/**
 * Compares status and version codes kept as bit sets.
 */
public final class Versions {
    /**
     * True when every bit of required is set in value.
     */
    public static boolean matches(int value, int required) {
        return (value & required) == required;
    }
}
