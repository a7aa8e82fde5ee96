/*
 * Holds a fixed-length list of Type values in a BaseArray, with prebuilt lists for common type
 * shapes made once when the class loads. A list is created with a size, filled slot by slot
 * through set and read back through typeAt, which casts each stored element to Type; getType
 * offers the same lookup through the TypeIndexed interface. The ofOne, ofTwo and ofThree helpers
 * fill slots in argument order, and the static initializer uses them with Type constants to build
 * the shared lists.
 */
package app.bytecode.types;

import arrays.BaseArray;

public final class TypeList extends BaseArray implements TypeIndexed {
    /**
     * Each constant below is one shared instance, so an element changed through set on any of them
     * changes for every user.
     */
    public static final TypeList INT;
    public static final TypeList LONG;
    public static final TypeList FLOAT;
    public static final TypeList DOUBLE;
    public static final TypeList OBJECT;
    public static final TypeList RETURN_ADDRESS;
    public static final TypeList THROWABLE;
    public static final TypeList INT_INT;
    public static final TypeList LONG_LONG;
    public static final TypeList FLOAT_FLOAT;
    public static final TypeList DOUBLE_DOUBLE;
    public static final TypeList OBJECT_OBJECT;
    public static final TypeList INT_OBJECT;
    public static final TypeList LONG_OBJECT;
    public static final TypeList FLOAT_OBJECT;
    public static final TypeList DOUBLE_OBJECT;
    public static final TypeList LONG_INT;
    public static final TypeList INT_ARRAY_INT;
    public static final TypeList LONG_ARRAY_INT;
    public static final TypeList FLOAT_ARRAY_INT;
    public static final TypeList DOUBLE_ARRAY_INT;
    public static final TypeList OBJECT_ARRAY_INT;
    public static final TypeList BOOLEAN_ARRAY_INT;
    public static final TypeList BYTE_ARRAY_INT;
    public static final TypeList CHAR_ARRAY_INT;
    public static final TypeList SHORT_ARRAY_INT;
    public static final TypeList INT_INT_ARRAY_INT;
    public static final TypeList LONG_LONG_ARRAY_INT;
    public static final TypeList FLOAT_FLOAT_ARRAY_INT;
    public static final TypeList DOUBLE_DOUBLE_ARRAY_INT;
    public static final TypeList OBJECT_OBJECT_ARRAY_INT;
    public static final TypeList INT_BOOLEAN_ARRAY_INT;
    public static final TypeList INT_BYTE_ARRAY_INT;
    public static final TypeList INT_CHAR_ARRAY_INT;
    public static final TypeList INT_SHORT_ARRAY_INT;
    /**
     * Zero-length list with no slots to fill.
     */
    public static final TypeList EMPTY = new TypeList(0);

    static {
        Type intType = Type.INT;
        INT = ofOne(intType);
        Type longType = Type.LONG;
        LONG = ofOne(longType);
        Type floatType = Type.FLOAT;
        FLOAT = ofOne(floatType);
        Type doubleType = Type.DOUBLE;
        DOUBLE = ofOne(doubleType);
        Type objectType = Type.OBJECT;
        OBJECT = ofOne(objectType);
        RETURN_ADDRESS = ofOne(Type.RETURN_ADDRESS);
        THROWABLE = ofOne(Type.THROWABLE);
        // Element order follows argument order: INT_INT holds Type.INT twice, and LONG_INT holds
        // Type.LONG then Type.INT.
        INT_INT = ofTwo(intType, intType);
        LONG_LONG = ofTwo(longType, longType);
        FLOAT_FLOAT = ofTwo(floatType, floatType);
        DOUBLE_DOUBLE = ofTwo(doubleType, doubleType);
        OBJECT_OBJECT = ofTwo(objectType, objectType);
        INT_OBJECT = ofTwo(intType, objectType);
        LONG_OBJECT = ofTwo(longType, objectType);
        FLOAT_OBJECT = ofTwo(floatType, objectType);
        DOUBLE_OBJECT = ofTwo(doubleType, objectType);
        LONG_INT = ofTwo(longType, intType);
        INT_ARRAY_INT = ofTwo(Type.INT_ARRAY, intType);
        LONG_ARRAY_INT = ofTwo(Type.LONG_ARRAY, intType);
        FLOAT_ARRAY_INT = ofTwo(Type.FLOAT_ARRAY, intType);
        DOUBLE_ARRAY_INT = ofTwo(Type.DOUBLE_ARRAY, intType);
        OBJECT_ARRAY_INT = ofTwo(Type.OBJECT_ARRAY, intType);
        BOOLEAN_ARRAY_INT = ofTwo(Type.BOOLEAN_ARRAY, intType);
        BYTE_ARRAY_INT = ofTwo(Type.BYTE_ARRAY, intType);
        CHAR_ARRAY_INT = ofTwo(Type.CHAR_ARRAY, intType);
        SHORT_ARRAY_INT = ofTwo(Type.SHORT_ARRAY, intType);
        // Three-element lists put the plain type first, then an array type, then Type.INT;
        // LONG_LONG_ARRAY_INT, for instance, is Type.LONG, Type.LONG_ARRAY, Type.INT.
        INT_INT_ARRAY_INT = ofThree(intType, Type.INT_ARRAY, intType);
        LONG_LONG_ARRAY_INT = ofThree(longType, Type.LONG_ARRAY, intType);
        FLOAT_FLOAT_ARRAY_INT = ofThree(floatType, Type.FLOAT_ARRAY, intType);
        DOUBLE_DOUBLE_ARRAY_INT = ofThree(doubleType, Type.DOUBLE_ARRAY, intType);
        OBJECT_OBJECT_ARRAY_INT = ofThree(objectType, Type.OBJECT_ARRAY, intType);
        INT_BOOLEAN_ARRAY_INT = ofThree(intType, Type.BOOLEAN_ARRAY, intType);
        INT_BYTE_ARRAY_INT = ofThree(intType, Type.BYTE_ARRAY, intType);
        INT_CHAR_ARRAY_INT = ofThree(intType, Type.CHAR_ARRAY, intType);
        INT_SHORT_ARRAY_INT = ofThree(intType, Type.SHORT_ARRAY, intType);
    }

    /**
     * ofOne, ofTwo and ofThree each allocate exactly as many slots as they take arguments, so no
     * slot is left unset.
     */
    public static TypeList ofOne(Type a) {
        TypeList result = new TypeList(1);
        result.set(0, a);
        return result;
    }

    public static TypeList ofTwo(Type a, Type b) {
        TypeList result = new TypeList(2);
        result.set(0, a);
        result.set(1, b);
        return result;
    }

    public static TypeList ofThree(Type a, Type b, Type c) {
        TypeList result = new TypeList(3);
        result.set(0, a);
        result.set(1, b);
        result.set(2, c);
        return result;
    }

    /**
     * The caller fills the size slots with set before reading them, as the factories here do.
     */
    public TypeList(int size) {
        super(size);
    }

    @Override
    public final Type getType(int n) {
        return typeAt(n);
    }

    /**
     * Casts whatever get(n) holds to Type, so a slot holding anything else throws
     * ClassCastException; index bounds are left to BaseArray.get.
     */
    public final Type typeAt(int n) {
        return (Type) get(n);
    }
}
