package unnamed;

import java.util.UUID;

/** A random identifier made once per instance, e.g. for one location request. */
public final class Identifier {
    public final String value = UUID.randomUUID().toString();

    @Override
    public String toString() {
        return value;
    }
}
