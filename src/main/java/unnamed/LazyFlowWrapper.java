/*
 * FlowSource wrapper that forwards isReady, collect and scale unchanged to a delegate, but answers
 * isFirstEnabled and isSecondEnabled from its own LazyValue holders. These holders are created
 * from LazyInit objects over the given AnchoredOffsetState, with type bytes 1 and 0.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class LazyFlowWrapper implements FlowSource {
    public final FlowSource delegate;
    public final LazyValue lazyFirstEnabled;
    public final LazyValue lazySecondEnabled;

    public LazyFlowWrapper(FlowSource delegate, AnchoredOffsetState parentScope) {
        this.delegate = delegate;
        this.lazyFirstEnabled = LazyFactory.create(new LazyInit(parentScope, (byte) 1));
        this.lazySecondEnabled = LazyFactory.create(new LazyInit(parentScope, (byte) 0));
    }

    @Override // unnamed.FlowSource
    public final boolean isReady() {
        return this.delegate.isReady();
    }

    @Override // unnamed.FlowSource
    public final Object collect(Collector collector, Invokable offsetProviding, Continuation continuation) {
        return this.delegate.collect(collector, offsetProviding, continuation);
    }

    @Override // unnamed.FlowSource
    public final boolean isFirstEnabled() {
        // The cast expects the LazyValue to hold a Boolean; any other value throws
        // ClassCastException, and a null one throws NullPointerException when unboxed.
        return ((Boolean) this.lazyFirstEnabled.getValue()).booleanValue();
    }

    @Override // unnamed.FlowSource
    public final boolean isSecondEnabled() {
        return ((Boolean) this.lazySecondEnabled.getValue()).booleanValue();
    }

    @Override // unnamed.FlowSource
    public final float scale(float f) {
        return this.delegate.scale(f);
    }
}
