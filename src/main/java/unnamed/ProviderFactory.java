/*
 * Factory that ignores the session and returns a new FadeEffect of kind 21. All instances are
 * equal to each other and hash to 0.
 */
package unnamed;

public final class ProviderFactory implements EffectFactory {
    @Override
    public final Effect create(SessionState session) {
        return new FadeEffect((byte) 21);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ProviderFactory) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
