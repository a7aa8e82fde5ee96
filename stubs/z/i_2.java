// Stand-in for androidx.collection's SparseArrayCompat under the obfuscated name the code calls (z.i_2); not served as a jar here.
package z;

import android.util.SparseArray;

/** Values by int key. */
public final class i_2<E> {

    public final SparseArray<E> values = new SparseArray<>();

    /** The value under key, or valueIfMissing. */
    public E c(int key, E valueIfMissing) {
        return values.get(key, valueIfMissing);
    }

    /** Puts value under key. */
    public void d(int key, E value) {
        values.put(key, value);
    }
}
