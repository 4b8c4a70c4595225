package unnamed;

import kotlin.Unit;

/**
 * An effect launched with an observer's layer; it keeps the layer it was last launched with
 * (kind 0 and kind 1 are the two effects of one observer).
 */
public final class ObserverEffect implements Invokable {
    public final ObserverHolder observer;
    public final Object extra;
    public final byte kind;
    public TranslationHost launchedLayer;

    public ObserverEffect(ObserverHolder observer, Object extra, byte kind) {
        this.observer = observer;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object layer, Object continuation) {
        launchedLayer = (TranslationHost) layer;
        return Unit.INSTANCE;
    }
}
