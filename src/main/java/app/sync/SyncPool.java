package app.sync;

import androidx.core.util.Pools;

/**
 * An object pool whose access is synchronized on a lock.
 *
 * @param <T> the type in the pool.
 */
public final class SyncPool<T> extends Pools.SimplePool<T> {
    /**
     * One lock per pool. acquire() and release() hold it, so takes and returns on one pool never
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
     * {@link Pools.SimplePool#acquire()}.
     */
    @Override
    public final T acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }

    /**
     * Synchronizes on {@link SyncPool#lock} before continuing to
     * {@link Pools.SimplePool#release(Object)}.
     */
    @Override
    public final boolean release(final T element) {
        synchronized (lock) {
            return super.release(element);
        }
    }
}
