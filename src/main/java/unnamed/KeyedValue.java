package unnamed;

/**
 * Context element keyed by ValueKeys.KEY unless an implementer overrides getKey.
 */
public interface KeyedValue extends ContextElement {
    @Override // unnamed.ContextElement
    default ContextKey getKey() {
        return ValueKeys.KEY;
    }

    float getValue();
}
