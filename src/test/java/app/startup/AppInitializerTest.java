/*
 * Checks AppInitializer's discovery from a metadata Bundle. Keys are initializer class names, and
 * only those whose value equals the androidx_startup string are started, each after its
 * dependencies and at most once. Db records its simple name in the shared order list when created.
 * The subclasses change only their dependencies, which makes Ping and Pong depend on each other.
 */
package app.startup;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {
    /**
     * Static and shared by every test; runsDependenciesFirstOnce clears it first.
     */
    static final List<String> order = new ArrayList<>();

    public static class Db implements Initializer<String> {
        public String create(Context c) { order.add(getClass().getSimpleName()); return "made"; }
        public List<Class<? extends Initializer<?>>> dependencies() { return Collections.emptyList(); }
    }
    public static class Sync extends Db { public List<Class<? extends Initializer<?>>> dependencies() { return List.of(Db.class); } }
    public static class Ping extends Db { public List<Class<? extends Initializer<?>>> dependencies() { return List.of(Pong.class); } }
    public static class Pong extends Db { public List<Class<? extends Initializer<?>>> dependencies() { return List.of(Ping.class); } }

    static AppInitializer run(Class<?> root) {
        Bundle b = new Bundle();
        b.putString(root.getName(), RuntimeEnvironment.getApplication().getString(com.bettersms.app.R.string.androidx_startup));
        // Pong's value is not the marker string, so Pong is not discovered on its own; it is
        // reached only as Ping's dependency.
        b.putString(Pong.class.getName(), "other");
        AppInitializer init = new AppInitializer(RuntimeEnvironment.getApplication());
        init.discoverAndInitialize(b);
        return init;
    }

    @Test public void runsDependenciesFirstOnce() {
        order.clear();
        AppInitializer init = run(Sync.class);
        assertEquals(List.of("Db", "Sync"), order);
        // A second request returns the stored result without calling create again, so order stays
        // at two entries.
        assertEquals("made", init.initializeComponent(Db.class, new HashSet<>()));
        assertEquals(2, order.size());
    }

    @Test public void refusesACycle() {
        try {
            run(Ping.class);
            fail();
        } catch (androidx.startup.StartupException e) {
            Throwable t = e;
            while (t.getCause() != null) t = t.getCause();
            assertTrue(t.getMessage().contains("Ping. Cycle detected"));
        }
    }
}
