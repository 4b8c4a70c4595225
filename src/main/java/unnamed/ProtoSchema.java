package unnamed;

import java.io.IOException;

/** Writes one message type's fields through a writer. */
public interface ProtoSchema {
    void writeTo(Object message, Object writer) throws IOException;
}
