/*
 * Abstract int source with two shared instances. shared is obtained once from the platform
 * implementation when the class initializes. Default forwards each nextInt call to shared.
 */
package app.random;

import java.io.Serializable;

import app.platform.PlatformHolder;

public abstract class RandomSource {
    public static final DelegatingRandomSource Default = new DelegatingRandomSource();
    public static final RandomSource shared = PlatformHolder.implementation.defaultRandom();

    public abstract int nextInt();

    public static final class DelegatingRandomSource extends RandomSource implements Serializable {

        @Override
        public final int nextInt() {
            return RandomSource.shared.nextInt();
        }
    }
}
