/*
 * A closeable source: read takes a byte count and a Buffer2 sink, and timeout returns its sq5.
 */
package unnamed;

import java.io.Closeable;

public interface ReadableSource extends Closeable {

   long read(long byteCount, Buffer2 sink);

   sq5 timeout();
}
