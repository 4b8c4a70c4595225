/*
 * A coroutine context made of one element laid over an inner context. Lookups check the element
 * before the inner context. Removing a key rebuilds only as much of the chain as changed.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine context of one element on top of the rest (left): element is outermost, so get finds
 * it first and fold visits it last.
 */
public final class CombinedScope implements CoroutineContext {
    public final CoroutineContext.Element element;
    public final CoroutineContext left;

    public CombinedScope(CoroutineContext.Element element, CoroutineContext left) {
        this.element = element;
        this.left = left;
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        // An element's get returns the element itself when the key is its own, and null otherwise.
        E found = element.get(key);
        return found != null ? found : left.get(key);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        // The inner context is folded first, so the operation meets elements from innermost to
        // outermost.
        return operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        // The library's default merge is used; it also handles keys that are already present.
        return CoroutineContext.DefaultImpls.plus(this, context);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        // The key is this element's own, so dropping the element leaves just the inner context.
        if (element.get(key) != null) {
            return left;
        }
        CoroutineContext newLeft = left.minusKey(key);
        // The same instance comes back when the key was not found below, so no new node is built.
        if (newLeft == left) {
            return this;
        }
        // When nothing is left below, the element alone serves as the context.
        return newLeft == EmptyCoroutineContext.INSTANCE ? element : new CombinedScope(element, newLeft);
    }
}
