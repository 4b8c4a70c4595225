package unnamed;

import kotlin.coroutines.CoroutineContext;

/** The context key under which a KeyedValue is found. */
public final class ValueKeys {
    public static final CoroutineContext.Key<KeyedValue> KEY = new CoroutineContext.Key<KeyedValue>() {
    };

    private ValueKeys() {
    }
}
