package unnamed;

import java.io.InputStream;

/** A stream that a StreamOpener hands out. */
public abstract class DataStream extends InputStream {
}
