package registry;

import java.util.HashMap;
import java.util.Map;

/** Process-wide listeners by id; unregister drops the one held for an id. */
public final class ListenerRegistry {
    public static final Map<Integer, Object> listeners = new HashMap<>();

    public static void unregister(int id) {
        synchronized (listeners) {
            listeners.remove(id);
        }
    }
}
