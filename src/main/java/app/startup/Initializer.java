/*
 * Contract for startup components: create builds the value, and dependencies lists the Initializer
 * classes that must be created before this one.
 */
package app.startup;

import android.content.Context;

import java.util.List;

/**
 * A component that AppInitializer creates once at start, after the components it depends on.
 *
 * @param <T> what create gives, kept by AppInitializer under the initializer's class.
 */
public interface Initializer<T> {
    T create(Context context);

    List<Class<? extends Initializer<?>>> dependencies();
}
