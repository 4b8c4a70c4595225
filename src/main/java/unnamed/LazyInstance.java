package unnamed;

/** Makes its instance from the provider on the first get() and returns that one afterwards. */
public final class LazyInstance implements InstanceProvider {
    public final InstanceProvider provider;
    public volatile Object instance;

    public LazyInstance(InstanceProvider provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    result = provider.get();
                    instance = result;
                }
            }
        }
        return result;
    }
}
