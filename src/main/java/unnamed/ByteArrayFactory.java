package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Shared background executor of the probes. */
public final class ByteArrayFactory {
    public static final Executor executor = Executors.newSingleThreadExecutor();

    private ByteArrayFactory() {
    }
}
