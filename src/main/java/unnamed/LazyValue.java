package unnamed;

/**
 * Asks its provider once, on the first get(), and returns that same value from then on. The first
 * call is synchronized, so two threads racing on it still see one value; later calls read the
 * cached value without locking. The provider is dropped once used.
 */
public final class LazyValue implements InstanceProvider {
    private static final Object UNSET = new Object();

    public InstanceProvider provider;
    public volatile Object value = UNSET;

    public LazyValue(InstanceProvider provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        Object result = value;
        if (result == UNSET) {
            synchronized (this) {
                result = value;
                if (result == UNSET) {
                    result = provider.get();
                    value = result;
                    provider = null;
                }
            }
        }
        return result;
    }

    /** Same as get(). */
    public Object getValue() {
        return get();
    }
}
