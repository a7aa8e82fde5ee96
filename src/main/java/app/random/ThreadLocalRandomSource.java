/*
 * Returns the Random held in storage, checking through Checks that storage gave a value before
 * casting it.
 */
package app.random;

import java.util.Random;

import app.checks.Checks;

public final class ThreadLocalRandomSource extends RandomBase {
    public final Storage storage = new Storage();

    @Override
    public final Random getImpl() {
        Object impl = storage.get();
        Checks.checkNotNullExpressionValue(impl, "implStorage.get()");
        return (Random) impl;
    }
}
