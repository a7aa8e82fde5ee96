package androidx.car.app;

/** Thrown when a startup component cannot be found or initialized; wraps the cause. */
public final class n_2 extends RuntimeException {
    public n_2(Throwable cause) {
        super(cause);
    }
}
