/*
 * A ByteString whose bytes live in several arrays instead of one. directory has two halves of
 * segments.length entries each. Entry i is the cumulative end of segment i in the logical string,
 * and entry segments.length + i is where that segment's bytes start inside segments[i]. Reads
 * locate the segment for a position with ByteUtil.segment and translate positions through both
 * halves. Text conversions flatten into one array first, while digest, hashCode and comparisons
 * walk the segments in place.
 */
package io.bytes;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class SegmentedByteString extends ByteString {
    /**
     * Segment arrays in logical order. Only the part of each array that directory describes
     * belongs to this string.
     */
    public final transient byte[][] segments;
    /**
     * Example: segments A and B holding 3 and 5 bytes, starting at offsets 2 and 0, give directory
     * [3, 8, 2, 0]. size() is then 8, and logical position 4 falls in B at 4 - 3 + 0 = 1.
     */
    public final transient int[] directory;

    public SegmentedByteString(byte[][] segments, int[] directory) {
        // The superclass gets the empty array; the overrides work from segments and directory
        // instead of the inherited data.
        super(ByteString.EMPTY.data);
        this.segments = segments;
        this.directory = directory;
    }

    @Override // io.bytes.ByteString
    public String utf8() {
        // utf8(), toAsciiLowercase() and toString() all flatten into one contiguous array first.
        return new ByteString(toByteArray()).utf8();
    }

    @Override // io.bytes.ByteString
    public String base64() {
        throw null;
    }

    @Override // io.bytes.ByteString
    public ByteString toAsciiLowercase() {
        return new ByteString(toByteArray()).toAsciiLowercase();
    }

    @Override // io.bytes.ByteString
    public ByteString digest(String algorithm) throws NoSuchAlgorithmException {
        // Feeds each segment's slice to the digest in order, so the result equals digesting the
        // flattened bytes without building them.
        MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
        byte[][] segmentData = this.segments;
        int i = 0;
        int previousEnd = 0;
        for (int count = segmentData.length; i < count; ) {
            int[] offsets = this.directory;
            int start = offsets[count + i];
            int end = offsets[i];
            // end - previousEnd is this segment's length, because directory stores cumulative
            // ends.
            messageDigest.update(segmentData[i], start, end - previousEnd);
            i++;
            previousEnd = end;
        }
        byte[] digest = messageDigest.digest();
        Intrinsics.checkNotNullExpressionValue(digest, "digestBytes");
        return new ByteString(digest);
    }

    @Override // io.bytes.ByteString
    public final int size() {
        // The last cumulative end is the total length. With no segments the index is -1 and this
        // throws ArrayIndexOutOfBoundsException.
        return this.directory[this.segments.length - 1];
    }

    @Override // io.bytes.ByteString
    public byte getByte(int i) {
        byte[][] segmentData = this.segments;
        // Bounds-checks i against the total size before looking up the segment.
        ByteUtil.checkOffsetAndCount(this.directory[segmentData.length - 1], i, 1L);
        int segmentIndex = ByteUtil.segment(this, i);
        // Segment 0 starts at logical position 0; each later segment starts at the previous
        // cumulative end.
        int segmentStart = segmentIndex == 0 ? 0 : this.directory[segmentIndex - 1];
        int[] offsets = this.directory;
        // Offset within the segment plus the segment's start in its array. With directory [3, 8,
        // 2, 0], i = 4 reads B[(4 - 3) + 0] = B[1].
        return this.segments[segmentIndex][(i - segmentStart) + offsets[segmentData.length + segmentIndex]];
    }

    @Override // io.bytes.ByteString
    public boolean rangeEquals(int offset, byte[] otherBytes, int otherOffset, int likeLength) {
        Intrinsics.checkNotNullParameter(otherBytes, "other");
        // Offsets or lengths out of range on either side return false instead of throwing.
        if (offset >= 0 && offset <= size() - likeLength && otherOffset >= 0 && otherOffset <= otherBytes.length - likeLength) {
            int end = likeLength + offset;
            int segmentIndex = ByteUtil.segment(this, offset);
            int otherPos = otherOffset;
            int pos = offset;
            while (pos < end) {
                int[] offsets = this.directory;
                int segmentStart = segmentIndex == 0 ? 0 : offsets[segmentIndex - 1];
                int segmentSize = offsets[segmentIndex] - segmentStart;
                byte[][] segmentData = this.segments;
                int segmentOffset = offsets[segmentData.length + segmentIndex];
                // min is the count compared in this segment: up to the range end or the segment
                // end, whichever comes first. With segments of 3 and 5 bytes, comparing 5 bytes
                // from offset 1 takes 2 from the first segment, then 3 from the second.
                int min = Math.min(end, segmentSize + segmentStart) - pos;
                if (!ByteUtil.arrayRangeEquals(segmentData[segmentIndex], (pos - segmentStart) + segmentOffset, otherPos, otherBytes, min)) {
                    return false;
                }
                otherPos += min;
                pos += min;
                segmentIndex++;
            }
            return true;
        }
        return false;
    }

    @Override // io.bytes.ByteString
    public boolean startsWith(ByteString other, int i) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Returns false when i exceeds this string's size.
        if (size() - i < 0) {
            return false;
        }
        int end = i;
        int segmentIndex = ByteUtil.segment(this, 0);
        int pos = 0;
        int otherPos = 0;
        while (pos < end) {
            int[] offsets = this.directory;
            int segmentStart = segmentIndex == 0 ? 0 : offsets[segmentIndex - 1];
            int segmentSize = offsets[segmentIndex] - segmentStart;
            byte[][] segmentData = this.segments;
            int segmentOffset = offsets[segmentData.length + segmentIndex];
            int min = Math.min(end, segmentSize + segmentStart) - pos;
            if (!other.rangeEquals(otherPos, segmentData[segmentIndex], (pos - segmentStart) + segmentOffset, min)) {
                return false;
            }
            otherPos += min;
            pos += min;
            segmentIndex++;
        }
        return true;
    }

    @Override // io.bytes.ByteString
    public byte[] internalArray() {
        // Builds a fresh flattened copy on every call; nothing is cached.
        return toByteArray();
    }

    public final byte[] toByteArray() {
        // Copies each segment's slice into one new array in order, with resultPos advancing by
        // each segment's length.
        byte[] result = new byte[size()];
        byte[][] segmentData = this.segments;
        int i = 0;
        int previousEnd = 0;
        int resultPos = 0;
        for (int count = segmentData.length; i < count; ) {
            int[] offsets = this.directory;
            int start = offsets[count + i];
            int end = offsets[i];
            ArraysKt.copyInto(segmentData[i], result, resultPos, start, start + (end - previousEnd));
            resultPos += end - previousEnd;
            i++;
            previousEnd = end;
        }
        return result;
    }

    @Override // io.bytes.ByteString
    public void write(Buffer buffer, int i) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        int end = i;
        int segmentIndex = ByteUtil.segment(this, 0);
        int pos = 0;
        while (pos < end) {
            int[] offsets = this.directory;
            int segmentStart = segmentIndex == 0 ? 0 : offsets[segmentIndex - 1];
            int segmentSize = offsets[segmentIndex] - segmentStart;
            byte[][] segmentData = this.segments;
            int segmentOffset = offsets[segmentData.length + segmentIndex];
            int min = Math.min(end, segmentSize + segmentStart) - pos;
            int segmentPos = (pos - segmentStart) + segmentOffset;
            Segment segment = new Segment(segmentData[segmentIndex], segmentPos, segmentPos + min, true);
            Segment head = buffer.head;
            if (head == null) {
                segment.prev = segment;
                segment.next = segment;
                buffer.head = segment;
            } else {
                Segment tail = head.prev;
                Intrinsics.checkNotNull(tail);
                tail.push(segment);
            }
            pos += min;
            segmentIndex++;
        }
        // The buffer's size grows once at the end, by the requested count i.
        buffer.size += i;
    }

    @Override // io.bytes.ByteString
    public boolean equals(Object other) {
        if (other != this) {
            if (other instanceof ByteString) {
                ByteString byteString = (ByteString) other;
                // Equal sizes plus a full-length startsWith compare every byte, whatever the split
                // into segments on either side.
                if (byteString.size() == size() && startsWith(byteString, size())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // io.bytes.ByteString
    public int hashCode() {
        // A stored hash of 0 counts as not yet computed, so a string whose hash really is 0
        // recomputes it on every call.
        int cached = this.hash;
        if (cached != 0) {
            return cached;
        }
        byte[][] segmentData = this.segments;
        int length = segmentData.length;
        int result = 1;
        int previousEnd = 0;
        for (int segmentIndex = 0; segmentIndex < length; segmentIndex++) {
            int[] offsets = this.directory;
            int pos = offsets[length + segmentIndex];
            int end = offsets[segmentIndex];
            byte[] segment = segmentData[segmentIndex];
            for (int limit = pos + (end - previousEnd); pos < limit; ) {
                // The 31-based accumulation runs over the bytes in logical order, so two different
                // splits of the same bytes hash alike.
                result = (result * 31) + segment[pos];
                pos++;
            }
            previousEnd = end;
        }
        this.hash = result;
        return result;
    }

    @Override // io.bytes.ByteString
    public String toString() {
        return new ByteString(toByteArray()).toString();
    }
}
