/*
 * Interface for byte sources: read takes a sink Buffer and a byte count, alongside timeout and
 * close.
 */
package io.bytes;

import java.io.Closeable;
import java.io.IOException;

public interface Source extends Closeable {
   long read(Buffer sink, long byteCount);

   Timeout timeout();

   @Override 
   void close() throws IOException;
}
