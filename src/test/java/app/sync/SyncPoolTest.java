/*
 * Checks a one-slot SyncPool: acquiring from an empty pool gives null, a full pool refuses a
 * release with false, and releasing an object that is already pooled throws.
 */
package app.sync;

import static org.junit.Assert.*;

import org.junit.Test;

public class SyncPoolTest {
    @Test public void givesBackWhatWasReturned() {
        SyncPool<String> pool = new SyncPool<>(1);
        assertNull(pool.acquire());
        String s = "buffer";
        assertTrue(pool.release(s));
        assertFalse(pool.release("full"));
        // Throws even though the pool is full, so the already-pooled check comes before the
        // capacity check.
        try { pool.release(s); fail(); } catch (IllegalStateException expected) { }
        assertSame(s, pool.acquire());
        assertNull(pool.acquire());
    }
}
