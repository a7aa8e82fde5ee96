// Stand-in for androidx.collection's SparseArrayCompat (not served as a jar here).
package androidx.collection;

import android.util.SparseArray;

/** Values by int key. */
public final class SparseArrayCompat<E> {

    /**
     * Only get-with-default and put exist, unlike the library class.
     */
    public final SparseArray<E> values = new SparseArray<>();

    /** The value under key, or valueIfKeyNotFound. */
    public E get(int key, E valueIfKeyNotFound) {
        return values.get(key, valueIfKeyNotFound);
    }

    /** Puts value under key. */
    public void put(int key, E value) {
        values.put(key, value);
    }
}
