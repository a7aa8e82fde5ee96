/*
 * Parses JVM method descriptors such as "(I[Ljava/lang/String;)V" into a return Type and a
 * TypeList of parameter Types, keeping one instance per descriptor string in a shared concurrent
 * map. intern checks the map, falls back to parse and publishes the result with putIfAbsent; parse
 * on its own reads the map but never adds to it. equals, hashCode and toString use only the
 * descriptor string, while compareTo orders by the parsed types.
 */
package app.bytecode.types;

import java.util.concurrent.ConcurrentHashMap;

public final class MethodDescriptor implements Comparable<MethodDescriptor> {
    /**
     * Keyed by the exact descriptor text; within this class only intern adds entries, and none are
     * ever removed.
     */
    public static final ConcurrentHashMap<String, MethodDescriptor> cache = new ConcurrentHashMap<>(10000, 0.75f);
    public final Type returnType;
    public final String descriptor;
    public final TypeList parameterTypes;
    public TypeList erasedCache;

    public static MethodDescriptor parse(String descriptor) {
        MethodDescriptor ret = cache.get(descriptor);
        if (ret != null) {
            return ret;
        }
        int len = descriptor.length();
        if (descriptor.charAt(0) != '(') {
            throw new IllegalArgumentException("bad descriptor");
        }
        int at = 1;
        // Counts uppercase letters before ')', which gives an upper bound on the parameter count:
        // "(I[Ljava/lang/String;)V" counts I, L and S, so 3, for 2 parameters. That is why the
        // filled count param is tracked separately and the final list is sized from it.
        int maxParams = 0;
        while (true) {
            if (at >= len) {
                // no closing parenthesis found
                at = 0;
                break;
            }
            int ch = descriptor.charAt(at);
            if (ch == 41) {
                break;
            }
            if (ch >= 65 && ch <= 90) {
                maxParams++;
            }
            at++;
        }
        // at is 0 when no ')' exists, and len - 1 when ')' ends the string and leaves no return
        // type.
        if (at == 0 || at == len - 1) {
            throw new IllegalArgumentException("bad descriptor");
        }
        int afterClose = at + 1;
        if (descriptor.indexOf(41, afterClose) != -1) {
            throw new IllegalArgumentException("bad descriptor");
        }
        Type[] paramTypes = new Type[maxParams];
        int param = 0;
        int pos = 1;
        while (descriptor.charAt(pos) != ')') {
            int end = pos;
            int ch;
            // Skips each '[' so end lands on the element type's first character.
            for (ch = descriptor.charAt(end); ch == 91; ch = descriptor.charAt(end)) {
                end++;
            }
            // An 'L' type runs through the next ';'; any other character is taken as a
            // one-character type, so end stays on it.
            if (ch == 76) {
                end = descriptor.indexOf(59, end);
                if (end == -1) {
                    throw new IllegalArgumentException("bad descriptor");
                }
            }
            // For the example above, pos 1 yields "I"; at pos 2 the '[' is skipped, ';' is found
            // at 20 and "[Ljava/lang/String;" is taken, which leaves pos at 21 on ')'.
            int next = end + 1;
            paramTypes[param] = Type.intern(descriptor.substring(pos, next));
            param++;
            pos = next;
        }
        // The rest after ')' is the return descriptor, and "V" maps to Type.VOID.
        String retDesc = descriptor.substring(pos + 1);
        Type retType = retDesc.equals("V") ? Type.VOID : Type.intern(retDesc);
        TypeList params = new TypeList(param);
        for (int i = 0; i < param; i++) {
            params.set(i, paramTypes[i]);
        }
        return new MethodDescriptor(descriptor, retType, params);
    }

    /**
     * If two threads parse the same string at once, putIfAbsent keeps the first stored instance
     * and both callers return it.
     */
    public static MethodDescriptor intern(String descriptor) {
        if (descriptor == null) {
            throw new NullPointerException("descriptor == null");
        }
        MethodDescriptor found = cache.get(descriptor);
        if (found != null) {
            return found;
        }
        MethodDescriptor result = parse(descriptor);
        MethodDescriptor found2 = cache.putIfAbsent(result.descriptor, result);
        return found2 != null ? found2 : result;
    }

    public final TypeList erasedParameterTypes() {
        if (this.erasedCache == null) {
            int size = this.parameterTypes.elements.length;
            TypeList erased = new TypeList(size);
            boolean anyErased = false;
            for (int i = 0; i < size; i++) {
                Type type = this.parameterTypes.typeAt(i);
                // these basic types are all treated as INT
                if (type.basicType == 1 || type.basicType == 2 || type.basicType == 3 || type.basicType == 6 || type.basicType == 8) {
                    type = Type.INT;
                    anyErased = true;
                }
                erased.set(i, type);
            }
            // When nothing was replaced, the cache holds parameterTypes itself, so callers get
            // that same object back. The field is set without locking, and racing threads compute
            // equal contents.
            this.erasedCache = anyErased ? erased : this.parameterTypes;
        }
        return this.erasedCache;
    }

    public MethodDescriptor(String descriptor, Type returnType, TypeList parameterTypes) {
        if (descriptor == null) {
            throw new NullPointerException("descriptor == null");
        }
        if (returnType == null) {
            throw new NullPointerException("returnType == null");
        }
        this.descriptor = descriptor;
        this.returnType = returnType;
        this.parameterTypes = parameterTypes;
        this.erasedCache = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MethodDescriptor)) {
            return false;
        }
        MethodDescriptor otherDesc = (MethodDescriptor) other;
        return this.descriptor.equals(otherDesc.descriptor);
    }

    @Override
    public final int hashCode() {
        return this.descriptor.hashCode();
    }

    @Override
    public final String toString() {
        return this.descriptor;
    }

    @Override
    public final int compareTo(MethodDescriptor other) {
        if (this == other) {
            return 0;
        }
        Type ret = this.returnType;
        Type otherRet = other.returnType;
        int cmp = ret.descriptor.compareTo(otherRet.descriptor);
        if (cmp != 0) {
            return cmp;
        }
        TypeList params = this.parameterTypes;
        int size = params.elements.length;
        TypeList otherParams = other.parameterTypes;
        int otherSize = otherParams.elements.length;
        int minSize = Math.min(size, otherSize);
        for (int i = 0; i < minSize; i++) {
            Type param = params.typeAt(i);
            Type otherParam = otherParams.typeAt(i);
            int cmp2 = param.descriptor.compareTo(otherParam.descriptor);
            if (cmp2 != 0) {
                return cmp2;
            }
        }
        if (size < otherSize) {
            return -1;
        }
        if (size > otherSize) {
            return 1;
        }
        return 0;
    }
}
