package o4;

import kotlin.collections.ArraysKt;

/**
 * Array helper under the short name the byte string code calls; hands on to kotlin-stdlib.
 */
public final class d_2 {
    /**
     * Copies source[startIndex, endIndex) into destination at destinationOffset and returns
     * destination.
     */
    public static byte[] F0(byte[] source, int destinationOffset, int startIndex, byte[] destination, int endIndex) {
        return ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }
}
