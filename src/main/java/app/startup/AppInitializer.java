/*
 * Runs the startup initializers named in manifest metadata. discoverAndInitialize collects every
 * metadata key whose value equals the androidx_startup string and whose class implements
 * Initializer. It then creates each one through initializeComponent, which builds dependencies
 * first and caches each result in mInitialized. The shared instance comes from getInstance and
 * owns both collections.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.startup.StartupException;

import app.tracing.Tracing;

import com.bettersms.app.R;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {

  private static final String MESSAGE =
      "Cannot initialize %s. Cycle detected.";
  public static final Object sLock = new Object();
  /**
   * Volatile so that the double-checked locking in getInstance sees a fully built instance; the
   * first caller's context is the one kept.
   */
  public static volatile AppInitializer sInstance;
  public final Context mContext;
  public final HashSet<Class<? extends Initializer<?>>> mDiscovered;
  public final HashMap<Class<?>, Object> mInitialized;

  @SuppressWarnings("NullAway")
  public AppInitializer(@NonNull Context context) {
    // The application context is held, so the singleton does not keep an Activity alive.
    mContext = context.getApplicationContext();
    mDiscovered = new HashSet<>();
    mInitialized = new HashMap<>();
  }

  @NonNull
  public static AppInitializer getInstance(@NonNull Context context) {
    if (sInstance == null) {
      synchronized (sLock) {
        if (sInstance == null) {
          sInstance = new AppInitializer(context);
        }
      }
    }
    return sInstance;
  }

  @SuppressWarnings("unchecked")
  public final void discoverAndInitialize(Bundle metadata) {
      String startup =
          mContext.getString(R.string.androidx_startup);
      // Null metadata initializes nothing; a key naming a class that cannot be loaded ends startup
      // with a StartupException.
      if (metadata != null) {
        HashSet<Class<?>> initializing = new HashSet<>();
        try {
          for (Iterator<String> iterator = metadata.keySet().iterator(); iterator.hasNext(); ) {
            String key = iterator.next();
            String value = metadata.getString(key, null);
            if (startup.equals(value)) {
              Class<?> clazz = Class.forName(key);
              if (Initializer.class.isAssignableFrom(clazz)) {
                Class<? extends Initializer<?>> component =
                    (Class<? extends Initializer<?>>) clazz;
                mDiscovered.add(component);
              }
            }
          }

          // Discovery finishes before any initializer runs, so the set holds every component
          // before the first create call.
          for (Class<? extends Initializer<?>> component : mDiscovered) {
            initializeComponent(component, initializing);
          }
        } catch (ClassNotFoundException exception) {
          throw new StartupException(exception);
        }
      }
  }

  public final Object initializeComponent(
          @NonNull Class<? extends Initializer<?>> component,
          @NonNull HashSet<Class<?>> initializing
  ) {
    try {
        if (Tracing.isEnabled()) {
            Trace.beginSection(component.getSimpleName());
        }
        // The set holds the chain being built. If A depends on B and B on A, building B finds A
        // still in the set and throws, and that error reaches the caller wrapped in
        // StartupException.
        if (initializing.contains(component)) {
            String message = String.format(MESSAGE, component.getName());
            throw new IllegalStateException(message);
        } else {
            if (!mInitialized.containsKey(component)) {
                initializing.add(component);
                try {
                    Constructor<? extends Initializer<?>> constructor = component.getDeclaredConstructor();
                    Initializer<?> instance = constructor.newInstance();
                    List<Class<? extends Initializer<?>>> dependencies = instance.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> clazz : dependencies) {
                            if (!mInitialized.containsKey(clazz)) {
                                initializeComponent(clazz, initializing);
                            }
                        }
                    }

                    Object result = instance.create(mContext);
                    // A component leaves the in-progress set only after create succeeds, and its
                    // result is cached so that later requests and dependents reuse it.
                    initializing.remove(component);
                    mInitialized.put(component, result);
                } catch (Throwable exception) {
                    throw new StartupException(exception);
                }
            }
            // A component already in the map returns its cached result without its constructor
            // being called again.
            return mInitialized.get(component);
        }
    } finally {
        Trace.endSection();
    }
  }
}
