/*
 * Wraps a Fetcher: canHandle forwards to the delegate unchanged, and load passes the delegate's
 * AsyncResult, the transformer and Tags.INSTANCE to ObjectUtils.transform and returns what that
 * gives.
 */
package unnamed;

public final class TransformedFetcher implements Fetcher {
    public final Fetcher delegate;
    public final Transformer transformer;

    public TransformedFetcher(Fetcher delegate, Transformer transformer) {
        this.delegate = delegate;
        this.transformer = transformer;
    }

    @Override
    public final boolean canHandle(Request request, Options options) {
        return this.delegate.canHandle(request, options);
    }

    @Override
    public final AsyncResult load(Request request, Options options) {
        return ObjectUtils.transform(
                this.delegate.load(request, options),
                this.transformer,
                Tags.INSTANCE
        );
    }
}
