/*
 * Holds the standard Base64 alphabet as a byte array, built once in the static initializer through
 * ByteString.encodeUtf8.
 */
package io.bytes;

public final class Base64 {
    public static final byte[] BASE64;

    static {
        BASE64 = ByteString.Companion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        ByteString.Companion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
