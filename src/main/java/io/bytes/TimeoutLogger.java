package io.bytes;

import java.util.logging.Logger;

/**
 * Logger of the timeout classes.
 */
public final class TimeoutLogger {
    public static final Logger LOGGER = Logger.getLogger("io.bytes");
}
