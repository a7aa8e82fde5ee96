package a0;

/**
 * An object pool holding up to maxPoolSize released instances (kind: 1 from SyncPool, not read).
 *
 * @param <T> the type in the pool.
 */
public class e_2<T> {
    public final Object[] pool;
    public int poolSize;

    public e_2(int maxPoolSize, int kind) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.pool = new Object[maxPoolSize];
    }

    /** Takes the most recently released instance, or null when the pool is empty. */
    @SuppressWarnings("unchecked")
    public T a() {
        if (poolSize == 0) {
            return null;
        }
        int last = --poolSize;
        T instance = (T) pool[last];
        pool[last] = null;
        return instance;
    }

    /**
     * Gives an instance back. False when the pool is full; an instance already in the pool is
     * refused with IllegalStateException.
     */
    public boolean d(T instance) {
        for (int i = 0; i < poolSize; i++) {
            if (pool[i] == instance) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        if (poolSize < pool.length) {
            pool[poolSize++] = instance;
            return true;
        }
        return false;
    }
}
