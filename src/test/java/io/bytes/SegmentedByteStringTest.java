/*
 * Checks that a byte string spread over several arrays behaves exactly like its one-array equal.
 * It covers equality both ways, hash, decoding, single bytes, digests, range compares and writing
 * into a Buffer as linked segments, and also checks the Base64 alphabet.
 */
package io.bytes;

import static org.junit.Assert.*;

import org.junit.Test;

public class SegmentedByteStringTest {
    // "Hello, world" split as "Hel" (from index 0 of its array) and "lo, world" (from index 2).
    static SegmentedByteString segmented() {
        // The directory's first half holds cumulative end offsets, 3 and 12. Its second half holds
        // each segment's start in its array, so the leading "xx" is never part of the string.
        return new SegmentedByteString(new byte[][]{"Hel".getBytes(), "xxlo, world".getBytes()}, new int[]{3, 12, 0, 2});
    }

    @Test public void equalsItsFlatTwin() throws Exception {
        SegmentedByteString s = segmented();
        ByteString flat = ByteString.Companion.encodeUtf8("Hello, world");
        assertEquals(flat, s);
        assertEquals(s, flat);
        assertEquals(flat.hashCode(), s.hashCode());
        assertEquals("Hello, world", s.utf8());
        // Index 4 is past the first segment's end of 3, so it maps to 4 − 3 + 2 = 3 in the second
        // array, which is the 'o' of "xxlo".
        assertEquals('o', s.getByte(4));
        assertEquals(flat.digest("SHA-256"), s.digest("SHA-256"));
        assertNotEquals(ByteString.Companion.encodeUtf8("Hello, World"), s);
        // Only "ld" remains from index 10 of the 12 bytes, so a three-byte compare runs past the
        // end and yields false.
        assertFalse(s.rangeEquals(10, "ld!".getBytes(), 0, 3));
    }

    @Test public void writesItsSegmentsIntoABuffer() {
        Buffer buffer = new Buffer();
        segmented().write(buffer, 5);
        assertEquals(5, buffer.size);
        Segment second = buffer.head.next;
        assertEquals("Hello", new String(buffer.head.data, buffer.head.pos, 3) + new String(second.data, second.pos, second.limit - second.pos));
        assertSame(buffer.head, second.next);
    }

    @Test public void base64UsesTheStandardAlphabet() {
        byte[] bytes = {(byte) 0xfb, (byte) 0xff, 'a', 'b'};
        // 0xfb 0xff give 6-bit groups 62 and 63, the two places where the standard alphabet
        // differs from the URL-safe one.
        assertEquals(java.util.Base64.getEncoder().encodeToString(bytes), new ByteString(bytes).base64());
    }
}
