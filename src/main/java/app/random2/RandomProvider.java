package app.random2;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.random.RandomSource;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hands out the calling thread's ThreadLocalRandom, so callers share no lock or seed.
 */
public final class RandomProvider extends RandomSource {
    @Override
    public final Random getRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current()");
        return current;
    }
}
