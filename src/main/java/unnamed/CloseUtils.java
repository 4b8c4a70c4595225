package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;

/** Closing helpers for try/finally blocks that keep the first error. */
public final class CloseUtils {
    private CloseUtils() {
    }

    /** Closes the resource; an error from close is attached to cause instead of replacing it. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeError) {
            if (cause != null) {
                cause.addSuppressed(closeError);
            } else if (closeError instanceof RuntimeException) {
                throw (RuntimeException) closeError;
            } else if (closeError instanceof Error) {
                throw (Error) closeError;
            } else if (closeError instanceof IOException) {
                throw new UncheckedIOException((IOException) closeError);
            } else {
                throw new RuntimeException(closeError);
            }
        }
    }
}
