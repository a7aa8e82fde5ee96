/*
 * Holds one shared instance, implementation, whose defaultRandom returns a new RandomProvider on
 * every call.
 */
package app.platform;

import app.random.RandomSource;
import app.random.RandomProvider;

/** The platform's implementations; defaultRandom gives the calling thread's ThreadLocalRandom. */
public class PlatformHolder {
    public static final PlatformHolder implementation = new PlatformHolder();

    public RandomSource defaultRandom() {
        return new RandomProvider();
    }
}
