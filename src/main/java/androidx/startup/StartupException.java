/*
 * An unchecked wrapper that carries the original exception as its cause.
 */
package androidx.startup;

/** Thrown when a startup component cannot be found or initialized; wraps the cause. */
public final class StartupException extends RuntimeException {
    public StartupException(Throwable cause) {
        super(cause);
    }
}
