/*
 * Coroutine context element that exposes a float value and, by default, registers under the shared
 * ValueKeys.KEY.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface KeyedValue extends CoroutineContext.Element {
    @Override // kotlin.coroutines.CoroutineContext.Element
    default CoroutineContext.Key getKey() {
        return ValueKeys.KEY;
    }

    float getValue();
}
