/*
 * A node whose provideValue always returns the ProviderKey singleton.
 */
package unnamed;

public final class ValueProvider extends Node implements ValueProviderNode {
    public NodeListener listener;

    @Override
    public final Object provideValue() {
        return ProviderKey.INSTANCE;
    }
}
