/*
 * Gives a BaseArray value semantics. equals and hashCode go through Arrays over the elements,
 * matching the element-by-element order of compareTo. Each element must be Comparable to the
 * element at the same index of the other set, or compareTo throws ClassCastException.
 */
package car.input;

import java.util.Arrays;

import arrays.BaseArray;

/**
 * The handlers of one range: a fixed-size list of Comparable entries. Ordered entry by entry, the
 * shorter list first when one is a prefix of the other. A Range accepts it only while mutable is
 * false, since ordering and hashing read the entries.
 */
public final class HandlerSet extends BaseArray implements Comparable<HandlerSet> {
    public boolean mutable;

    public HandlerSet(int size) {
        super(size);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final int compareTo(HandlerSet other) {
        // Comparing an instance with itself returns 0 without reading any element.
        if (this == other) {
            return 0;
        }
        int size = elements.length;
        int otherSize = other.elements.length;
        for (int i = 0; i < Math.min(size, otherSize); i++) {
            int cmp = ((Comparable<Object>) get(i)).compareTo(other.get(i));
            if (cmp != 0) {
                return cmp;
            }
        }
        // Reached only when the common prefix ties. For example, [a,b] against [a,b,c] compares 2
        // with 3 and gives a negative result.
        return Integer.compare(size, otherSize);
    }

    @Override
    public final boolean equals(Object other) {
        // Arrays.equals compares slot by slot with equals and treats two null slots as equal, so
        // equal sets also hash alike.
        return other instanceof HandlerSet && Arrays.equals(elements, ((HandlerSet) other).elements);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(elements);
    }
}
