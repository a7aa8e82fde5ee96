/*
 * Provides a fixed-capacity, last-in-first-out object pool. release pushes an instance onto an
 * array and acquire pops the newest one, so at most maxPoolSize spare instances are kept and
 * release reports false for any more.
 */
package androidx.core.util;

/** Object pools. */
public final class Pools {

    /**
     * An object pool holding up to maxPoolSize released instances (kind: 1 from SyncPool, not read).
     *
     * @param <T> the type in the pool.
     */
    public static class SimplePool<T> {
        /**
         * Slots 0 to mPoolSize-1 hold pooled instances; the rest are null.
         */
        public final Object[] mPool;
        public int mPoolSize;

        public SimplePool(int maxPoolSize, int kind) {
            if (maxPoolSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            this.mPool = new Object[maxPoolSize];
        }

        /** Takes the most recently released instance, or null when the pool is empty. */
        @SuppressWarnings("unchecked")
        public T acquire() {
            if (mPoolSize == 0) {
                return null;
            }
            int last = --mPoolSize;
            T instance = (T) mPool[last];
            // Clearing the slot stops the pool from keeping a reference to an instance it has
            // handed out.
            mPool[last] = null;
            return instance;
        }

        /**
         * Gives an instance back. False when the pool is full; an instance already in the pool is
         * refused with IllegalStateException.
         */
        public boolean release(T instance) {
            // An identity scan over the pooled part, so each release costs up to mPoolSize
            // comparisons.
            for (int i = 0; i < mPoolSize; i++) {
                if (mPool[i] == instance) {
                    throw new IllegalStateException("Already in the pool!");
                }
            }
            // With maxPoolSize 2, releasing a and then b gives true both times; releasing c then
            // gives false, and acquire returns b.
            if (mPoolSize < mPool.length) {
                mPool[mPoolSize++] = instance;
                return true;
            }
            return false;
        }
    }
}
