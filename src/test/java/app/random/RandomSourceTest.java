/*
 * Checks that ThreadLocalRandomSource draws from the Random in its thread-local storage. A Random
 * seeded with 42 gives the same first int as a fresh Random with that seed. The test also checks
 * that the shared source is a RandomProvider.
 */
package app.random;

import static org.junit.Assert.*;

import java.util.Random;

import org.junit.Test;

public class RandomSourceTest {
    @Test public void drawsFromTheThreadsRandom() {
        ThreadLocalRandomSource source = new ThreadLocalRandomSource();
        source.storage.set(new Random(42));
        assertEquals(new Random(42).nextInt(), source.nextInt());
        assertTrue(RandomSource.shared instanceof RandomProvider);
        // Only checks that the default source answers without throwing.
        RandomSource.Default.nextInt();
    }
}
