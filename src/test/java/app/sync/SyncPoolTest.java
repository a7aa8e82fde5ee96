package app.sync;

import static org.junit.Assert.*;

import org.junit.Test;

public class SyncPoolTest {
    @Test public void givesBackWhatWasReturned() {
        SyncPool<String> pool = new SyncPool<>(1);
        assertNull(pool.a());
        String s = "buffer";
        assertTrue(pool.d(s));
        assertFalse(pool.d("full"));
        try { pool.d(s); fail(); } catch (IllegalStateException expected) { }
        assertSame(s, pool.a());
        assertNull(pool.a());
    }
}
