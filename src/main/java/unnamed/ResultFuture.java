package unnamed;

import java.util.concurrent.CompletableFuture;

/** A result that is completed with a value or failed with an exception, once. */
public final class ResultFuture extends CompletableFuture<Object> {
    public void fail(Exception error) {
        completeExceptionally(error);
    }
}
