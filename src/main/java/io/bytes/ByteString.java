package io.bytes;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable sequence of bytes held in one array, data. SegmentedByteString keeps its bytes in
 * several arrays and overrides every reading method.
 */
public class ByteString implements Serializable {
    /** The empty byte string. */
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    public static final Companion Companion = new Companion();

    public final byte[] data;

    /** Cached hashCode; 0 until computed. */
    public transient int hash;

    public ByteString(byte[] data) {
        this.data = data;
    }

    /** Factory methods. */
    public static final class Companion {
        /** The UTF-8 bytes of s. */
        public final ByteString encodeUtf8(String s) {
            Intrinsics.checkNotNullParameter(s, "<this>");
            return new ByteString(s.getBytes(StandardCharsets.UTF_8));
        }
    }

    public String utf8() {
        return new String(data, StandardCharsets.UTF_8);
    }

    /** Standard Base64 with padding, using the alphabet in Base64.BASE64. */
    public String base64() {
        byte[] map = Base64.BASE64;
        StringBuilder out = new StringBuilder((data.length + 2) / 3 * 4);
        for (int i = 0; i < data.length; i += 3) {
            int n = (data[i] & 0xff) << 16;
            if (i + 1 < data.length) n |= (data[i + 1] & 0xff) << 8;
            if (i + 2 < data.length) n |= data[i + 2] & 0xff;
            out.append((char) map[(n >> 18) & 0x3f]).append((char) map[(n >> 12) & 0x3f]);
            out.append(i + 1 < data.length ? (char) map[(n >> 6) & 0x3f] : '=');
            out.append(i + 2 < data.length ? (char) map[n & 0x3f] : '=');
        }
        return out.toString();
    }

    /** This string with ASCII A-Z lowered; this same instance when there is nothing to lower. */
    public ByteString toAsciiLowercase() {
        for (int pos = 0; pos < data.length; pos++) {
            byte c = data[pos];
            if (c >= 'A' && c <= 'Z') {
                byte[] lowered = data.clone();
                for (int j = pos; j < lowered.length; j++) {
                    byte l = lowered[j];
                    if (l >= 'A' && l <= 'Z') {
                        lowered[j] = (byte) (l + 32);
                    }
                }
                return new ByteString(lowered);
            }
        }
        return this;
    }

    public ByteString digest(String algorithm) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
        messageDigest.update(data, 0, size());
        return new ByteString(messageDigest.digest());
    }

    public int size() {
        return data.length;
    }

    public byte getByte(int i) {
        return data[i];
    }

    /** Whether this[offset, offset + byteCount) equals other[otherOffset, otherOffset + byteCount). */
    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        Intrinsics.checkNotNullParameter(other, "other");
        return offset >= 0 && offset <= data.length - byteCount && otherOffset >= 0
                && otherOffset <= other.length - byteCount
                && ByteUtil.arrayRangeEquals(data, offset, otherOffset, other, byteCount);
    }

    /** Whether the first byteCount bytes of this string equal the first byteCount bytes of other. */
    public boolean startsWith(ByteString other, int byteCount) {
        Intrinsics.checkNotNullParameter(other, "other");
        return size() - byteCount >= 0 && other.rangeEquals(0, data, 0, byteCount);
    }

    /** The backing array itself, not a copy. */
    public byte[] internalArray() {
        return data;
    }

    /** Appends the first byteCount bytes to buffer as one segment sharing this string's array. */
    public void write(Buffer buffer, int byteCount) {
        new SegmentedByteString(new byte[][]{data}, new int[]{data.length, 0}).write(buffer, byteCount);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof ByteString) {
            ByteString byteString = (ByteString) other;
            return byteString.size() == data.length && byteString.rangeEquals(0, data, 0, data.length);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int cached = hash;
        if (cached != 0) {
            return cached;
        }
        int result = Arrays.hashCode(data);
        hash = result;
        return result;
    }

    /** "[size=0]" when empty, else "[hex=...]". */
    @Override
    public String toString() {
        if (data.length == 0) {
            return "[size=0]";
        }
        StringBuilder hex = new StringBuilder("[hex=");
        for (byte b : data) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.append(']').toString();
    }
}
