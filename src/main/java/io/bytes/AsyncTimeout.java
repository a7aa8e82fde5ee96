package io.bytes;

import java.io.IOException;

/**
 * A timeout that acts when it runs out: timedOut() is what it does then, and
 * newTimeoutException(cause) is what the timed-out operation throws.
 */
public abstract class AsyncTimeout extends Timeout {
    public abstract IOException newTimeoutException(IOException cause);

    public abstract void timedOut();
}
