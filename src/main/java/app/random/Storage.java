/*
 * A ThreadLocal whose initialValue gives each thread its own new Random the first time that thread
 * calls get.
 */
package app.random;

import java.util.Random;

/** One Random per thread, made on first use. */
public final class Storage extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        return new Random();
    }
}
