package app.sync;

import a0.e_2;

/**
 * An object pool whose access is synchronized on a lock.
 *
 * @param <T> the type in the pool.
 */
public final class SyncPool<T> extends e_2<T> {
    /**
     * One lock per pool. Both a() and d() hold it, so takes and returns on the same pool never
     * interleave.
     */
    public final Object lock = new Object();

    /**
     * Constructor for the pool.
     *
     * @param maxPoolSize the size of the pool.
     */
    public SyncPool(final int maxPoolSize) {
        super(maxPoolSize, 1);
    }

    /**
     * Synchronizes on {@link SyncPool#lock} before continuing to
     * {@link e_2#a()}.
     */
    @Override
    public final T a() {
        synchronized (lock) {
            return (T) super.a();
        }
    }

    /**
     * Synchronizes on {@link SyncPool#lock} before continuing to
     * {@link e_2#d(Object)}.
     */
    @Override
    public final boolean d(final T element) {
        synchronized (lock) {
            return super.d(element);
        }
    }
}
