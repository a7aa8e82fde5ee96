/*
 * Interface for byte destinations: write moves byteCount bytes from a Buffer, alongside flush,
 * close and a timeout.
 */
package io.bytes;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface Sink extends Closeable, Flushable {
   Timeout timeout();

   void write(Buffer source, long byteCount);

   @Override
   void flush() throws IOException;

   @Override
   void close();
}
