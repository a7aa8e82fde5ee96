/*
 * A wrapper around an array whose length is fixed at construction. get and set index the array
 * directly, and new slots start as null.
 */
package arrays;

/**
 * A fixed-size list of elements backed by an array; the size is the array length. The base of
 * TypeList, RangeList and HandlerSet.
 */
public class BaseArray {
    public final Object[] elements;

    public BaseArray(int size) {
        this.elements = new Object[size];
    }

    /** Throws ArrayIndexOutOfBoundsException for an index outside 0..size-1. */
    public final Object get(int n) {
        return elements[n];
    }

    /**
     * An n outside 0..size-1 throws ArrayIndexOutOfBoundsException, just as get does.
     */
    public final void set(int n, Object value) {
        elements[n] = value;
    }
}
