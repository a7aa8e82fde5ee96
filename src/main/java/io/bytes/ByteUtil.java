package io.bytes;

import java.util.Arrays;

/**
 * Bounds and range helpers of the byte string code.
 */
public final class ByteUtil {
    /** Throws when [offset, offset + byteCount) does not lie within [0, size). */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /** The index of the segment that holds logical position pos. */
    public static int segment(SegmentedByteString byteString, int pos) {
        // The first half of the directory holds each segment's cumulative end; the segment holding
        // pos is the first whose end is greater than pos.
        int index = Arrays.binarySearch(byteString.directory, 0, byteString.segments.length, pos + 1);
        return index >= 0 ? index : ~index;
    }

    /** Whether a[aOffset, aOffset + byteCount) equals b[bOffset, bOffset + byteCount). */
    public static boolean arrayRangeEquals(byte[] a, int aOffset, int bOffset, byte[] b, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }
}
