package io.bytes;

/**
 * Bytes held as a circular list of segments starting at head; size is the total byte count.
 */
public final class Buffer {
    public Segment head;
    public long size;
}
