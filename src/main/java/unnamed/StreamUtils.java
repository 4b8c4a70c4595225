/*
 * Helper that returns an InputStream as a BufferedInputStream, handing back the same object when
 * it is already buffered and wrapping it otherwise.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.Random;

abstract public class StreamUtils {
    public static final int DEFAULT_VALUE = 0;

	static {
		new Random(System.currentTimeMillis());
	}

    public static final BufferedInputStream toBuffered(InputStream s) {
		if (s instanceof BufferedInputStream) {
			return (BufferedInputStream) s;
		}
		return new BufferedInputStream(s);
	}
}
