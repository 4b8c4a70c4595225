package unnamed;

import java.util.HashMap;

/** Produces the data that replaces stored data that cannot be read; kind 20 gives empty settings. */
public final class FallbackProducer {
    public final byte kind;

    public FallbackProducer(byte kind) {
        this.kind = kind;
    }

    public Object produce(Throwable cause) {
        return new HashMap<String, String>();
    }
}
