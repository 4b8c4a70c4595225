package unnamed;

import okio.Sink;

/** The writing side of a DuplexStream. */
public interface DataSink extends Sink {
}
