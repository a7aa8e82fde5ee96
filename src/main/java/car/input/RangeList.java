package car.input;

import arrays.BaseArray;

/**
 * Ordered list of ranges that compares lexicographically by element, with a shorter list ordering
 * first when one list is a prefix of the other.
 */
public final class RangeList extends BaseArray implements Comparable {
    
    /**
     * Shared empty instance with zero capacity.
     */
    public static final RangeList EMPTY = new RangeList(0);

    public RangeList(final int capacity) {
        super(capacity);
    }

    @Override
    public final int compareTo(final Object other) {
        final RangeList rangeList = (RangeList) other;
        if (this == rangeList) {
            return 0;
        }
        final int size1 = this.elements.length;
        final int size2 = rangeList.elements.length;
        final int minSize = Math.min(size1, size2);
        for (int i = 0; i < minSize; ++i) {
            final int compareResult = ((Range)this.get(i)).compareTo((Range)rangeList.get(i));
            if (compareResult != 0) {
                return compareResult;
            }
        }
        // Equal prefixes fall back to length, for example [r1] against [r1, r2] gives -1.
        return (size1 < size2) ? -1 : ((size1 > size2) ? 1 : 0);
    }

    /**
     * Range with an inclusive start and exclusive end plus an immutable handler set. The
     * constructor rejects a negative start, an empty or reversed span, and a mutable handler set.
     */
    public static final class Range implements Comparable<Range> {
        public final int start;
        public final int end;
        public final HandlerSet handlers;

        public Range(final int start, final int end, final HandlerSet handlers) {
            if (start < 0) {
                throw new IllegalArgumentException("start < 0");
            }
            if (end <= start) {
                throw new IllegalArgumentException("end <= start");
            }
            if (handlers.mutable) {
                throw new IllegalArgumentException("handlers.isMutable()");
            }
            this.start = start;
            this.end = end;
            this.handlers = handlers;
        }

        /**
         * Orders by start, then end, then handler set. For example, start 0 and end 5 sorts before
         * start 0 and end 8.
         */
        @Override
        public final int compareTo(final Range other) {
            if (this.start < other.start) {
                return -1;
            }
            if (this.start > other.start) {
                return 1;
            }
            if (this.end < other.end) {
                return -1;
            }
            if (this.end > other.end) {
                return 1;
            }
            return this.handlers.compareTo(other.handlers);
        }

        /**
         * Equality means a compareTo result of zero, so it agrees with the ordering above.
         */
        @Override
        public final boolean equals(final Object other) {
            return other instanceof Range && this.compareTo((Range)other) == 0;
        }

        /**
         * Combines start, end and the handler hash with multiplier 31.
         */
        @Override
        public final int hashCode() {
            return ((this.start * 31 + this.end) * 31 + this.handlers.hashCode());
        }
    }
}
