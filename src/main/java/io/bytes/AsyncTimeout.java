package io.bytes;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * A timeout that acts when it runs out: timedOut() is what it does then, and
 * newTimeoutException(cause) is what the timed-out operation throws.
 */
public abstract class AsyncTimeout extends Timeout {
    public IOException newTimeoutException(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }

    public void timedOut() {
    }
}
