/*
 * AsyncTimeout for a socket. When the timeout fires, timedOut closes the socket, and
 * newTimeoutException turns a causing IOException into a SocketTimeoutException.
 */
package io.bytes;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

import kotlin.jvm.internal.Intrinsics;

public final class SocketTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override 
    public final IOException newTimeoutException(IOException cause) {
        // The message is always "timeout". The original exception, when one is given, is kept only
        // as the cause.
        SocketTimeoutException ioe = new SocketTimeoutException("timeout");
        if (cause != null) {
            ioe.initCause(cause);
        }
        return ioe;
    }

    /**
     * A failed close is logged rather than thrown. An AssertionError propagates unless
     * app.util.StaticHelpers.isGetsocknameError(e) returns true.
     */
    @Override
    public final void timedOut() {
        Socket socket = this.socket;
        try {
            // Closing the socket is what ends I/O blocked on it, which then fails with an
            // exception in the blocked thread.
            socket.close();
        } catch (Exception e) {
            TimeoutLogger.LOGGER.log(Level.WARNING, Intrinsics.stringPlus("Failed to close timed out socket ", socket), e);
        } catch (AssertionError e) {
            if (!app.util.StaticHelpers.isGetsocknameError(e)) {
                throw e;
            }
            TimeoutLogger.LOGGER.log(Level.WARNING, Intrinsics.stringPlus("Failed to close timed out socket ", socket), e);
        }
    }
}
