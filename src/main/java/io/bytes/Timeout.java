package io.bytes;

/**
 * The time limit of a Sink or Source.
 */
public class Timeout {
}
