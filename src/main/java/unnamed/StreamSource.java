package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

/** A source of bytes opened for one request at a time. */
public interface StreamSource {
    /** Opens the source and returns the number of bytes that it can read, or -1 if unknown. */
    long open(SourceRequest request) throws OpenException;

    int read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws SourceException;

    /** The URI that is open, or null when none is. */
    Uri getUri();

    Map getResponseHeaders();

    /** Adds an observer told about the transfers of this source. */
    void setDataSpec(TransferObserver observer);
}
