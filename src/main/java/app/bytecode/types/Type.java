/*
 * Interns value types by descriptor in a shared concurrent map, so types with the same descriptor
 * can be compared with ==. The primitive constants are stored directly, while object and array
 * descriptors are checked by intern and stored with basicType 9. VOID and RETURN_ADDRESS are built
 * but never stored, so intern rejects their descriptors.
 */
package app.bytecode.types;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A value type named by its descriptor ("I", "Ljava/lang/String;", "[J"). Interned, so one
 * descriptor gives one instance. basicType: 0 void, 1 boolean, 2 byte, 3 char, 4 double, 5 float,
 * 6 int, 7 long, 8 short, 9 object (classes and arrays), 10 return address.
 */
public final class Type {
    /**
     * Declared before the constants because static fields initialize in textual order, so put and
     * intern find the map already built.
     */
    public static final ConcurrentHashMap<String, Type> cache = new ConcurrentHashMap<>(1000, 0.75f);

    public static final Type BOOLEAN = put(new Type("Z", 1));
    public static final Type BYTE = put(new Type("B", 2));
    public static final Type CHAR = put(new Type("C", 3));
    public static final Type DOUBLE = put(new Type("D", 4));
    public static final Type FLOAT = put(new Type("F", 5));
    public static final Type INT = put(new Type("I", 6));
    public static final Type LONG = put(new Type("J", 7));
    public static final Type SHORT = put(new Type("S", 8));
    /** Only a method's return type may be void, so intern never gives it. */
    public static final Type VOID = new Type("V", 0);
    public static final Type RETURN_ADDRESS = new Type("<addr>", 10);
    public static final Type OBJECT = intern("Ljava/lang/Object;");
    public static final Type THROWABLE = intern("Ljava/lang/Throwable;");
    public static final Type BOOLEAN_ARRAY = intern("[Z");
    public static final Type BYTE_ARRAY = intern("[B");
    public static final Type CHAR_ARRAY = intern("[C");
    public static final Type DOUBLE_ARRAY = intern("[D");
    public static final Type FLOAT_ARRAY = intern("[F");
    public static final Type INT_ARRAY = intern("[I");
    public static final Type LONG_ARRAY = intern("[J");
    public static final Type SHORT_ARRAY = intern("[S");
    public static final Type OBJECT_ARRAY = intern("[Ljava/lang/Object;");

    public final String descriptor;
    public final int basicType;

    /**
     * Public, so a Type made here bypasses the cache and is not == to the interned instance.
     */
    public Type(String descriptor, int basicType) {
        this.descriptor = descriptor;
        this.basicType = basicType;
    }

    private static Type put(Type type) {
        cache.put(type.descriptor, type);
        return type;
    }

    /**
     * Gives the one Type for a field descriptor. Throws IllegalArgumentException for anything else,
     * e.g. "V", "[V", "Ljava/lang/String" (no ';'), "L;" or "Q".
     */
    public static Type intern(String descriptor) {
        if (descriptor == null) {
            throw new NullPointerException("descriptor == null");
        }
        Type found = cache.get(descriptor);
        if (found != null) {
            return found;
        }
        int len = descriptor.length();
        int dims = 0;
        // Counts the leading '[' characters; for "[[I" dims is 2 and the component is "I".
        while (dims < len && descriptor.charAt(dims) == '[') {
            dims++;
        }
        // The recursive call only validates the component: for "[[I" it finds INT in the cache,
        // then "[[I" itself is stored as an object type.
        if (dims > 0) {
            // the component must be a valid type itself
            intern(descriptor.substring(dims));
        } else if (len < 3 || descriptor.charAt(0) != 'L' || descriptor.charAt(len - 1) != ';'
                || descriptor.indexOf(';') != len - 1 || descriptor.indexOf('[') != -1
                || descriptor.charAt(1) == '/' || descriptor.charAt(len - 2) == '/'
                || descriptor.contains("//")) {
            // Also rejects, for example, "La/;" for its trailing slash and "La[b;" for containing
            // '['.
            throw new IllegalArgumentException("bad descriptor: " + descriptor);
        }
        Type result = new Type(descriptor, 9);
        // If two threads intern the same new descriptor, putIfAbsent keeps the first instance and
        // both callers get it.
        Type raced = cache.putIfAbsent(descriptor, result);
        return raced != null ? raced : result;
    }
}
