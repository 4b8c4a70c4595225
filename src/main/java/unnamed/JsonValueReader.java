package unnamed;

import android.util.JsonReader;

import java.io.IOException;

/** Reads one value from JSON. */
public interface JsonValueReader {
    Object read(JsonReader reader) throws IOException;
}
