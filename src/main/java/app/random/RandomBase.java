/*
 * Adapts any java.util.Random to RandomSource. Subclasses only choose the Random through getImpl,
 * and nextInt asks for it on every call.
 */
package app.random;

import java.util.Random;

/** A RandomSource that draws from the java.util.Random that getImpl gives. */
public abstract class RandomBase extends RandomSource {
    public abstract Random getImpl();

    @Override
    public int nextInt() {
        return getImpl().nextInt();
    }
}
