package unnamed;

import okio.Source;

/**
 * Both directions of one connection: the sink that requests are written to and the source that
 * responses are read from.
 */
public interface DuplexStream {
    DataSink getDelegate();

    Source getSource();

    /** Writes this stream's own pair of values into dataOutput. */
    void writeTo(Object dataOutput);
}
