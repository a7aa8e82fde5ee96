package reflection;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Names under which a callback proxy's class holds the implementation of a callback method.
 * NAME_MAP holds the names that differ from the method's own; nameOf falls back to the method's
 * own name.
 */
public final class MethodNames {
    public static final Map<String, String> NAME_MAP = new HashMap<>();

    public static String nameOf(Method method) {
        String name = NAME_MAP.get(method.getName());
        return name != null ? name : method.getName();
    }
}
